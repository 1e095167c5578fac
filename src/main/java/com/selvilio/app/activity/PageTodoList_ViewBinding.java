/*
 * Connects PageTodoList to its layout: the constructor looks up each required view by id, stores
 * it in the activity's fields, and routes clicks on the menu, help, help-parent and back views to
 * the activity's methods. Views that carry a listener are also kept in this binding's own fields
 * so unbind can detach them later. unbind must run once, after the constructor; it clears the
 * activity's fields, removes the listeners, then lets the base binding clear its part.
 */
package com.selvilio.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class PageTodoList_ViewBinding extends BaseHomeActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind uses the null value to reject a second call.
   */
  private PageTodoList target;

  private View toolbarMenuView;

  private View helpButtonView;

  private View helpParentView;

  private View toolbarBackView;

  public PageTodoList_ViewBinding(final PageTodoList target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tbToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tbToolbar_lblTitle, "field 'tbToolbarTitle'", TextView.class);
    target.tbToolbarBtnHome = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome'", ImageView.class);
    // The same view both fills tbMenu and receives the click listener, so the lookup is done once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnMenu, "field 'tbMenu' and method 'toolBarMenuPress'");
    target.tbMenu = Utils.castView(view, R.id.tbToolbar_btnMenu, "field 'tbMenu'", ImageView.class);
    toolbarMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toolBarMenuPress();
      }
    });
    target.tbRefresh = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnRefresh, "field 'tbRefresh'", ImageView.class);
    target.listTodo = Utils.findRequiredViewAsType(source, R.id.listTodo, "field 'listTodo'", RecyclerView.class);
    target.txtChecklistTitle = Utils.findRequiredViewAsType(source, R.id.txtChecklistTitle, "field 'txtChecklistTitle'", TextView.class);
    // The help button and its parent view both call helpClicked, so a tap on either one opens the
    // same help action.
    view = Utils.findRequiredView(source, R.id.btnHelp, "field 'btnHelp' and method 'helpClicked'");
    target.btnHelp = Utils.castView(view, R.id.btnHelp, "field 'btnHelp'", Button.class);
    helpButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.helpClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHelpParent, "method 'helpClicked'");
    helpParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.helpClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "method 'backPress'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPress();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so a second unbind call fails
    // at the check above instead of clearing views twice.
    PageTodoList target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tbToolbarTitle = null;
    target.tbToolbarBtnHome = null;
    target.tbMenu = null;
    target.tbRefresh = null;
    target.listTodo = null;
    target.txtChecklistTitle = null;
    target.btnHelp = null;

    // The listeners are removed so the views no longer hold references to the activity after it is
    // unbound.
    toolbarMenuView.setOnClickListener(null);
    toolbarMenuView = null;
    helpButtonView.setOnClickListener(null);
    helpButtonView = null;
    helpParentView.setOnClickListener(null);
    helpParentView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;

    super.unbind();
  }
}
