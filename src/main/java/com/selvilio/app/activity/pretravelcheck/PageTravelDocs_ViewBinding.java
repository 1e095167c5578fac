/*
 * Binds the views of a travel-document screen to fields of a PageTravelDocs instance and routes
 * their clicks to its methods, then undoes all of that on request. The constructor first lets the
 * parent binding handle its share. It then looks up each view by resource id inside the given root
 * and assigns it to a field of the target. For clickable views it also keeps the View in a private
 * field and attaches a debouncing click listener. unbind may be called at most once after
 * construction; it clears the target's fields, detaches every listener through those kept Views,
 * and finally hands over to the parent's unbind.
 */
package com.selvilio.app.activity.pretravelcheck;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity_ViewBinding;
import com.selvilio.app.util.NoDefaultSpinner;

import me.grantland.widget.AutofitTextView;

/**
 * Extends the home-screen binding so the parent binds the views shared with the base activity and
 * only this screen's own views are handled here; the parent's constructor runs at the start and
 * its unbind at the end.
 */
public class PageTravelDocs_ViewBinding extends BaseHomeActivity_ViewBinding {
  /**
   * Set only between construction and unbind; a null value marks the bindings as cleared and makes
   * a second unbind throw.
   */
  private PageTravelDocs target;

  /**
   * Each View field below keeps a clickable view so unbind can remove its listener. The matching
   * target field, where one exists, may be typed more narrowly. Five of them (refresh, home, menu,
   * cancel button, delete) have no target field at all, so these fields are the binding's only
   * reference to those views.
   */
  private View myLibraryView;

  private View singleTypeView;

  private View multiTypeView;

  private View backView;

  private View cancelView;

  private View upcomingView;

  private View pastView;

  private View checkView;

  private View mapView;

  private View checkNowView;

  private View refreshView;

  private View homeView;

  private View menuView;

  private View cancelButtonView;

  private View deleteView;

