/*
 * Connects the theme switcher layout's views to the activity's fields and routes taps on the menu,
 * back and theme_selector views to their handlers, after the base binding has done its own work.
 * The constructor looks up each id in the source view. It keeps the three clickable views so that
 * unbind can later detach their listeners, clear the activity fields and then hand off to the base
 * unbind.
 */
package com.selvilio.app.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity_ViewBinding;

public class PageSettingThemeSwitcher_ViewBinding extends BaseHomeActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private PageSettingThemeSwitcher target;

  private View menuButtonView;
  private View backButtonView;
  private View spinnerView;

  public PageSettingThemeSwitcher_ViewBinding(PageSettingThemeSwitcher target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the layout, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnMenu, "field 'btnMenu' and method 'toolBarMenuPress'");
    target.btnMenu = Utils.castView(view, R.id.tbToolbar_btnMenu, "field 'btnMenu'", ImageView.class);
    menuButtonView = view;
    // Debounced listeners drop rapid repeat taps before they reach the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toolBarMenuPress();
      }
    });
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnRefresh, "field 'btnRefresh'", ImageView.class);
    target.btnHome = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnHome, "field 'btnHome'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "field 'btnBack' and method 'backPress'");
    target.btnBack = Utils.castView(view, R.id.tbToolbar_btnBack, "field 'btnBack'", ImageView.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPress();
      }
    });
    target.spinnerTheme = Utils.findRequiredViewAsType(source, R.id.spinner_theme, "field 'spinnerTheme'", Spinner.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtSpinner = Utils.findRequiredViewAsType(source, R.id.textSpinner, "field 'txtSpinner'", TextView.class);
    // theme_selector is bound only for its click handler and gets no field, so it is kept just so
    // the listener can be removed.
    view = Utils.findRequiredView(source, R.id.theme_selector, "method 'spinnerPress'");
    spinnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.spinnerPress();
      }
    });
  }

  @Override
  public void unbind() {
    PageSettingThemeSwitcher target = this.target;
    // A second unbind throws because target is set to null on the very next step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMenu = null;
    target.btnRefresh = null;
    target.btnHome = null;
    target.btnBack = null;
    target.spinnerTheme = null;
    target.txtTitle = null;
    target.txtSpinner = null;

    // Listeners are removed so the views no longer call into an activity that has already been
    // unbound.
    menuButtonView.setOnClickListener(null);
    menuButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    spinnerView.setOnClickListener(null);
    spinnerView = null;

    // The base binding is released last, after this class has cleared its own fields.
    super.unbind();
  }
}
