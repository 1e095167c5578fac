/*
 * Ties the expense-item edit screen's layout to its activity. It follows the same sequence as the
 * monthly binding: the toolbar, list, empty-label, bottom-row and cancel/move views are found by
 * id, stored in the activity's fields, and their buttons are wired to activity methods. The one
 * difference is that the name field is bound as an EditText. unbind must be called at most once;
 * it nulls those fields, detaches every listener, and then hands off to the base class.
 */
package com.selvilio.app.activity.expensesetup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity_ViewBinding;

public class PageExpenseAssistantItemEdit_ViewBinding extends BaseHomeActivity_ViewBinding {
  /**
   * Reference used only by unbind; once it is null, any further unbind call is rejected.
   */
  private PageExpenseAssistantItemEdit boundActivity;

  /**
   * Every button given a click handler is remembered here, even the move and back buttons, which
   * the activity has no field for, so that unbind can clear each listener.
   */
  private View menuButtonView;
  private View homeButtonView;
  private View refreshButtonView;
  private View cancelButtonView;
  private View moveButtonView;
  private View backButtonView;

  public PageExpenseAssistantItemEdit_ViewBinding(PageExpenseAssistantItemEdit boundActivity,
      View view) {
    // Base-class views are bound first, before this class's lookups.
    super(boundActivity, view);
    this.boundActivity = boundActivity;

    View menuButton;
    // The lookup fails with an exception if the layout lacks this id; the quoted string exists
    // only to describe the requirement in that error.
    menuButton = Utils.findRequiredView(view, R.id.tbToolbar_btnMenu, "field 'btnMenu' and method 'toolBarMenuPress'");
    boundActivity.btnMenu = Utils.castView(menuButton, R.id.tbToolbar_btnMenu, "field 'btnMenu'", ImageView.class);
    menuButtonView = menuButton;
    // The handler captures the constructor argument rather than the field, so clearing the field
    // would not disconnect it; unbind removes the listener itself. Debouncing ignores rapid repeat
    // clicks.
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
    // The name is bound as an EditText here, while the monthly binding uses a TextView; a layout
    // view of an incompatible type makes the cast throw.
    boundActivity.txtTripName = Utils.findRequiredViewAsType(view, R.id.expenseEditExpenseName, "field 'txtTripName'", EditText.class);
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
    // No field receives this view; it is fetched just to hook up its click.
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
    // The field is read into a local and then nulled, so the activity stays reachable for the
    // cleanup below; calling unbind again hits the null check and throws.
    PageExpenseAssistantItemEdit boundActivity = this.boundActivity;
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
    // Each removed listener referenced the activity; if left attached, it would still forward
    // clicks after unbinding.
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

    // The base class is released after this class's own cleanup, in reverse order of binding.
    super.unbind();
  }
}
