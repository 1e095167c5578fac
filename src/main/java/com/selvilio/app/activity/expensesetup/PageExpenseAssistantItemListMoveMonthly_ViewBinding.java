/*
 * Connects PageExpenseAssistantItemListMoveMonthly to its layout through ButterKnife. The
 * constructor first lets the base binding do its part, then finds each view by id in source,
 * stores the ones the activity keeps as fields, and puts a debounced click listener on seven views
 * that calls a method on the activity. unbind reverses this: it clears the activity's fields,
 * detaches the listeners, and then hands off to the base class. A binding can be unbound only
 * once; a second call throws.
 */
package com.selvilio.app.activity.expensesetup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity_ViewBinding;

public class PageExpenseAssistantItemListMoveMonthly_ViewBinding extends BaseHomeActivity_ViewBinding {
  /**
   * Used only to detect a repeated unbind; unbind sets it to null.
   */
  private PageExpenseAssistantItemListMoveMonthly target;

  /**
   * Every clicked view is kept here, including the two with no activity field, so unbind can
   * detach their listeners later.
   */
  private View btnMenuView;

  private View btnHomeView;

  private View btnRefreshView;

  private View cancelButtonSearchView;

  private View btnCancelView;

  private View btnAddExpenseView;

  private View btnBackView;

  public PageExpenseAssistantItemListMoveMonthly_ViewBinding(
      PageExpenseAssistantItemListMoveMonthly target, View source) {
    // The base binding runs first, so the fields it owns are set before this class fills its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and puts this description in the
    // message, naming both the field and the handler that were to be bound.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnMenu, "field 'btnMenu' and method 'toolBarMenuPress'");
    // castView fails when the found view is not an ImageView, so a change of widget type in the
    // layout shows up at bind time, not at first use.
    target.btnMenu = Utils.castView(view, R.id.tbToolbar_btnMenu, "field 'btnMenu'", ImageView.class);
    btnMenuView = view;
    // The listener captures the constructor's target parameter rather than the field, so it keeps
    // the activity reachable until unbind removes it. The debouncing base ignores rapid repeat
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toolBarMenuPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnHome, "field 'btnHome' and method 'homeLogoPress'");
    target.btnHome = Utils.castView(view, R.id.tbToolbar_btnHome, "field 'btnHome'", ImageView.class);
    btnHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.homeLogoPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnRefresh, "field 'btnRefresh' and method 'refressPress'");
    target.btnRefresh = Utils.castView(view, R.id.tbToolbar_btnRefresh, "field 'btnRefresh'", ImageView.class);
    btnRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refressPress();
      }
    });
    // Looked up and cast in one step; these views get no listener, so no reference to them is
    // stored.
    target.listView = Utils.findRequiredViewAsType(source, R.id.expenseEditRecyclerView, "field 'listView'", ListView.class);
    target.lblEmpytList = Utils.findRequiredViewAsType(source, R.id.expenseEditEmptyView, "field 'lblEmpytList'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancelButtonSearch, "field 'cancelButtonSearch' and method 'setBtnCancel'");
    target.cancelButtonSearch = Utils.castView(view, R.id.cancelButtonSearch, "field 'cancelButtonSearch'", TextView.class);
    cancelButtonSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBtnCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.expenseEditBtnCancel, "field 'btnCancel' and method 'cancelEdit'");
    target.btnCancel = Utils.castView(view, R.id.expenseEditBtnCancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelEdit();
      }
    });
    target.searchView = Utils.findRequiredViewAsType(source, R.id.expenseMoveSearchView, "field 'searchView'", SearchView.class);
    target.lySearchContainer = Utils.findRequiredViewAsType(source, R.id.searchContainer, "field 'lySearchContainer'", LinearLayout.class);
    // Only a click handler is bound here; the activity has no field for this button, so
    // btnAddExpenseView is the only reference available for detaching it.
    view = Utils.findRequiredView(source, R.id.expenseEditBtnAddExpense, "method 'addNewExpenseClicked'");
    btnAddExpenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addNewExpenseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "method 'backPress'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPress();
      }
    });
  }

  @Override
  public void unbind() {
    PageExpenseAssistantItemListMoveMonthly target = this.target;
    // Rejects a second unbind, which would otherwise call setOnClickListener on the view
    // references already set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call sees the binding as already released.
    this.target = null;

    target.btnMenu = null;
    target.btnHome = null;
    target.btnRefresh = null;
    target.listView = null;
    target.lblEmpytList = null;
    target.cancelButtonSearch = null;
    target.btnCancel = null;
    target.searchView = null;
    target.lySearchContainer = null;

    // Removing each listener drops the view's hold on the activity captured in the constructor.
    btnMenuView.setOnClickListener(null);
    btnMenuView = null;
    btnHomeView.setOnClickListener(null);
    btnHomeView = null;
    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;
    cancelButtonSearchView.setOnClickListener(null);
    cancelButtonSearchView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnAddExpenseView.setOnClickListener(null);
    btnAddExpenseView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;

    // Base cleanup runs last, the mirror image of the constructor, where it ran first.
    super.unbind();
  }
}
