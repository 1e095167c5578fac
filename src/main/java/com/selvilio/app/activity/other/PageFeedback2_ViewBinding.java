/*
 * Binds PageFeedback2's toolbar title, menu, refresh and back views and its thank-you and subject
 * labels to the activity's fields. It also wires the refresh, back, OK and home buttons to the
 * target's methods. The constructor runs bind once, which gets a FeedbackUnbinder from
 * createUnbinder, fills six fields and records every clicked view in that unbinder. unbind passes
 * to that unbinder, which nulls the fields and detaches the four listeners; it works once only.
 */
package com.selvilio.app.activity.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.selvilio.app.R;

public class PageFeedback2_ViewBinding<T extends com.selvilio.app.activity.other.PageFeedback2> implements ViewBinder<T>, Unbinder {
  /**
   * Unbinder of the bind the constructor runs; ButterKnife.bind calls the constructor.
   */
  private final Unbinder binding;

  /**
   * bind runs inside this constructor, so an override of createUnbinder is called before a
   * subclass's own fields are set and must not rely on them.
   */
  public PageFeedback2_ViewBinding(T target, View source) {
    binding = bind(Finder.VIEW, target, source);
  }

  @Override
  public void unbind() {
    binding.unbind();
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Made first so each clicked view can be recorded as it is bound. findRequiredView raises an
    // error naming the quoted field or method when the id is missing from source; castView raises
    // one when the view is not of the field's type.
    FeedbackUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.tbToolbarTitle = finder.castView((View) finder.findRequiredView(source, R.id.tbToolbar_lblTitle, "field 'tbToolbarTitle'"), R.id.tbToolbar_lblTitle, "field 'tbToolbarTitle'");
    target.lblThankyou = finder.castView((View) finder.findRequiredView(source, R.id.feedback2_lblThankyou, "field 'lblThankyou'"), R.id.feedback2_lblThankyou, "field 'lblThankyou'");
    target.lblSubject = finder.castView((View) finder.findRequiredView(source, R.id.feedback2_lblSubject, "field 'lblSubject'"), R.id.feedback2_lblSubject, "field 'lblSubject'");
    target.tbMenu = finder.castView((View) finder.findRequiredView(source, R.id.tbToolbar_btnMenu, "field 'tbMenu'"), R.id.tbToolbar_btnMenu, "field 'tbMenu'");
    // Refresh is both a field and a click target, so it is looked up once and the same view serves
    // the field, the unbinder and the listener.
    view = finder.findRequiredView(source, R.id.tbToolbar_btnRefresh, "field 'tbRefresh' and method 'refressPress'");
    target.tbRefresh = finder.castView(view, R.id.tbToolbar_btnRefresh, "field 'tbRefresh'");
    unbinder.refreshButton = view;
    // The debouncing listener ignores further taps until a re-enable it posts to the view has run,
    // so a quick double tap calls refressPress once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.refressPress();
      }
    });
    view = finder.findRequiredView(source, R.id.tbToolbar_btnBack, "field 'tbToolbarBtnBack' and method 'backPress'");
    target.tbToolbarBtnBack = finder.castView(view, R.id.tbToolbar_btnBack, "field 'tbToolbarBtnBack'");
    unbinder.backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.backPress();
      }
    });
    // OK is bound for its click only, so the view is kept just to detach its listener later.
    view = finder.findRequiredView(source, R.id.feedback2_btnOk, "method 'btnOkClicked'");
    unbinder.okButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnOkClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tbToolbar_btnHome, "method 'homeLogoPress'");
    unbinder.homeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.homeLogoPress();
      }
    });
    return unbinder;
  }

  protected FeedbackUnbinder<T> createUnbinder(T target) {
    return new FeedbackUnbinder<>(target);
  }

  /**
   * Holds the four clicked views for listener removal; a null target marks that unbinding has
   * already happened.
   */
  protected static class FeedbackUnbinder<T extends com.selvilio.app.activity.other.PageFeedback2> implements Unbinder {
    private T target;

    View refreshButton;

    View backButton;

    View okButton;

    View homeButton;

    protected FeedbackUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Takes target as a parameter because unbind nulls the field right after this returns;
     * removing the listeners drops their references to the target.
     */
    protected void clearViews(T target) {
      target.tbToolbarTitle = null;
      target.lblThankyou = null;
      target.lblSubject = null;
      target.tbMenu = null;
      target.tbRefresh = null;
      target.tbToolbarBtnBack = null;

      refreshButton.setOnClickListener(null);
      backButton.setOnClickListener(null);
      okButton.setOnClickListener(null);
      homeButton.setOnClickListener(null);
    }
  }
}
