/*
 * Connects an expense-item screen's layout views to fields and click handlers on a
 * PageExpenseAssistantItemAdd, using the Butter Knife helper classes. The constructor looks up
 * each required view in the source hierarchy, stores most of them on the target, and wires taps to
 * target methods through click listeners that drop rapid repeat taps. The clickable views are also
 * kept here so that unbind can detach their listeners. Unbind clears the target's fields and
 * listeners once and then hands off to the base binding.
 */
package com.selvilio.app.activity.expensesetup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity_ViewBinding;
import com.selvilio.app.ui.FixedListView;

public class PageExpenseAssistantItemAdd_ViewBinding extends BaseHomeActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind, so a null value marks these bindings as already
   * cleared.
   */
  private PageExpenseAssistantItemAdd target;

  /**
   * This and the other view fields exist only so unbind can remove the click listener from each
   * clickable view.
   */
  private View viewBtnMenu;

  private View viewNoPhotoYet;

  private View viewBtnAdd;

  private View viewBtnSave;

  private View viewBtnDelete;

  private View viewBtnCancel;

  private View viewBtnHome;

  private View viewBtnBack;

  private View viewBtnRefresh;

  public PageExpenseAssistantItemAdd_ViewBinding(final PageExpenseAssistantItemAdd target,
      View source) {
    // The base binding attaches its own fields from the same source first, then this class adds
    // the screen-specific views.
    super(target, source);

    this.target = target;

    View view;
    // The description string is only used in the exception message if the id is absent from the
    // source or the view has the wrong type, so binding fails at construction rather than later.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnMenu, "field 'btnMenu' and method 'toolBarMenuPress'");
    target.btnMenu = Utils.castView(view, R.id.tbToolbar_btnMenu, "field 'btnMenu'", ImageView.class);
    viewBtnMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolBarMenuPress();
      }
    });
    // Views with no click handler are only looked up and cast into the target field; nothing here
    // keeps them for unbinding.
    target.homeFooter = Utils.findRequiredViewAsType(source, R.id.home_footer, "field 'homeFooter'", RelativeLayout.class);
    target.expensePhotoPager = Utils.findRequiredViewAsType(source, R.id.expensePhotoPager, "field 'expensePhotoPager'", RecyclerView.class);
    // The no-photo placeholder is bound both as a field and as a tap target, so tapping it starts
    // addPhoto.
    view = Utils.findRequiredView(source, R.id.noPhotoYet, "field 'noPhotoYet' and method 'addPhoto'");
    target.noPhotoYet = Utils.castView(view, R.id.noPhotoYet, "field 'noPhotoYet'", RelativeLayout.class);
    viewNoPhotoYet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPhoto();
      }
    });
    target.list = Utils.findRequiredViewAsType(source, R.id.expenseDetailEditList, "field 'list'", FixedListView.class);
    view = Utils.findRequiredView(source, R.id.rowTextListFooter_btnAdd, "field 'btnAdd' and method 'addPressed'");
    target.btnAdd = Utils.castView(view, R.id.rowTextListFooter_btnAdd, "field 'btnAdd'", Button.class);
    viewBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonSave, "field 'btnSave' and method 'savePressed'");
    target.btnSave = Utils.castView(view, R.id.buttonSave, "field 'btnSave'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.savePressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonDelete, "field 'btnDelete' and method 'deletePressed'");
    target.btnDelete = Utils.castView(view, R.id.buttonDelete, "field 'btnDelete'", Button.class);
    viewBtnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deletePressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonCancel, "field 'btnCancel' and method 'cancelPressed'");
    target.btnCancel = Utils.castView(view, R.id.buttonCancel, "field 'btnCancel'", Button.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnHome, "field 'btnHome' and method 'homeLogoPress'");
    target.btnHome = Utils.castView(view, R.id.tbToolbar_btnHome, "field 'btnHome'", ImageView.class);
    viewBtnHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homeLogoPress();
      }
    });
    // Back and refresh get no field on the target; only their listener is set, and the view is
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "method 'backPress'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnRefresh, "method 'refressPress'");
    viewBtnRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refressPress();
      }
    });
  }

  @Override
  public void unbind() {
    PageExpenseAssistantItemAdd target = this.target;
    // Reading and nulling this.target before any clearing makes unbind one-shot, so a second call
    // throws instead of touching fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMenu = null;
    target.homeFooter = null;
    target.expensePhotoPager = null;
    target.noPhotoYet = null;
    target.list = null;
    target.btnAdd = null;
    target.btnSave = null;
    target.btnDelete = null;
    target.btnCancel = null;
    target.btnHome = null;

    // The anonymous listeners hold the target, so detaching them stops the views from keeping the
    // screen reachable after unbind.
    viewBtnMenu.setOnClickListener(null);
    viewBtnMenu = null;
    viewNoPhotoYet.setOnClickListener(null);
    viewNoPhotoYet = null;
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnHome.setOnClickListener(null);
    viewBtnHome = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnRefresh.setOnClickListener(null);
    viewBtnRefresh = null;

    // The base class clears its own bindings last, after every subclass field and listener is
    // gone.
    super.unbind();
  }
}