  /**
   * A missing id in source, or a view of an unexpected class, stops the constructor with an
   * IllegalStateException from the Utils lookups, and the quoted description string is put into
   * its message. Fields assigned before that point stay set on the target.
   */
  public PageTravelDocs_ViewBinding(PageTravelDocs target, View source) {
    // Runs before any lookup here, so the views owned by the base activity layout are already on
    // the target when this screen's fields are filled.
    super(target, source);

    this.target = target;

    // Reused for every clickable lookup. Each result is copied into its own field before the next
    // lookup overwrites it; without that copy, unbind could not reach the earlier view.
    View view;
    target.contentFlipper = Utils.findRequiredViewAsType(source, R.id.travelCheckFlipper, "field 'contentFlipper'", ViewFlipper.class);
    // The lookup and the cast are split so that the same untyped View can be cast into the typed
    // field and also kept as a plain View for listener removal. castView throws if the view is not
    // a TextView.
    view = Utils.findRequiredView(source, R.id.travDoc_btnMyLibrary, "field 'txtMyLibrary' and method 'btnMyLibraryClicked'");
    target.txtMyLibrary = Utils.castView(view, R.id.travDoc_btnMyLibrary, "field 'txtMyLibrary'", TextView.class);
    myLibraryView = view;
    // The listener calls through the constructor's target parameter, not this.target, so it still
    // reaches the screen after unbind nulls the field; that is why unbind must also detach each
    // listener. DebouncingOnClickListener drops any click, on this or another debounced view, that
    // arrives before the main thread has run the re-enable step posted by the previous click, so a
    // quick double tap runs the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnMyLibraryClicked();
      }
    });
    target.recyCreateTravel = Utils.findRequiredViewAsType(source, R.id.actTravelDocs_listCreateTravelDoc, "field 'recyCreateTravel'", RecyclerView.class);
    target.switchTripType = Utils.findRequiredViewAsType(source, R.id.rowActTravelDocs_switchTripType, "field 'switchTripType'", SwitchCompat.class);
    // The single and multi views are two separate click targets that call two different methods;
    // the binding does nothing to keep them exclusive, so any toggling between the modes is left
    // to the target.
    view = Utils.findRequiredView(source, R.id.rowActTravelDocs_singleType, "field 'txtSingleType' and method 'switchToSingleMode'");
    target.txtSingleType = Utils.castView(view, R.id.rowActTravelDocs_singleType, "field 'txtSingleType'", AutofitTextView.class);
    singleTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchToSingleMode();
      }
    });
    view = Utils.findRequiredView(source, R.id.rowActTravelDocs_multiType, "field 'txtMultiType' and method 'switchToMultiMode'");
    target.txtMultiType = Utils.castView(view, R.id.rowActTravelDocs_multiType, "field 'txtMultiType'", AutofitTextView.class);
    multiTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchToMultiMode();
      }
    });
    target.lyPassport = Utils.findRequiredViewAsType(source, R.id.rowActTravelDocs_lyPassport, "field 'lyPassport'", LinearLayout.class);
    target.lblTextPassport = Utils.findRequiredViewAsType(source, R.id.rowActTravelDocs_lblPassport, "field 'lblTextPassport'", TextView.class);
    // The requested class is NoDefaultSpinner, so a plain Spinner at this id would fail the cast,
    // unlike spnPassportAdd on the next line, which only needs Spinner.
    target.spnPassport = Utils.findRequiredViewAsType(source, R.id.rowActTravelDocs_spnPassport, "field 'spnPassport'", NoDefaultSpinner.class);
    target.spnPassportAdd = Utils.findRequiredViewAsType(source, R.id.rowActTravelDocs_spnPassportAdd, "field 'spnPassportAdd'", Spinner.class);
    target.lyEntryPassport = Utils.findRequiredViewAsType(source, R.id.rowActTravelDocs_lblEntryForm, "field 'lyEntryPassport'", LinearLayout.class);
    target.lblPassport = Utils.findRequiredViewAsType(source, R.id.rowrowActTravelDocs_lblPassport, "field 'lblPassport'", LinearLayout.class);
    target.lblPassportAdd = Utils.findRequiredViewAsType(source, R.id.rowrowActTravelDocs_lblPassportAdd, "field 'lblPassportAdd'", LinearLayout.class);
    target.layoutCountryOfIssue = Utils.findRequiredViewAsType(source, R.id.travelDoc_entryForm_lblCountryOfIssue, "field 'layoutCountryOfIssue'", LinearLayout.class);
    target.layoutDateOfExpiry = Utils.findRequiredViewAsType(source, R.id.travelDoc_entryForm_lblDateOfExpiry, "field 'layoutDateOfExpiry'", LinearLayout.class);
    target.txtCountryOfIssue = Utils.findRequiredViewAsType(source, R.id.travelDoc_entryForm_txtCountryOfIssue, "field 'txtCountryOfIssue'", TextView.class);
    target.txtDateOfExpiry = Utils.findRequiredViewAsType(source, R.id.travelDoc_entryForm_txtDateOfExpiry, "field 'txtDateOfExpiry'", EditText.class);
    target.buttonOk = Utils.findRequiredViewAsType(source, R.id.travelDoc_entryForm_btnAddPassport, "field 'buttonOk'", Button.class);
    target.buttonCancel = Utils.findRequiredViewAsType(source, R.id.travelDoc_entryForm_btnCancelPassport, "field 'buttonCancel'", Button.class);
    target.lblVacc = Utils.findRequiredViewAsType(source, R.id.rowActTravelDocs_lblFullyVac, "field 'lblVacc'", TextView.class);
    target.lyVTL = Utils.findRequiredViewAsType(source, R.id.rowActTravelDocs_lyVTL, "field 'lyVTL'", LinearLayout.class);
    // No class is passed, so divVTL receives the view as a plain View whatever its layout type;
    // dividerHistoryMulti below is bound the same way.
    target.divVTL = Utils.findRequiredView(source, R.id.divider_vtl, "field 'divVTL'");
    target.switchFullyVac = Utils.findRequiredViewAsType(source, R.id.rowActTravelDocs_switchFullyVac, "field 'switchFullyVac'", SwitchCompat.class);
    target.lblVTL = Utils.findRequiredViewAsType(source, R.id.rowActTravelDocs_lblVTL, "field 'lblVTL'", TextView.class);
    target.switchVTL = Utils.findRequiredViewAsType(source, R.id.rowActTravelDocs_switchVTL, "field 'switchVTL'", SwitchCompat.class);
    target.vtlTooltip = Utils.findRequiredViewAsType(source, R.id.vtlTooltip, "field 'vtlTooltip'", ImageView.class);
    target.lyToolTipParent = Utils.findRequiredViewAsType(source, R.id.lyTooltipParent, "field 'lyToolTipParent'", RelativeLayout.class);
    target.txtTooltip = Utils.findRequiredViewAsType(source, R.id.txtTooltip, "field 'txtTooltip'", TextView.class);
    target.lyCountryHistoryMulti = Utils.findRequiredViewAsType(source, R.id.rowActTravelDocs_lyCountryHistoryMulti, "field 'lyCountryHistoryMulti'", LinearLayout.class);
    target.lblCountryHistoryMulti = Utils.findRequiredViewAsType(source, R.id.rowActTravelDocs_lblCountryHistoryMulti, "field 'lblCountryHistoryMulti'", TextView.class);
    target.txtCountryHistoryMulti = Utils.findRequiredViewAsType(source, R.id.rowActTravelDocs_txtAllHistoryMulti, "field 'txtCountryHistoryMulti'", TextView.class);
    target.dividerHistoryMulti = Utils.findRequiredView(source, R.id.dividerHistoryMulti, "field 'dividerHistoryMulti'");
    target.editPreTravelLibrary = Utils.findRequiredViewAsType(source, R.id.editPreTravelLibrary, "field 'editPreTravelLibrary'", ImageButton.class);
    target.destinationTxt = Utils.findRequiredViewAsType(source, R.id.destinationTxt, "field 'destinationTxt'", TextView.class);
    target.emptyList = Utils.findRequiredViewAsType(source, R.id.PretravelLib_listEmpty, "field 'emptyList'", TextView.class);
    target.rvPretravel = Utils.findRequiredViewAsType(source, R.id.recyclerviewPretravel, "field 'rvPretravel'", RecyclerView.class);
    target.layContent = Utils.findRequiredViewAsType(source, R.id.travelCheckContent, "field 'layContent'", RelativeLayout.class);
    target.btnOptionOne = Utils.findRequiredViewAsType(source, R.id.iap_ptc_button_option_1, "field 'btnOptionOne'", LinearLayout.class);
    target.btnPrice = Utils.findRequiredViewAsType(source, R.id.iap_ptc_button_option_1_price, "field 'btnPrice'", TextView.class);
    target.lyFooter = Utils.findRequiredViewAsType(source, R.id.home_footer, "field 'lyFooter'", LinearLayout.class);
    target.lyNotif = Utils.findRequiredViewAsType(source, R.id.footer_notifVerification, "field 'lyNotif'", LinearLayout.class);
    target.btnHide = Utils.findRequiredViewAsType(source, R.id.footer_btnHide, "field 'btnHide'", ImageView.class);
    // The back control is cast to ImageView; any other widget class at this id makes the
    // constructor throw here, after all the fields above are already set.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "field 'btnBack' and method 'backPress'");
    target.btnBack = Utils.castView(view, R.id.tbToolbar_btnBack, "field 'btnBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPress();
      }
    });
    target.txtNotifVerification = Utils.findRequiredViewAsType(source, R.id.footer_notifVerificationText, "field 'txtNotifVerification'", TextView.class);
    target.btnCloseSearch = Utils.findRequiredViewAsType(source, R.id.btnCloseSearch, "field 'btnCloseSearch'", ImageButton.class);
    // The field btnCancel is filled from R.id.cancelButton, not from R.id.btnCancel.
    view = Utils.findRequiredView(source, R.id.cancelButton, "field 'btnCancel' and method 'setBtnCancel'");
    target.btnCancel = Utils.castView(view, R.id.cancelButton, "field 'btnCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBtnCancel();
      }
    });
    target.searchView = Utils.findRequiredViewAsType(source, R.id.sourceBox_searchView, "field 'searchView'", SearchView.class);
    target.txtEmpty = Utils.findRequiredViewAsType(source, R.id.sourceBox_listNoSearchResult, "field 'txtEmpty'", TextView.class);
    target.lySearchContainer = Utils.findRequiredViewAsType(source, R.id.searchContainer, "field 'lySearchContainer'", LinearLayout.class);
    target.lySelectorUpcomingPast = Utils.findRequiredViewAsType(source, R.id.pageSelectorUpcomingPast, "field 'lySelectorUpcomingPast'", LinearLayout.class);
    // Upcoming and past follow the same pattern as the single and multi views: each click calls
    // its own switch method, and the selection state between the two lives only in the target.
    view = Utils.findRequiredView(source, R.id.travDoc_btnUpcoming, "field 'txtUpcoming' and method 'switchPastToUpcoming'");
    target.txtUpcoming = Utils.castView(view, R.id.travDoc_btnUpcoming, "field 'txtUpcoming'", TextView.class);
    upcomingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchPastToUpcoming();
      }
    });
    view = Utils.findRequiredView(source, R.id.travDoc_btnPast, "field 'txtPast' and method 'switchUpcomingToPast'");
    target.txtPast = Utils.castView(view, R.id.travDoc_btnPast, "field 'txtPast'", TextView.class);
    pastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchUpcomingToPast();
      }
    });
    // A single click on this view runs two target methods, so the description string names both of
    // them.
    view = Utils.findRequiredView(source, R.id.travDoc_btnCheck, "field 'txtCheck', method 'switchMapToCheck', and method 'btnPreTravelCheckClicked'");
    target.txtCheck = Utils.castView(view, R.id.travDoc_btnCheck, "field 'txtCheck'", TextView.class);
    checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // switchMapToCheck runs first and btnPreTravelCheckClicked second, in the same click; if
        // the first throws, the second is skipped.
        target.switchMapToCheck();
        target.btnPreTravelCheckClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.travDoc_btnMap, "field 'txtMap' and method 'switchCheckToMap'");
    target.txtMap = Utils.castView(view, R.id.travDoc_btnMap, "field 'txtMap'", TextView.class);
    mapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchCheckToMap();
      }
    });
    target.layAction = Utils.findRequiredViewAsType(source, R.id.lay_action, "field 'layAction'", LinearLayout.class);
    target.selectAllCb = Utils.findRequiredViewAsType(source, R.id.selectAllCb, "field 'selectAllCb'", CheckBox.class);
    target.webViewMap = Utils.findRequiredViewAsType(source, R.id.wv_map, "field 'webViewMap'", WebView.class);
    target.btnCheckParent = Utils.findRequiredViewAsType(source, R.id.btnCheckParent, "field 'btnCheckParent'", FrameLayout.class);
    target.lyParentPtcForm = Utils.findRequiredViewAsType(source, R.id.ptcFormParent, "field 'lyParentPtcForm'", LinearLayout.class);
    target.lyTopForm = Utils.findRequiredViewAsType(source, R.id.ly_topForm, "field 'lyTopForm'", LinearLayout.class);
    // Bound as a Button even though its parent btnCheckParent is a FrameLayout; only the button
    // itself receives the click listener, which calls btnCheckTrvlDoc.
    view = Utils.findRequiredView(source, R.id.actTravelDocs_btnCheck, "field 'btnCheckNow' and method 'btnCheckTrvlDoc'");
    target.btnCheckNow = Utils.castView(view, R.id.actTravelDocs_btnCheck, "field 'btnCheckNow'", Button.class);
    checkNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnCheckTrvlDoc();
      }
    });
    target.txtTitleTop = Utils.findRequiredViewAsType(source, R.id.txtTitleTop, "field 'txtTitleTop'", TextView.class);
    target.txtTripType = Utils.findRequiredViewAsType(source, R.id.rowActTravelDocs_lblTripType, "field 'txtTripType'", TextView.class);
    // From here to the end of the constructor, each id is wired only to a method. No target field
    // receives the view, so refreshView and the fields after it are the only hold the binding
    // keeps on these views.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnRefresh, "method 'refressPress'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refressPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnHome, "method 'homeLogoPress'");
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.homeLogoPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnMenu, "method 'toolBarMenuPress'");
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toolBarMenuPress();
      }
    });
    // R.id.btnCancel and R.id.cancelButton are different ids. This one calls cancelPress,
    // while the field btnCancel holds the view for cancelButton, which calls setBtnCancel.
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'cancelPress'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelPress();
      }
    });
    // Same method-only pattern; the target has no field for it, so deleteView is the only way
    // unbind can reach this listener.
    view = Utils.findRequiredView(source, R.id.btnDelete, "method 'deletePress'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deletePress();
      }
    });
  }

  /**
   * Clears what the constructor set, in three phases: the target's view fields first, then the
   * kept click listeners, then the parent's bindings.
   */
  @Override
  public void unbind() {
    PageTravelDocs target = this.target;
    // A second call fails here before anything is touched, so fields are never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the clearing below, so even if a later step throws, the binding already counts
    // as cleared and a retry throws instead of repeating the work.
    this.target = null;

    // Only the fields this class assigned are reset here. The five method-only views have no
    // field, and fields set by the parent binding are left to super.unbind.
    target.contentFlipper = null;
    target.txtMyLibrary = null;
    target.recyCreateTravel = null;
    target.switchTripType = null;
    target.txtSingleType = null;
    target.txtMultiType = null;
    target.lyPassport = null;
    target.lblTextPassport = null;
    target.spnPassport = null;
    target.spnPassportAdd = null;
    target.lyEntryPassport = null;
    target.lblPassport = null;
    target.lblPassportAdd = null;
    target.layoutCountryOfIssue = null;
    target.layoutDateOfExpiry = null;
    target.txtCountryOfIssue = null;
    target.txtDateOfExpiry = null;
    target.buttonOk = null;
    target.buttonCancel = null;
    target.lblVacc = null;
    target.lyVTL = null;
    target.divVTL = null;
    target.switchFullyVac = null;
    target.lblVTL = null;
    target.switchVTL = null;
    target.vtlTooltip = null;
    target.lyToolTipParent = null;
    target.txtTooltip = null;
    target.lyCountryHistoryMulti = null;
    target.lblCountryHistoryMulti = null;
    target.txtCountryHistoryMulti = null;
    target.dividerHistoryMulti = null;
    target.editPreTravelLibrary = null;
    target.destinationTxt = null;
    target.emptyList = null;
    target.rvPretravel = null;
    target.layContent = null;
    target.btnOptionOne = null;
    target.btnPrice = null;
    target.lyFooter = null;
    target.lyNotif = null;
    target.btnHide = null;
    target.btnBack = null;
    target.txtNotifVerification = null;
    target.btnCloseSearch = null;
    target.btnCancel = null;
    target.searchView = null;
    target.txtEmpty = null;
    target.lySearchContainer = null;
    target.lySelectorUpcomingPast = null;
    target.txtUpcoming = null;
    target.txtPast = null;
    target.txtCheck = null;
    target.txtMap = null;
    target.layAction = null;
    target.selectAllCb = null;
    target.webViewMap = null;
    target.btnCheckParent = null;
    target.lyParentPtcForm = null;
    target.lyTopForm = null;
    target.btnCheckNow = null;
    target.txtTitleTop = null;
    target.txtTripType = null;

    // Removing each listener drops the anonymous class's reference to the target, so a view that
    // outlives this binding no longer calls into the screen. The kept Views are all non-null at
    // this point because the constructor assigns every one of them before it returns.
    myLibraryView.setOnClickListener(null);
    myLibraryView = null;
    singleTypeView.setOnClickListener(null);
    singleTypeView = null;
    multiTypeView.setOnClickListener(null);
    multiTypeView = null;
    backView.setOnClickListener(null);
    backView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    upcomingView.setOnClickListener(null);
    upcomingView = null;
    pastView.setOnClickListener(null);
    pastView = null;
    checkView.setOnClickListener(null);
    checkView = null;
    mapView.setOnClickListener(null);
    mapView = null;
    checkNowView.setOnClickListener(null);
    checkNowView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    menuView.setOnClickListener(null);
    menuView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;

    // Called last, so the parent runs its own cleared-state check and releases the shared views
    // only after this screen's own state has been cleared.
    super.unbind();
  }
}
