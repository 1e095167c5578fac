/*
 * Connects the category-deals screen's layout views to the matching PageCategoryDeals fields and
 * routes four clicks (menu, refresh, back, cancel) to its handler methods. The constructor must
 * run against a view tree that already holds every listed id, and unbind undoes all of it. The
 * target and the four clickable views are held only until unbind, which can succeed once. A second
 * call throws IllegalStateException.
 */
package com.selvilio.app.activity.deals;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity_ViewBinding;

public class PageCategoryDeals_ViewBinding extends BaseHomeActivity_ViewBinding {
  /**
   * Kept so unbind can clear the target's fields; it is set to null on unbind, which marks the
   * bindings as released.
   */
  private PageCategoryDeals target;

  /**
   * The clickable views are stored only so unbind can remove their listeners later.
   */
  private View menuButtonView;
  private View refreshButtonView;
  private View backButtonView;
  private View cancelButtonView;

  public PageCategoryDeals_ViewBinding(final PageCategoryDeals target, View source) {
    // The base binding fills the shared home-activity fields first, so a missing base view fails
    // before any field here is set.
    super(target, source);

    this.target = target;

    View menuButton;
    View refreshButton;
    View backButton;
    View cancelButton;
    // findRequiredView throws if the id is absent, and the text names the field and method only
    // for that error message.
    menuButton = Utils.findRequiredView(source, R.id.tbToolbar_btnMenu, "field 'btnMenu' and method 'toolBarMenuPress'");
    target.btnMenu = Utils.castView(menuButton, R.id.tbToolbar_btnMenu, "field 'btnMenu'", ImageView.class);
    this.menuButtonView = menuButton;
    // ButterKnife's debouncing listener ignores a second tap until the first is handled, so a
    // double tap calls toolBarMenuPress once.
    menuButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolBarMenuPress();
      }
    });
    refreshButton = Utils.findRequiredView(source, R.id.tbToolbar_btnRefresh, "field 'btnRefresh' and method 'refreshPress'");
    target.btnRefresh = Utils.castView(refreshButton, R.id.tbToolbar_btnRefresh, "field 'btnRefresh'", ImageView.class);
    this.refreshButtonView = refreshButton;
    refreshButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshPress();
      }
    });
    // btnHome is bound as a field only; it gets no click handler here.
    target.btnHome = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnHome, "field 'btnHome'", ImageView.class);
    backButton = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "field 'btnBack' and method 'backPress'");
    target.btnBack = Utils.castView(backButton, R.id.tbToolbar_btnBack, "field 'btnBack'", ImageView.class);
    this.backButtonView = backButton;
    backButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPress();
      }
    });
    target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", TextView.class);
    target.categoryImg = Utils.findRequiredViewAsType(source, R.id.categoryImg, "field 'categoryImg'", ImageView.class);
    target.dealList = Utils.findRequiredViewAsType(source, R.id.dealList, "field 'dealList'", RecyclerView.class);
    target.btnCloseSearch = Utils.findRequiredViewAsType(source, R.id.btnCloseSearch, "field 'btnCloseSearch'", ImageButton.class);
    // The layout id cancelButton feeds field btnCancel and handler setBtnCancel, so renaming
    // either side needs this line changed too.
    cancelButton = Utils.findRequiredView(source, R.id.cancelButton, "field 'btnCancel' and method 'setBtnCancel'");
    target.btnCancel = Utils.castView(cancelButton, R.id.cancelButton, "field 'btnCancel'", TextView.class);
    this.cancelButtonView = cancelButton;
    cancelButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnCancel();
      }
    });
    target.searchView = Utils.findRequiredViewAsType(source, R.id.sourceBox_searchView, "field 'searchView'", SearchView.class);
    target.txtEmpty = Utils.findRequiredViewAsType(source, R.id.sourceBox_listNoSearchResult, "field 'txtEmpty'", TextView.class);
    target.lySearchContainer = Utils.findRequiredViewAsType(source, R.id.searchContainer, "field 'lySearchContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PageCategoryDeals target = this.target;
    // Guards against unbinding twice, because the listener views below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMenu = null;
    target.btnRefresh = null;
    target.btnHome = null;
    target.btnBack = null;
    target.category = null;
    target.categoryImg = null;
    target.dealList = null;
    target.btnCloseSearch = null;
    target.btnCancel = null;
    target.searchView = null;
    target.txtEmpty = null;
    target.lySearchContainer = null;

    // Removing the listeners drops the anonymous classes that reference target, so the detached
    // views no longer keep the activity reachable.
    this.menuButtonView.setOnClickListener(null);
    this.menuButtonView = null;
    this.refreshButtonView.setOnClickListener(null);
    this.refreshButtonView = null;
    this.backButtonView.setOnClickListener(null);
    this.backButtonView = null;
    this.cancelButtonView.setOnClickListener(null);
    this.cancelButtonView = null;

    // The base class clears its own fields last, after this class has released everything it
    // added.
    super.unbind();
  }
}
