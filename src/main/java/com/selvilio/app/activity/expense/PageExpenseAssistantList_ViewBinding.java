/*
 * Binds the views of the PageExpenseAssistantList screen in the ButterKnife style. The constructor
 * looks up each required view in the source hierarchy by resource id, casts it into a field of the
 * target, and attaches debounced click listeners that forward taps to methods on the target. Views
 * that carry a click handler are also kept in private fields of this binding so that unbind can
 * detach their listeners later. unbind clears the target's fields and listeners, then delegates to
 * the superclass, and may succeed only once per binding.
 */
package com.selvilio.app.activity.expense;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity_ViewBinding;

/**
 * Extends the base home binding, so views declared by the base activity are bound and released by
 * the superclass, and this class handles only the fields of this screen.
 */
public class PageExpenseAssistantList_ViewBinding extends BaseHomeActivity_ViewBinding {
  /**
   * Holds the bound screen until unbind runs; a null value here marks the binding as already
   * cleared and makes a second unbind throw.
   */
  private PageExpenseAssistantList target;

  /**
   * Each view field below exists only so that unbind can remove the listener set in the
   * constructor; a view without a click handler gets no field here.
   */
  private View viewBtnMenu;

  private View viewBtnBack;

  private View viewBtnPending;

  private View viewBtnSubmitted;

  private View viewFabBtnAdd;

  private View viewBtnAddExpense;

  private View viewSwitchMode;

  private View viewBtnCancel;

  /**
   * The mark, delete, done, refresh and home views get no field on the target, only a click
   * handler, so this binding keeps the only reference to them.
   */
  private View viewSelectMark;

  private View viewSelectDelete;

  private View viewSelectDone;

  private View viewBtnRefresh;

  private View viewBtnHome;

