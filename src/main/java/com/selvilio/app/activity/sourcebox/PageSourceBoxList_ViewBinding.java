/*
 * Attaches the views of a source-box list layout to fields of a PageSourceBoxList and sends clicks
 * on eleven views to its handlers, such as edit, unsync, delete, cancel and the available and
 * attached tabs. It first lets BaseHomeActivity_ViewBinding bind the shared views. It then
 * resolves each id in source and fails at once with an IllegalStateException if a required view is
 * missing or has the wrong type. Each clickable view is kept in a private field here, so unbind
 * can detach its listener after the activity's fields are cleared. unbind may be called only once
 * and ends by delegating to the base class.
 */
package com.selvilio.app.activity.sourcebox;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity_ViewBinding;

public class PageSourceBoxList_ViewBinding extends BaseHomeActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; null means the bindings are cleared, and any further
   * unbind call throws.
   */
  private PageSourceBoxList target;

  private View viewBtnMenu;

  private View viewBtnHome;

  private View viewTxtAvailable;

  private View viewTxtAttached;

  /**
   * Holds the R.id.cancelButton view that backs target.btnCancel, which is distinct from
   * viewFooterBtnCancel, the R.id.sourceBox_btnCancel view.
   */
  private View viewCancelButton;

  private View viewBtnEdit;

  private View viewBtnUnsync;

  private View viewBtnDelete;

  /**
   * The footer cancel view is wired to btnCancelClicked and has no activity field, so this is the
   * only reference unbind can use to detach its listener.
   */
  private View viewFooterBtnCancel;

  private View viewBtnBack;

  private View viewBtnRefresh;

  public PageSourceBoxList_ViewBinding(final PageSourceBoxList target, View source) {
    super(target, source);

    this.target = target;

    // Reused scratch variable: each castView call also assigns the found view here, so the same
    // instance gets both the typed field and the click listener.
    View view;
    // The quoted text is used only in the exception message, to say which field's view could not
    // be found or cast.
    target.listView = Utils.findRequiredViewAsType(source, R.id.sourceBox_listView, "field 'listView'", ListView.class);
    target.txtEmpty = Utils.findRequiredViewAsType(source, R.id.sourceBox_listNoSearchResult, "field 'txtEmpty'", TextView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.sourceBox_searchView, "field 'searchView'", SearchView.class);
    target.btnMenu = Utils.castView(view = Utils.findRequiredView(source, R.id.tbToolbar_btnMenu, "field 'btnMenu' and method 'toolBarMenuPress'"), R.id.tbToolbar_btnMenu, "field 'btnMenu'", ImageView.class);
    viewBtnMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toolBarMenuPress();
      }
    });
    target.footer = Utils.findRequiredViewAsType(source, R.id.sourceBox_footerEdit, "field 'footer'", RelativeLayout.class);
    target.footerMenuContainer = Utils.findRequiredViewAsType(source, R.id.home_footer, "field 'footerMenuContainer'", LinearLayout.class);
    target.btnHome = Utils.castView(view = Utils.findRequiredView(source, R.id.tbToolbar_btnHome, "field 'btnHome' and method 'homeLogoPress'"), R.id.tbToolbar_btnHome, "field 'btnHome'", ImageView.class);
    viewBtnHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.homeLogoPress();
      }
    });
    target.lyReceipt = Utils.findRequiredViewAsType(source, R.id.sourceBox_receiptLayout, "field 'lyReceipt'", LinearLayout.class);
    // The available and attached tabs are TextViews that are exposed through a field and also act
    // as buttons through their own handlers.
    target.txtAvailable = Utils.castView(view = Utils.findRequiredView(source, R.id.sourceBox_txtAvailable, "field 'txtAvailable' and method 'btnAvailableClicked'"), R.id.sourceBox_txtAvailable, "field 'txtAvailable'", TextView.class);
    viewTxtAvailable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnAvailableClicked();
      }
    });
    target.txtAttached = Utils.castView(view = Utils.findRequiredView(source, R.id.sourceBox_txtAttached, "field 'txtAttached' and method 'btnAttachedClicked'"), R.id.sourceBox_txtAttached, "field 'txtAttached'", TextView.class);
    viewTxtAttached = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnAttachedClicked();
      }
    });
    // Despite the set prefix, setBtnCancel is called only as this view's click handler, with no
    // argument.
    target.btnCancel = Utils.castView(view = Utils.findRequiredView(source, R.id.cancelButton, "field 'btnCancel' and method 'setBtnCancel'"), R.id.cancelButton, "field 'btnCancel'", TextView.class);
    viewCancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setBtnCancel();
      }
    });
    target.lySearchContainer = Utils.findRequiredViewAsType(source, R.id.searchContainer, "field 'lySearchContainer'", LinearLayout.class);
    target.selectAllCb = Utils.findRequiredViewAsType(source, R.id.selectAllCb, "field 'selectAllCb'", CheckBox.class);
    // From here on, the edit, unsync, delete, footer cancel, back and refresh views are found with
    // findRequiredView alone, untyped, since only their listeners are needed.
    view = Utils.findRequiredView(source, R.id.sourceBox_btnEdit, "method 'btnEditClicked'");
    viewBtnEdit = view;
    // Each DebouncingOnClickListener ignores repeat taps that arrive before the previous click has
    // been handled, so a quick double tap runs handlers such as btnDeleteClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnEditClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sourceBox_btnUnsync, "method 'btnUnSyncClicked'");
    viewBtnUnsync = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnUnSyncClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sourceBox_btnDelete, "method 'btnDeleteClicked'");
    viewBtnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnDeleteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sourceBox_btnCancel, "method 'btnCancelClicked'");
    viewFooterBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "method 'backPress'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.backPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnRefresh, "method 'refressPress'");
    viewBtnRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.refressPress();
      }
    });
  }

  @Override
  public void unbind() {
    PageSourceBoxList target = this.target;
    // Throws on a second call, because the first call sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields makes the activity drop its view references, so code that reads them
    // after unbind gets null rather than a detached view.
    target.listView = null;
    target.txtEmpty = null;
    target.searchView = null;
    target.btnMenu = null;
    target.footer = null;
    target.footerMenuContainer = null;
    target.btnHome = null;
    target.lyReceipt = null;
    target.txtAvailable = null;
    target.txtAttached = null;
    target.btnCancel = null;
    target.lySearchContainer = null;
    target.selectAllCb = null;

    // Listeners are removed through the binding's own view fields, as the target fields have just
    // been nulled; each view field is then dropped too.
    viewBtnMenu.setOnClickListener(null);
    viewBtnMenu = null;
    viewBtnHome.setOnClickListener(null);
    viewBtnHome = null;
    viewTxtAvailable.setOnClickListener(null);
    viewTxtAvailable = null;
    viewTxtAttached.setOnClickListener(null);
    viewTxtAttached = null;
    viewCancelButton.setOnClickListener(null);
    viewCancelButton = null;
    viewBtnEdit.setOnClickListener(null);
    viewBtnEdit = null;
    viewBtnUnsync.setOnClickListener(null);
    viewBtnUnsync = null;
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
    viewFooterBtnCancel.setOnClickListener(null);
    viewFooterBtnCancel = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnRefresh.setOnClickListener(null);
    viewBtnRefresh = null;

    // The base binding is cleared last, the reverse of the constructor, where super ran first.
    super.unbind();
  }
}
