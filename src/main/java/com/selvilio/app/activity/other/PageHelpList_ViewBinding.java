/*
 * Connects PageHelpList's annotated fields and click handlers to the views of an inflated layout,
 * and undoes that on unbind. The constructor finds each required view by id, casts it to the
 * field's type and assigns it to the target. The quoted description names the field and method for
 * the error raised when a view is missing or of the wrong type. The five views with handlers are
 * kept in fields so unbind can later detach their listeners.
 */
package com.selvilio.app.activity.other;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity_ViewBinding;

public class PageHelpList_ViewBinding extends BaseHomeActivity_ViewBinding {
  /**
   * Set to null by unbind; a null value means the bindings were already cleared.
   */
  private PageHelpList target;

  private View menuView;
  private View backView;
  private View refreshView;
  private View homeView;
  private View cancelView;

  public PageHelpList_ViewBinding(final PageHelpList target, View source) {
    // The parent binding binds the base activity's views before this class binds the screen's own.
    super(target, source);

    this.target = target;

    View menuSource;
    menuSource = Utils.findRequiredView(source, R.id.tbToolbar_btnMenu, "field 'tbMenu' and method 'toolBarMenuPress'");
    target.tbMenu = Utils.castView(menuSource, R.id.tbToolbar_btnMenu, "field 'tbMenu'", ImageView.class);
    this.menuView = menuSource;
    // Butterknife's debouncing listener drops rapid repeat clicks before forwarding to the
    // handler.
    menuSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toolBarMenuPress();
      }
    });

    // Fields without click handlers are bound in one call that finds and casts the view together.
    target.tbToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tbToolbar_lblTitle, "field 'tbToolbarTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.help_listview, "field 'listView'", ExpandableListView.class);
    target.lblEmpty = Utils.findRequiredViewAsType(source, R.id.help_lblEmptyList, "field 'lblEmpty'", TextView.class);
    View backSource;
    backSource = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "field 'tbToolbarBtnBack' and method 'backPress'");
    target.tbToolbarBtnBack = Utils.castView(backSource, R.id.tbToolbar_btnBack, "field 'tbToolbarBtnBack'", ImageView.class);
    this.backView = backSource;
    backSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPress();
      }
    });

    View refreshSource;
    refreshSource = Utils.findRequiredView(source, R.id.tbToolbar_btnRefresh, "field 'tbToolbarBtnRefresh' and method 'refressPress'");
    target.tbToolbarBtnRefresh = Utils.castView(refreshSource, R.id.tbToolbar_btnRefresh, "field 'tbToolbarBtnRefresh'", ImageView.class);
    this.refreshView = refreshSource;
    refreshSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refressPress();
      }
    });

    View homeSource;
    homeSource = Utils.findRequiredView(source, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome' and method 'homeLogoPress'");
    target.tbToolbarBtnHome = Utils.castView(homeSource, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome'", ImageView.class);
    this.homeView = homeSource;
    homeSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.homeLogoPress();
      }
    });

    target.btnCloseSearch = Utils.findRequiredViewAsType(source, R.id.btnCloseSearch, "field 'btnCloseSearch'", ImageButton.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.help_searchView, "field 'searchView'", SearchView.class);
    View cancelSource;
    cancelSource = Utils.findRequiredView(source, R.id.cancelButton, "field 'btnCancel' and method 'setBtnCancel'");
    target.btnCancel = Utils.castView(cancelSource, R.id.cancelButton, "field 'btnCancel'", TextView.class);
    this.cancelView = cancelSource;
    cancelSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBtnCancel();
      }
    });

    target.lySearchContainer = Utils.findRequiredViewAsType(source, R.id.searchContainer, "field 'lySearchContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PageHelpList target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared first, so the instance counts as unbound even while the rest of this
    // method runs.
    this.target = null;

    target.tbMenu = null;
    target.tbToolbarTitle = null;
    target.listView = null;
    target.lblEmpty = null;
    target.tbToolbarBtnBack = null;
    target.tbToolbarBtnRefresh = null;
    target.tbToolbarBtnHome = null;
    target.btnCloseSearch = null;
    target.searchView = null;
    target.btnCancel = null;
    target.lySearchContainer = null;

    // Removing the listeners drops the anonymous classes' hold on the activity, after which the
    // view references are released.
    this.menuView.setOnClickListener(null);
    this.menuView = null;
    this.backView.setOnClickListener(null);
    this.backView = null;
    this.refreshView.setOnClickListener(null);
    this.refreshView = null;
    this.homeView.setOnClickListener(null);
    this.homeView = null;
    this.cancelView.setOnClickListener(null);
    this.cancelView = null;

    // The parent binding clears the base activity's fields last.
    super.unbind();
  }
}
