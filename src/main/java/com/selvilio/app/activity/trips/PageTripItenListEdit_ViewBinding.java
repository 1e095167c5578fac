/*
 * Binds the PageTripItenListEdit screen on top of the base home activity binding. The super
 * constructor runs first, and then this class fills the toolbar, list, empty label, trip name and
 * date fields and connects six click handlers. A view that is both a field and a click target is
 * found once, cast to the field's type, and also kept in a private View field so unbind can detach
 * its listener. Unbind clears this class's fields and listeners before calling super.unbind, so
 * the base bindings are released last, and a second unbind throws.
 */
package com.selvilio.app.activity.trips;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity_ViewBinding;

public class PageTripItenListEdit_ViewBinding extends BaseHomeActivity_ViewBinding {
  private PageTripItenListEdit target;

  /**
   * Each of these private views holds a view whose listener was set here, so unbind can remove it;
   * none of them is exposed to the target.
   */
  private View btnMenuView;

  private View btnRefreshView;

  private View btnHomeView;

  private View txtTripStartView;

  private View txtTripEndView;

  private View btnBackView;

  public PageTripItenListEdit_ViewBinding(final PageTripItenListEdit target, View source) {
    super(target, source);

    // The target is kept again here with its specific type, because this class sets fields that
    // exist only on PageTripItenListEdit.
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view gives an error
    // message that points to both bindings.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnMenu, "field 'btnMenu' and method 'toolBarMenuPress'");
    // castView throws if the view found under this id is not an ImageView, so the layout must use
    // a matching widget.
    target.btnMenu = Utils.castView(view, R.id.tbToolbar_btnMenu, "field 'btnMenu'", ImageView.class);
    btnMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolBarMenuPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnRefresh, "field 'btnRefresh' and method 'refressPress'");
    target.btnRefresh = Utils.castView(view, R.id.tbToolbar_btnRefresh, "field 'btnRefresh'", ImageView.class);
    btnRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refressPress();
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.tbToolbar_lblTitle, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnHome, "field 'btnHome' and method 'homeLogoPress'");
    target.btnHome = Utils.castView(view, R.id.tbToolbar_btnHome, "field 'btnHome'", ImageView.class);
    btnHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homeLogoPress();
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.tripItenListEdit_recyView, "field 'listView'", RecyclerView.class);
    target.lblEmpytList = Utils.findRequiredViewAsType(source, R.id.tripItenListEdit_emptyView, "field 'lblEmpytList'", TextView.class);
    target.txtTripName = Utils.findRequiredViewAsType(source, R.id.tripItenListEdit_txtTripName, "field 'txtTripName'", EditText.class);
    // The start and end date labels are both fields and click targets: a tap calls selectStartDate
    // or selectEndDate instead of accepting typed text.
    view = Utils.findRequiredView(source, R.id.tripItenListEdit_txtStartDate, "field 'txtTripStart' and method 'selectStartDate'");
    target.txtTripStart = Utils.castView(view, R.id.tripItenListEdit_txtStartDate, "field 'txtTripStart'", TextView.class);
    txtTripStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectStartDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tripItenListEdit_txtEndDate, "field 'txtTripEnd' and method 'selectEndDate'");
    target.txtTripEnd = Utils.castView(view, R.id.tripItenListEdit_txtEndDate, "field 'txtTripEnd'", TextView.class);
    txtTripEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectEndDate();
      }
    });
    // The back button is bound only to backPress and gets no field on the target.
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
    PageTripItenListEdit target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so a repeated call is caught by the
    // guard above even if clearing fails partway.
    this.target = null;

    target.btnMenu = null;
    target.btnRefresh = null;
    target.txtTitle = null;
    target.btnHome = null;
    target.listView = null;
    target.lblEmpytList = null;
    target.txtTripName = null;
    target.txtTripStart = null;
    target.txtTripEnd = null;

    btnMenuView.setOnClickListener(null);
    btnMenuView = null;
    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;
    btnHomeView.setOnClickListener(null);
    btnHomeView = null;
    txtTripStartView.setOnClickListener(null);
    txtTripStartView = null;
    txtTripEndView.setOnClickListener(null);
    txtTripEndView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;

    // The base binding is released last, mirroring the constructor, where it was created first.
    super.unbind();
  }
}
