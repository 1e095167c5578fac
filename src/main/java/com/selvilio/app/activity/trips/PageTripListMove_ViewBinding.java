/*
 * Binds the PageTripListMove screen on top of the base home activity binding. After the super
 * constructor runs, it stores the toolbar, search field and list views in the activity's fields
 * and makes the add-new, cancel and back buttons call the matching handlers. Those three buttons
 * have no fields on the activity, so their views are kept here only for unbinding. Unbind clears
 * the fields and listeners before calling super.unbind, and a second call throws.
 */
package com.selvilio.app.activity.trips;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity_ViewBinding;

public class PageTripListMove_ViewBinding extends BaseHomeActivity_ViewBinding {
  private PageTripListMove target;

  private View btnAddNewView;

  private View btnCancelView;

  private View btnBackView;

  public PageTripListMove_ViewBinding(final PageTripListMove target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Every lookup is required: a missing id or a wrong widget class throws an error that names
    // the field.
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnMenu, "field 'btnMenu'", ImageView.class);
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnRefresh, "field 'btnRefresh'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.tbToolbar_lblTitle, "field 'txtTitle'", TextView.class);
    target.btnHome = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnHome, "field 'btnHome'", ImageView.class);
    target.searchTrip = Utils.findRequiredViewAsType(source, R.id.moveTrip_searchView, "field 'searchTrip'", SearchView.class);
    target.layUpcomingTrip = Utils.findRequiredViewAsType(source, R.id.moveTrip_listView, "field 'layUpcomingTrip'", ListView.class);
    // The add-new button starts trip setup through btnNewPressed, and the cancel and back buttons
    // below both lead to onBackPressed.
    view = Utils.findRequiredView(source, R.id.moveTrip_btnAddNew, "method 'btnNewPressed'");
    btnAddNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNewPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.moveTrip_btnCancel, "method 'btnCancelPressed'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCancelPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "method 'backPress'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPress();
      }
    });
  }

  @Override
  public void unbind() {
    PageTripListMove target = this.target;
    // A null target shows that unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMenu = null;
    target.btnRefresh = null;
    target.txtTitle = null;
    target.btnHome = null;
    target.searchTrip = null;
    target.layUpcomingTrip = null;

    btnAddNewView.setOnClickListener(null);
    btnAddNewView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;

    // The base binding is released last, the reverse of the order in which the constructor set it
    // up.
    super.unbind();
  }
}
