/*
 * Binding runs in the constructor: the base class binds its views first, then each field here is
 * looked up in the source view and assigned to the activity. Views that also get a click handler
 * are kept in private fields so unbind() can detach their listeners later. unbind() works once: it
 * nulls target, the activity's fields and the kept views, then hands over to the base class.
 */
package com.selvilio.app.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity_ViewBinding;

/**
 * Binds the views and click handlers of PageCovidTestSites (ButterKnife's generated form), and clears
 * them again in unbind().
 */
public class PageCovidTestSites_ViewBinding extends BaseHomeActivity_ViewBinding {
  /**
   * Non-null while bound, and unbind() uses it as the one-shot flag.
   */
  private PageCovidTestSites target;

  /**
   * Each kept view belongs to one click handler below. It is held separately because the
   * activity's matching field is nulled before the listeners are removed.
   */
  private View viewbtn_find;

  private View viewbtnClear;

  private View viewbtnLocation;

  private View viewtbToolbar_btnBack;

  private View viewtbToolbar_btnMenu;

  private View viewtxtAlternativeMap;

  @UiThread
  public PageCovidTestSites_ViewBinding(PageCovidTestSites target) {
    // For an activity, the decor view is the window's root, so every id of the content layout and
    // the toolbar can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PageCovidTestSites_ViewBinding(final PageCovidTestSites target, View source) {
    // super binds the base activity's views before this class touches the shared target.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws, with the quoted field name, when the id is missing or the
    // view is not of the given class.
    target.addressSearch = Utils.findRequiredViewAsType(source, R.id.addressSearch, "field 'addressSearch'", AutoCompleteTextView.class);
    target.radiusText = Utils.findRequiredViewAsType(source, R.id.radiusText, "field 'radiusText'", EditText.class);
    target.listResults = Utils.findRequiredViewAsType(source, R.id.listResults, "field 'listResults'", ExpandableListView.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.infoLayout, "field 'infoLayout'", LinearLayout.class);
    target.searchResultLayout = Utils.findRequiredViewAsType(source, R.id.searchResultLayout, "field 'searchResultLayout'", LinearLayout.class);
    // A view that is both a field and a click target is found once, cast for the field, and kept
    // for unbind().
    view = Utils.findRequiredView(source, R.id.btn_find, "field 'btnFind' and method 'findTestSites'");
    target.btnFind = Utils.castView(view, R.id.btn_find, "field 'btnFind'", Button.class);
    viewbtn_find = view;
    // DebouncingOnClickListener ignores a click that comes too soon after another, so a quick
    // double tap cannot start two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findTestSites();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClear, "field 'btnClear' and method 'btnClearClicked'");
    target.btnClear = Utils.castView(view, R.id.btnClear, "field 'btnClear'", AppCompatImageView.class);
    viewbtnClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClearClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLocation, "field 'btnLocation' and method 'btnLocationClicked'");
    target.btnLocation = Utils.castView(view, R.id.btnLocation, "field 'btnLocation'", ImageView.class);
    viewbtnLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnLocationClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "field 'btnBack' and method 'backPress'");
    target.btnBack = Utils.castView(view, R.id.tbToolbar_btnBack, "field 'btnBack'", ImageView.class);
    viewtbToolbar_btnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPress();
      }
    });
    // btnHome and btnRefresh are bound as fields only. No listener is set on them here, so no view
    // is kept for them.
    target.btnHome = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnHome, "field 'btnHome'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnMenu, "field 'btnMenu' and method 'toolBarMenuPress'");
    target.btnMenu = Utils.castView(view, R.id.tbToolbar_btnMenu, "field 'btnMenu'", ImageView.class);
    viewtbToolbar_btnMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolBarMenuPress();
      }
    });
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnRefresh, "field 'btnRefresh'", ImageView.class);
    target.lblSearchRadius = Utils.findRequiredViewAsType(source, R.id.lblSearchRadius, "field 'lblSearchRadius'", TextView.class);
    target.lblKm = Utils.findRequiredViewAsType(source, R.id.lblKm, "field 'lblKm'", TextView.class);
    target.txtInfo = Utils.findRequiredViewAsType(source, R.id.txtInfo, "field 'txtInfo'", TextView.class);
    // The id txtAlternativeMap is bound to the field txtAlter.
    view = Utils.findRequiredView(source, R.id.txtAlternativeMap, "field 'txtAlter' and method 'btnAlternativeMapClicked'");
    target.txtAlter = Utils.castView(view, R.id.txtAlternativeMap, "field 'txtAlter'", TextView.class);
    viewtxtAlternativeMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAlternativeMapClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PageCovidTestSites target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a second unbind() throws at the check above.
    this.target = null;

    target.addressSearch = null;
    target.radiusText = null;
    target.listResults = null;
    target.infoLayout = null;
    target.searchResultLayout = null;
    target.btnFind = null;
    target.btnClear = null;
    target.btnLocation = null;
    target.btnBack = null;
    target.btnHome = null;
    target.btnMenu = null;
    target.btnRefresh = null;
    target.lblSearchRadius = null;
    target.lblKm = null;
    target.txtInfo = null;
    target.txtAlter = null;

    // Each anonymous listener holds the activity as its captured target, and removing the listener
    // breaks that link from the view.
    viewbtn_find.setOnClickListener(null);
    viewbtn_find = null;
    viewbtnClear.setOnClickListener(null);
    viewbtnClear = null;
    viewbtnLocation.setOnClickListener(null);
    viewbtnLocation = null;
    viewtbToolbar_btnBack.setOnClickListener(null);
    viewtbToolbar_btnBack = null;
    viewtbToolbar_btnMenu.setOnClickListener(null);
    viewtbToolbar_btnMenu = null;
    viewtxtAlternativeMap.setOnClickListener(null);
    viewtxtAlternativeMap = null;

    // The base class releases its own bindings last, after this class is done with target.
    super.unbind();
  }
}
