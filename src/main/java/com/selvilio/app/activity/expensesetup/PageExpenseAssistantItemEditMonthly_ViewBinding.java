/*
 * Connects the monthly expense-item edit screen's layout to its activity. The constructor looks up
 * the toolbar buttons, the name label, the list and its empty-state label, the bottom button row,
 * and the cancel and move buttons by resource id. It stores them in the activity's fields and
 * routes each button's clicks to a matching activity method. unbind reverses all of this by
 * nulling those fields and detaching every listener, and it may run only once per binding. The
 * base class binds its own views before this class does and releases them after.
 */
package com.selvilio.app.activity.expensesetup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity_ViewBinding;

public class PageExpenseAssistantItemEditMonthly_ViewBinding extends BaseHomeActivity_ViewBinding {
  /**
   * Kept only so unbind can reach the activity's fields; null marks the binding as already
   * released.
   */
  private PageExpenseAssistantItemEditMonthly boundActivity;

  /**
   * Each button with a routed click is kept here, including the two that have no activity field,
   * because unbind must remove its listener.
   */
  private View menuButtonView;
  private View homeButtonView;
  private View refreshButtonView;
  private View cancelButtonView;
  private View moveButtonView;
  private View backButtonView;

  public PageExpenseAssistantItemEditMonthly_ViewBinding(
      PageExpenseAssistantItemEditMonthly boundActivity, View view) {
    // The base class binds its views before any lookup below runs.
    super(boundActivity, view);
    this.boundActivity = boundActivity;

    View menuButton;
    // This lookup throws if the id is absent from the inflated layout; the quoted text only names
    // what needed the view, for the error message.
    menuButton = Utils.findRequiredView(view, R.id.tbToolbar_btnMenu, "field 'btnMenu' and method 'toolBarMenuPress'");
    boundActivity.btnMenu = Utils.castView(menuButton, R.id.tbToolbar_btnMenu, "field 'btnMenu'", ImageView.class);
    menuButtonView = menuButton;
    // The listener calls the constructor parameter, not the field, so nulling the field in unbind
    // would not stop it; only removing the listener does. Debouncing drops repeated clicks that
    // arrive in quick succession.
    menuButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        boundActivity.toolBarMenuPress();
      }
    });
    View homeButton;
    homeButton = Utils.findRequiredView(view, R.id.tbToolbar_btnHome, "field 'btnHome' and method 'homeLogoPress'");
    boundActivity.btnHome = Utils.castView(homeButton, R.id.tbToolbar_btnHome, "field 'btnHome'", ImageView.class);
    homeButtonView = homeButton;
    homeButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        boundActivity.homeLogoPress();
      }
    });
    View refreshButton;
    refreshButton = Utils.findRequiredView(view, R.id.tbToolbar_btnRefresh, "field 'btnRefresh' and method 'refressPress'");
    boundActivity.btnRefresh = Utils.castView(refreshButton, R.id.tbToolbar_btnRefresh, "field 'btnRefresh'", ImageView.class);
    refreshButtonView = refreshButton;
    refreshButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        boundActivity.refressPress();
      }
    });
    // The name view is cast to TextView here, whereas the non-monthly binding asks for EditText;
    // the view in the layout must fit the requested type or the cast fails.
    boundActivity.txtTripName = Utils.findRequiredViewAsType(view, R.id.expenseEditExpenseName, "field 'txtTripName'", TextView.class);
    boundActivity.listView = Utils.findRequiredViewAsType(view, R.id.expenseEditRecyclerView, "field 'listView'", RecyclerView.class);
    boundActivity.lblEmpytList = Utils.findRequiredViewAsType(view, R.id.expenseEditEmptyView, "field 'lblEmpytList'", TextView.class);
    View cancelButton;
    cancelButton = Utils.findRequiredView(view, R.id.expenseEditBtnCancel, "field 'btnCancel' and method 'cancelEdit'");
    boundActivity.btnCancel = Utils.castView(cancelButton, R.id.expenseEditBtnCancel, "field 'btnCancel'", Button.class);
    cancelButtonView = cancelButton;
    cancelButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        boundActivity.cancelEdit();
      }
    });
    boundActivity.lyBottomButtons = Utils.findRequiredViewAsType(view, R.id.lyBottomButtons, "field 'lyBottomButtons'", LinearLayout.class);
    View moveButton;
    // The move and back buttons get no activity field; they are looked up only to attach a click
    // handler.
    moveButton = Utils.findRequiredView(view, R.id.expenseEditBtnMoveExpense, "method 'moveTripItems'");
    moveButtonView = moveButton;
    moveButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        boundActivity.moveTripItems();
      }
    });
    View backButton;
    backButton = Utils.findRequiredView(view, R.id.tbToolbar_btnBack, "method 'backPress'");
    backButtonView = backButton;
    backButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        boundActivity.backPress();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying the field into a local lets the field be cleared before the activity's views are
    // released; a second call finds null and throws.
    PageExpenseAssistantItemEditMonthly boundActivity = this.boundActivity;
    if (boundActivity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.boundActivity = null;

    boundActivity.btnMenu = null;
    boundActivity.btnHome = null;
    boundActivity.btnRefresh = null;
    boundActivity.txtTripName = null;
    boundActivity.listView = null;
    boundActivity.lblEmpytList = null;
    boundActivity.btnCancel = null;
    boundActivity.lyBottomButtons = null;
    // Each listener holds the activity, so it is removed here; otherwise clicks would keep
    // reaching a released activity.
    menuButtonView.setOnClickListener(null);
    menuButtonView = null;
    homeButtonView.setOnClickListener(null);
    homeButtonView = null;
    refreshButtonView.setOnClickListener(null);
    refreshButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    moveButtonView.setOnClickListener(null);
    moveButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;

    // Base cleanup runs last, the reverse of the constructor, where it ran first.
    super.unbind();
  }
}
