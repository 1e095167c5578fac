/*
 * Connects PageExpenseAssistantItemListSelectExpense to its layout through ButterKnife. The
 * constructor lets the base binding go first, then finds views by id in source, stores the ones
 * the activity exposes as fields, and gives seven views a debounced click listener that calls back
 * into the activity. unbind clears the fields and removes those listeners, then unbinds the base.
 * A binding supports exactly one unbind; a second call throws.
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

public class PageExpenseAssistantItemListSelectExpense_ViewBinding extends BaseHomeActivity_ViewBinding {
  /**
   * Its only later use is the null check in unbind, which treats null as already released.
   */
  private PageExpenseAssistantItemListSelectExpense target;

  /**
   * A reference is kept for each clicked view, including the add-expense and back buttons that the
   * activity does not hold, so unbind can detach their listeners.
   */
  private View btnMenuView;

  private View btnHomeView;

  private View btnRefreshView;

  private View cancelButtonSearchView;

  private View btnCancelView;

  private View btnAddExpenseView;

  private View btnBackView;

  public PageExpenseAssistantItemListSelectExpense_ViewBinding(
      PageExpenseAssistantItemListSelectExpense target, View source) {
    // Base binding happens before anything in this class is looked up.
    super(target, source);

    this.target = target;

    View view;
    // If source has no view with this id, findRequiredView throws, and its message includes this
    // text naming the field and method involved.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnMenu, "field 'btnMenu' and method 'toolBarMenuPress'");
    // Casting to ImageView throws on a type mismatch, so a layout that uses a different widget
    // fails during binding, not at first click.
    target.btnMenu = Utils.castView(view, R.id.tbToolbar_btnMenu, "field 'btnMenu'", ImageView.class);
    btnMenuView = view;
    // Through the captured constructor parameter, the view keeps the activity alive until unbind
    // clears the listener; the debouncing base drops repeated clicks that come in quickly.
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
    // These views are only assigned to fields; they have no listener, so nothing is stored for
    // unbind to detach.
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
    // Bound for its click only: with no activity field, btnAddExpenseView is what lets unbind
    // remove the listener.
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
    PageExpenseAssistantItemListSelectExpense target = this.target;
    // A second unbind stops here instead of failing later on the view references already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marking the binding released comes first, before the rest of the cleanup.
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

    // Each removed listener releases the captured activity from that view.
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

    // The base unbind comes after this class's own cleanup, the reverse of the order in the
    // constructor.
    super.unbind();
  }
}
