/*
 * Connects the PageCombine screen's views to its fields and click handlers. The constructor finds
 * each view by id in source, stores it on the target, and attaches debounced click listeners that
 * call the target's methods. Views that receive a listener are also kept in this binding's own
 * fields, so unbind can detach those listeners later. unbind clears every target field and
 * listener exactly once, and then hands off to the base binding.
 */
package com.selvilio.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvilio.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PageCombine_ViewBinding extends BaseHomeActivity_ViewBinding {
  /**
   * Set to null by unbind, and a null value is how a second unbind is detected.
   */
  private PageCombine target2;

  /**
   * This and the other View fields exist only so unbind can remove the listener that was attached
   * to each view.
   */
  private View backButton;

  private View menuButton;

  private View homeButton;

  private View refreshButton;

  private View combineText;

  private View unCombineButton;

  private View combineTripsButton;

  private View uncombineTripsButton;

  private View deleteTripButton1;

  private View deleteTripButton2;

  /**
   * Calls the base constructor first so the base binding sets up its own views, then binds this
   * screen's views; a required view that is missing from source makes the constructor throw, with
   * the quoted description in the message.
   */
  public PageCombine_ViewBinding(PageCombine target, View source) {
    super(target, source);

    this.target2 = target;

    // Looks up the view and checks its type in one step, for views that get no listener.
    target.cmbBg = Utils.findRequiredViewAsType(source, R.id.cmb_bg, "field 'cmbBg'", ImageView.class);
    View view;
    // For clickable views the lookup and the cast are split, so the raw view can be stored for
    // unbind before the listener is attached.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "field 'tbToolbarBtnBack' and method 'backPress'");
    target.tbToolbarBtnBack = Utils.castView(view, R.id.tbToolbar_btnBack, "field 'tbToolbarBtnBack'", ImageView.class);
    this.backButton = view;
    // The debouncing listener drops repeated taps that arrive before the previous click has been
    // released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnMenu, "field 'tbToolbarBtnMenu' and method 'toolBarMenuPress'");
    target.tbToolbarBtnMenu = Utils.castView(view, R.id.tbToolbar_btnMenu, "field 'tbToolbarBtnMenu'", ImageView.class);
    this.menuButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolBarMenuPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome' and method 'homeLogoPress'");
    target.tbToolbarBtnHome = Utils.castView(view, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome'", ImageView.class);
    this.homeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homeLogoPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnRefresh, "field 'tbToolbarBtnRefresh' and method 'refressPress'");
    target.tbToolbarBtnRefresh = Utils.castView(view, R.id.tbToolbar_btnRefresh, "field 'tbToolbarBtnRefresh'", ImageView.class);
    this.refreshButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refressPress();
      }
    });
    target.tbToolbarLyBtn = Utils.findRequiredViewAsType(source, R.id.tbToolbar_lyBtn, "field 'tbToolbarLyBtn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cmb_txt_combine, "field 'cmbTxtCombine' and method 'showCombine'");
    target.cmbTxtCombine = Utils.castView(view, R.id.cmb_txt_combine, "field 'cmbTxtCombine'", TextView.class);
    this.combineText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCombine();
      }
    });
    // Bound as a plain View, so no type is checked.
    target.cmbArrowCombine = Utils.findRequiredView(source, R.id.cmb_arrow_combine, "field 'cmbArrowCombine'");
    view = Utils.findRequiredView(source, R.id.cmb_txt_uncombine, "field 'cmbTxtUncombine' and method 'unCombine'");
    target.cmbTxtUncombine = Utils.castView(view, R.id.cmb_txt_uncombine, "field 'cmbTxtUncombine'", TextView.class);
    this.unCombineButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unCombine();
      }
    });
    target.cmbArrowUncombine = Utils.findRequiredView(source, R.id.cmb_arrow_uncombine, "field 'cmbArrowUncombine'");
    target.cmbListCombine = Utils.findRequiredViewAsType(source, R.id.cmb_list_combine, "field 'cmbListCombine'", ListView.class);
    target.cmbLayActionComb = Utils.findRequiredViewAsType(source, R.id.cmb_lay_action_comb, "field 'cmbLayActionComb'", LinearLayout.class);
    target.layCombine = Utils.findRequiredViewAsType(source, R.id.lay_combine, "field 'layCombine'", RelativeLayout.class);
    target.cmbListUncombine = Utils.findRequiredViewAsType(source, R.id.cmb_list_uncombine, "field 'cmbListUncombine'", ListView.class);
    target.cmbLayActionUncombine = Utils.findRequiredViewAsType(source, R.id.cmb_lay_action_uncombine, "field 'cmbLayActionUncombine'", LinearLayout.class);
    target.layUncombine = Utils.findRequiredViewAsType(source, R.id.lay_uncombine, "field 'layUncombine'", RelativeLayout.class);
    // Only a click handler is bound here; the target gets no field for this button.
    view = Utils.findRequiredView(source, R.id.cmb_btnCombine, "method 'combineTrips'");
    this.combineTripsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.combineTrips();
      }
    });
    view = Utils.findRequiredView(source, R.id.cmb_btnUncombine, "method 'unCombineTrips'");
    this.uncombineTripsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unCombineTrips();
      }
    });
    view = Utils.findRequiredView(source, R.id.cmb_btnDeleteTrip1, "method 'deleteTripAtCombine'");
    this.deleteTripButton1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteTripAtCombine();
      }
    });
    // Both delete buttons call the same target method, so the handler cannot tell which one was
    // pressed.
    view = Utils.findRequiredView(source, R.id.cmb_btnDeleteTrip2, "method 'deleteTripAtCombine'");
    this.deleteTripButton2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteTripAtCombine();
      }
    });
  }

  /**
   * Must be called at most once per binding.
   */
  @Override
  public void unbind() {
    PageCombine target = this.target2;
    // The reference is cleared straight away, so any later call fails here instead of touching
    // views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target2 = null;

    target.cmbBg = null;
    target.tbToolbarBtnBack = null;
    target.tbToolbarBtnMenu = null;
    target.tbToolbarBtnHome = null;
    target.tbToolbarBtnRefresh = null;
    target.tbToolbarLyBtn = null;
    target.cmbTxtCombine = null;
    target.cmbArrowCombine = null;
    target.cmbTxtUncombine = null;
    target.cmbArrowUncombine = null;
    target.cmbListCombine = null;
    target.cmbLayActionComb = null;
    target.layCombine = null;
    target.cmbListUncombine = null;
    target.cmbLayActionUncombine = null;
    target.layUncombine = null;

    // Each listener holds the target, so detaching it stops these views from keeping the screen
    // reachable after unbind.
    this.backButton.setOnClickListener(null);
    this.backButton = null;
    this.menuButton.setOnClickListener(null);
    this.menuButton = null;
    this.homeButton.setOnClickListener(null);
    this.homeButton = null;
    this.refreshButton.setOnClickListener(null);
    this.refreshButton = null;
    this.combineText.setOnClickListener(null);
    this.combineText = null;
    this.unCombineButton.setOnClickListener(null);
    this.unCombineButton = null;
    this.combineTripsButton.setOnClickListener(null);
    this.combineTripsButton = null;
    this.uncombineTripsButton.setOnClickListener(null);
    this.uncombineTripsButton = null;
    this.deleteTripButton1.setOnClickListener(null);
    this.deleteTripButton1 = null;
    this.deleteTripButton2.setOnClickListener(null);
    this.deleteTripButton2 = null;

    // Runs last, so the base binding clears its views after this class has cleared its own.
    super.unbind();
  }
}