  /**
   * Precondition: source must contain every id used below. findRequiredView throws when an id is
   * missing, with the description string in the message, so a layout lacking R.id.selectDONE fails
   * at construction and names method 'doneThis'. castView throws when the found view is not of the
   * expected class.
   */
  public PageExpenseAssistantList_ViewBinding(PageExpenseAssistantList target, View source) {
    // Java requires the superclass constructor to run first, so inherited views are bound before
    // any view of this screen.
    super(target, source);

    this.target = target;

    // The local view is reused for every view that has a handler. It is copied into its own
    // private field right after the cast, so later reassignments do not lose the reference that
    // unbind needs.
    View view = Utils.findRequiredView(source, R.id.tbToolbar_btnMenu, "field 'btnMenu' and method 'toolBarMenuPress'");
    target.btnMenu = Utils.castView(view, R.id.tbToolbar_btnMenu, "field 'btnMenu'", ImageView.class);
    viewBtnMenu = view;
    // Each anonymous listener captures the target parameter, so while it stays attached the view
    // keeps the screen reachable. The debouncing base class suppresses rapid repeated taps before
    // doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toolBarMenuPress();
      }
    });
    // Views with no click handler are found and cast in one call and stored only on the target, so
    // unbind just nulls the target field for them.
    target.layEmptyList = Utils.findRequiredViewAsType(source, R.id.expenseListEmpty, "field 'layEmptyList'", LinearLayout.class);
    target.layFilledList = Utils.findRequiredViewAsType(source, R.id.expenseListFilled, "field 'layFilledList'", LinearLayout.class);
    target.selectedOptions = Utils.findRequiredViewAsType(source, R.id.selectedOptions, "field 'selectedOptions'", LinearLayout.class);
    target.selectedDone = Utils.findRequiredViewAsType(source, R.id.selectedDone, "field 'selectedDone'", LinearLayout.class);
    target.lyFooter = Utils.findRequiredViewAsType(source, R.id.home_footer, "field 'lyFooter'", LinearLayout.class);
    target.lyNotif = Utils.findRequiredViewAsType(source, R.id.footer_notifVerification, "field 'lyNotif'", LinearLayout.class);
    target.btnHide = Utils.findRequiredViewAsType(source, R.id.footer_btnHide, "field 'btnHide'", ImageView.class);
    // The back button follows the same pattern as the menu button: it is cast to ImageView,
    // remembered for unbind, and wired to backPress.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "field 'btnBack' and method 'backPress'");
    target.btnBack = Utils.castView(view, R.id.tbToolbar_btnBack, "field 'btnBack'", ImageView.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPress();
      }
    });
    // The pending and submitted buttons are bound in the same way; each calls its own handler on
    // the target.
    view = Utils.findRequiredView(source, R.id.ExpenseListBtnPending, "field 'btnPending' and method 'btnPendingPressed'");
    target.btnPending = Utils.castView(view, R.id.ExpenseListBtnPending, "field 'btnPending'", Button.class);
    viewBtnPending = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnPendingPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.ExpenseListBtnSubmitted, "field 'btnSubmitted' and method 'btnSubmittedPressed'");
    target.btnSubmitted = Utils.castView(view, R.id.ExpenseListBtnSubmitted, "field 'btnSubmitted'", Button.class);
    viewBtnSubmitted = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnSubmittedPressed();
      }
    });
    target.txtPending = Utils.findRequiredViewAsType(source, R.id.listViewPending_txtEmptyDesc, "field 'txtPending'", TextView.class);
    target.txtSubmitted = Utils.findRequiredViewAsType(source, R.id.listViewSubmitted_txtEmptyDesc, "field 'txtSubmitted'", TextView.class);
    target.lyPending = Utils.findRequiredViewAsType(source, R.id.lyPending, "field 'lyPending'", RelativeLayout.class);
    target.lySubmitted = Utils.findRequiredViewAsType(source, R.id.lySubmitted, "field 'lySubmitted'", RelativeLayout.class);
    target.listViewPending = Utils.findRequiredViewAsType(source, R.id.expenseListPending, "field 'listViewPending'", ListView.class);
    target.listViewSubmitted = Utils.findRequiredViewAsType(source, R.id.expenseListSubmitted, "field 'listViewSubmitted'", ListView.class);
    // The floating button and btn_addExpense call different handlers, btnAddPress and
    // btnAddExpensePress.
    view = Utils.findRequiredView(source, R.id.btn_add_expense, "field 'fabBtnAdd' and method 'btnAddPress'");
    target.fabBtnAdd = Utils.castView(view, R.id.btn_add_expense, "field 'fabBtnAdd'", FloatingActionButton.class);
    viewFabBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnAddPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_addExpense, "field 'btn_addExpense' and method 'btnAddExpensePress'");
    target.btn_addExpense = Utils.castView(view, R.id.btn_addExpense, "field 'btn_addExpense'", Button.class);
    viewBtnAddExpense = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnAddExpensePress();
      }
    });
    target.txtNotifVerification = Utils.findRequiredViewAsType(source, R.id.footer_notifVerificationText, "field 'txtNotifVerification'", TextView.class);
    // The switch button calls switchView. The month list, layout and empty-text views bound right
    // after it are separate views from the pending and submitted ones above, so each has its own
    // id and field.
    view = Utils.findRequiredView(source, R.id.ExpenseListBtnSwitchTripMonth, "field 'switchMode' and method 'switchView'");
    target.switchMode = Utils.castView(view, R.id.ExpenseListBtnSwitchTripMonth, "field 'switchMode'", Button.class);
    viewSwitchMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchView();
      }
    });
    target.lyPendingMonth = Utils.findRequiredViewAsType(source, R.id.lyPendingMonth, "field 'lyPendingMonth'", RelativeLayout.class);
    target.lySubmittedMonth = Utils.findRequiredViewAsType(source, R.id.lySubmittedMonth, "field 'lySubmittedMonth'", RelativeLayout.class);
    target.listViewPendingMonth = Utils.findRequiredViewAsType(source, R.id.expenseListPendingMonth, "field 'listViewPendingMonth'", ListView.class);
    target.listViewSubmittedMonth = Utils.findRequiredViewAsType(source, R.id.expenseListSubmittedMonth, "field 'listViewSubmittedMonth'", ListView.class);
    target.txtPendingMonth = Utils.findRequiredViewAsType(source, R.id.listViewPendingMonth_txtEmptyDesc, "field 'txtPendingMonth'", TextView.class);
    target.txtSubmittedMonth = Utils.findRequiredViewAsType(source, R.id.listViewSubmittedMonth_txtEmptyDesc, "field 'txtSubmittedMonth'", TextView.class);
    target.btnCloseSearch = Utils.findRequiredViewAsType(source, R.id.btnCloseSearch, "field 'btnCloseSearch'", ImageButton.class);
    // The cancel control is cast to TextView rather than Button, so any code in the target that
    // treats btnCancel as a Button would fail the cast here.
    view = Utils.findRequiredView(source, R.id.cancelButton, "field 'btnCancel' and method 'setBtnCancel'");
    target.btnCancel = Utils.castView(view, R.id.cancelButton, "field 'btnCancel'", TextView.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBtnCancel();
      }
    });
    target.searchView = Utils.findRequiredViewAsType(source, R.id.sourceBox_searchView, "field 'searchView'", SearchView.class);
    target.txtEmptyPending = Utils.findRequiredViewAsType(source, R.id.sourceBox_listNoSearchResultPending, "field 'txtEmptyPending'", TextView.class);
    target.txtEmptySubmitted = Utils.findRequiredViewAsType(source, R.id.sourceBox_listNoSearchResultSubmitted, "field 'txtEmptySubmitted'", TextView.class);
    target.lySearchContainer = Utils.findRequiredViewAsType(source, R.id.searchContainer, "field 'lySearchContainer'", LinearLayout.class);
    target.lySearchParent = Utils.findRequiredViewAsType(source, R.id.searchContainerParent, "field 'lySearchParent'", LinearLayout.class);
    // progressBg is bound as a plain View with no cast, so any view type at that id is accepted.
    target.progressBg = Utils.findRequiredView(source, R.id.progress_bg, "field 'progressBg'");
    target.progressBox = Utils.findRequiredViewAsType(source, R.id.progress_bar_box, "field 'progressBox'", RelativeLayout.class);
    // The view at this id is bound only for its click handler. The description mentions a method
    // and no field, so a missing id produces an error naming markThis.
    view = Utils.findRequiredView(source, R.id.selectMARK, "method 'markThis'");
    viewSelectMark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.markThis();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectDELETE, "method 'deleteThis'");
    viewSelectDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteThis();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectDONE, "method 'doneThis'");
    viewSelectDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doneThis();
      }
    });
    // The refresh and home toolbar views are wired to refressPress and homeLogoPress under those
    // exact names; renaming either target method requires changing the matching call here.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnRefresh, "method 'refressPress'");
    viewBtnRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refressPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnHome, "method 'homeLogoPress'");
    viewBtnHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.homeLogoPress();
      }
    });
  }

  /**
   * Call only once, after construction. It releases the references in a set order: first the
   * target's view fields, then the listeners, then the inherited bindings.
   */
  @Override
  public void unbind() {
    PageExpenseAssistantList target = this.target;
    // A second call finds target already null and throws instead of calling setOnClickListener on
    // private fields that were nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared before the target's fields, so even if a later step
    // throws, a repeat call still sees the cleared state.
    this.target = null;

    // Nulling each field on the target drops the screen's references to views of the old
    // hierarchy. Any field added to the constructor must also be nulled here.
    target.btnMenu = null;
    target.layEmptyList = null;
    target.layFilledList = null;
    target.selectedOptions = null;
    target.selectedDone = null;
    target.lyFooter = null;
    target.lyNotif = null;
    target.btnHide = null;
    target.btnBack = null;
    target.btnPending = null;
    target.btnSubmitted = null;
    target.txtPending = null;
    target.txtSubmitted = null;
    target.lyPending = null;
    target.lySubmitted = null;
    target.listViewPending = null;
    target.listViewSubmitted = null;
    target.fabBtnAdd = null;
    target.btn_addExpense = null;
    target.txtNotifVerification = null;
    target.switchMode = null;
    target.lyPendingMonth = null;
    target.lySubmittedMonth = null;
    target.listViewPendingMonth = null;
    target.listViewSubmittedMonth = null;
    target.txtPendingMonth = null;
    target.txtSubmittedMonth = null;
    target.btnCloseSearch = null;
    target.btnCancel = null;
    target.searchView = null;
    target.txtEmptyPending = null;
    target.txtEmptySubmitted = null;
    target.lySearchContainer = null;
    target.lySearchParent = null;
    target.progressBg = null;
    target.progressBox = null;

    // Removing each listener breaks the link from the view back to the target that the anonymous
    // listener captured. The private field is then nulled so this binding no longer holds the
    // view. Every view stored in a private field in the constructor needs a matching pair of lines
    // here.
    viewBtnMenu.setOnClickListener(null);
    viewBtnMenu = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnPending.setOnClickListener(null);
    viewBtnPending = null;
    viewBtnSubmitted.setOnClickListener(null);
    viewBtnSubmitted = null;
    viewFabBtnAdd.setOnClickListener(null);
    viewFabBtnAdd = null;
    viewBtnAddExpense.setOnClickListener(null);
    viewBtnAddExpense = null;
    viewSwitchMode.setOnClickListener(null);
    viewSwitchMode = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewSelectMark.setOnClickListener(null);
    viewSelectMark = null;
    viewSelectDelete.setOnClickListener(null);
    viewSelectDelete = null;
    viewSelectDone.setOnClickListener(null);
    viewSelectDone = null;
    viewBtnRefresh.setOnClickListener(null);
    viewBtnRefresh = null;
    viewBtnHome.setOnClickListener(null);
    viewBtnHome = null;

    // The superclass is called last, after every field of this screen has been released, so that
    // it can clear the inherited views and listeners.
    super.unbind();
  }
}
