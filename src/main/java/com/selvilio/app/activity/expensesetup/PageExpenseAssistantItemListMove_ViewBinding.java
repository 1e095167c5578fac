/*
 * Connects PageExpenseAssistantItemListMove to its layout through ButterKnife. After the base
 * binding has run, the constructor finds views by id in source, assigns the ones the activity
 * declares as fields, and puts a debounced click listener on seven views, each calling a method on
 * the activity. unbind clears those fields and listeners before calling the base unbind. Calling
 * unbind a second time throws.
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

public class PageExpenseAssistantItemListMove_ViewBinding extends BaseHomeActivity_ViewBinding {
  /**
   * Set in the constructor and set to null by unbind; being null means the binding has already
   * been released.
   */
  private PageExpenseAssistantItemListMove target;

  /**
   * Every view that gets a listener is stored, even the ones the activity has no field for, so
   * that unbind can remove the listener.
   */
  private View btnMenuView;

  private View btnHomeView;

  private View btnRefreshView;

  private View cancelButtonSearchView;

  private View btnCancelView;

  private View btnAddExpenseView;

  private View btnBackView;

  public PageExpenseAssistantItemListMove_ViewBinding(PageExpenseAssistantItemListMove target,
      View source) {
    // Runs the base binding before any lookup here, so the base class's fields and listeners are
    // in place first.
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is absent from source; the description string goes into that error to name
    // the field and handler affected.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnMenu, "field 'btnMenu' and method 'toolBarMenuPress'");
    // Verifies the view is an ImageView and throws otherwise, so a mismatched widget type is
    // reported here, during binding.
    target.btnMenu = Utils.castView(view, R.id.tbToolbar_btnMenu, "field 'btnMenu'", ImageView.class);
    btnMenuView = view;
    // The anonymous listener holds the constructor's target argument, so the activity stays
    // referenced by the view until unbind detaches it. Quick repeat clicks are ignored by the
    // debouncing base.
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
    // Field-only bindings: found and cast together, with no listener and no stored view reference.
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
    // A handler with no matching activity field; the stored btnAddExpenseView is the only way
    // unbind can reach this button.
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
    PageExpenseAssistantItemListMove target = this.target;
    // Stops a repeated unbind before it reaches the view references cleared below, where it would
    // fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the rest of the cleanup, so any later call finds the binding already
    // released.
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

    // Detaching each listener releases the activity reference that the listener captured.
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

    // The base class is unbound last, the reverse of the constructor, where it was bound first.
    super.unbind();
  }
}
