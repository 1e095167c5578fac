/*
 * Binds the travel-document overview screen onto its target: toolbar buttons, arrival and country
 * texts, arrow images, five message lists, and section rows that open further advice. It builds on
 * the shared home-screen bindings. The constructor runs bind with Finder.VIEW on the root view;
 * bind lets the base class bind first, then assigns each required view to a target field and wires
 * nine click listeners to target methods. The nested unbinder stores those nine clicked views, and
 * on unbind it removes their listeners and nulls every target field bind set, after the base class
 * clears its own.
 */
package com.selvilio.app.activity.traveldocs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity$$ViewBinder;
import com.selvilio.app.ui.FixedListView;

/**
 * This object is the Unbinder handed back to the caller; its unbind only forwards to the unbinder
 * bind produced.
 */
public class PageTravelDocView_ViewBinding<T extends com.selvilio.app.activity.traveldocs.PageTravelDocView> extends BaseHomeActivity$$ViewBinder<T> implements Unbinder {
  /**
   * Unbinder of the bind the constructor runs; ButterKnife.bind calls the constructor.
   */
  private final Unbinder binding;

  /**
   * All lookups in bind are required, so the layout behind source must contain every id or
   * construction throws.
   */
  public PageTravelDocView_ViewBinding(T target, View source) {
    binding = bind(Finder.VIEW, target, source);
  }

  @Override
  public void unbind() {
    binding.unbind();
  }

  /**
   * The base class binds first; its returned unbinder is cast to TravelDocViewUnbinder, which
   * works because createUnbinder below returns that type.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    TravelDocViewUnbinder unbinder = (TravelDocViewUnbinder) super.bind(finder, target, source);

    View view;
    // The home button is both stored in toolbarHome and wired to homeLogoPress, so a single lookup
    // serves the field and the listener.
    view = finder.findRequiredView(source, R.id.tbToolbar_btnHome, "field 'toolbarHome' and method 'homeLogoPress'");
    target.toolbarHome = finder.castView(view, R.id.tbToolbar_btnHome, "field 'toolbarHome'");
    // Keeping the view on the unbinder lets unbindViews remove its listener separately from
    // nulling target.toolbarHome.
    unbinder.homeButton = view;
    // The debouncing listener ignores a click that comes right after one still being handled, so a
    // quick double tap triggers homeLogoPress once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.homeLogoPress();
      }
    });
    // The refresh button follows the same field-plus-listener pattern as the home button.
    view = finder.findRequiredView(source, R.id.tbToolbar_btnRefresh, "field 'toolbarRefresh' and method 'refressPress'");
    target.toolbarRefresh = finder.castView(view, R.id.tbToolbar_btnRefresh, "field 'toolbarRefresh'");
    unbinder.refreshButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.refressPress();
      }
    });
    // These display-only views get a field but no listener, so the unbinder does not need to keep
    // them; castView throws with the description if the view's type does not fit the field.
    target.txtArrival = finder.castView(finder.findRequiredView(source, R.id.actTrvlDocView_arrival, "field 'txtArrival'"), R.id.actTrvlDocView_arrival, "field 'txtArrival'");
    target.txtCountry = finder.castView(finder.findRequiredView(source, R.id.actTrvlDocView_country, "field 'txtCountry'"), R.id.actTrvlDocView_country, "field 'txtCountry'");
    target.txtPassportDetail = finder.castView(finder.findRequiredView(source, R.id.actTrvlDocView_passportDetail, "field 'txtPassportDetail'"), R.id.actTrvlDocView_passportDetail, "field 'txtPassportDetail'");
    // imgArrow0 to imgArrow4 map to the ids arrow0, arrow, arrow_2, arrow_3 and arrow_4 in that
    // order.
    target.imgArrow0 = finder.castView(finder.findRequiredView(source, R.id.actTrvlDocView_arrow0, "field 'imgArrow0'"), R.id.actTrvlDocView_arrow0, "field 'imgArrow0'");
    target.imgArrow = finder.castView(finder.findRequiredView(source, R.id.actTrvlDocView_arrow, "field 'imgArrow'"), R.id.actTrvlDocView_arrow, "field 'imgArrow'");
    target.imgArrow2 = finder.castView(finder.findRequiredView(source, R.id.actTrvlDocView_arrow_2, "field 'imgArrow2'"), R.id.actTrvlDocView_arrow_2, "field 'imgArrow2'");
    target.imgArrow3 = finder.castView(finder.findRequiredView(source, R.id.actTrvlDocView_arrow_3, "field 'imgArrow3'"), R.id.actTrvlDocView_arrow_3, "field 'imgArrow3'");
    target.imgArrow4 = finder.castView(finder.findRequiredView(source, R.id.actTrvlDocView_arrow_4, "field 'imgArrow4'"), R.id.actTrvlDocView_arrow_4, "field 'imgArrow4'");
    // The five message lists bind to the level1 to level5 ids one for one.
    target.listLevel1Messages = finder.castView(finder.findRequiredView(source, R.id.actTrvlDocView_level1Messages, "field 'listLevel1Messages'"), R.id.actTrvlDocView_level1Messages, "field 'listLevel1Messages'");
    target.listLevel2Messages = finder.castView(finder.findRequiredView(source, R.id.actTrvlDocView_level2Messages, "field 'listLevel2Messages'"), R.id.actTrvlDocView_level2Messages, "field 'listLevel2Messages'");
    target.listLevel3Messages = finder.castView(finder.findRequiredView(source, R.id.actTrvlDocView_level3Messages, "field 'listLevel3Messages'"), R.id.actTrvlDocView_level3Messages, "field 'listLevel3Messages'");
    target.listLevel4Messages = finder.castView(finder.findRequiredView(source, R.id.actTrvlDocView_level4Messages, "field 'listLevel4Messages'"), R.id.actTrvlDocView_level4Messages, "field 'listLevel4Messages'");
    target.listLevel5Messages = finder.castView(finder.findRequiredView(source, R.id.actTrvlDocView_level5Messages, "field 'listLevel5Messages'"), R.id.actTrvlDocView_level5Messages, "field 'listLevel5Messages'");
    // The other-entry-advice row is stored in lyListLevel2Messages and also triggers
    // otherEntryAdviceClick; the health and customs rows below pair with lyListLevel3Messages and
    // lyListLevel4Messages the same way.
    view = finder.findRequiredView(source, R.id.actTrvlDocView_otherEntryAdvice, "field 'lyListLevel2Messages' and method 'otherEntryAdviceClick'");
    target.lyListLevel2Messages = finder.castView(view, R.id.actTrvlDocView_otherEntryAdvice, "field 'lyListLevel2Messages'");
    unbinder.otherEntryButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.otherEntryAdviceClick();
      }
    });
    view = finder.findRequiredView(source, R.id.actTrvlDocView_health, "field 'lyListLevel3Messages' and method 'healthClick'");
    target.lyListLevel3Messages = finder.castView(view, R.id.actTrvlDocView_health, "field 'lyListLevel3Messages'");
    unbinder.healthButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.healthClick();
      }
    });
    view = finder.findRequiredView(source, R.id.actTrvlDocView_customs, "field 'lyListLevel4Messages' and method 'customsClick'");
    target.lyListLevel4Messages = finder.castView(view, R.id.actTrvlDocView_customs, "field 'lyListLevel4Messages'");
    unbinder.customsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.customsClick();
      }
    });
    // From here on, the back, menu, visa-information and additional-rules views get a listener but
    // no target field; the unbinder's reference is the only one kept for removing it.
    view = finder.findRequiredView(source, R.id.tbToolbar_btnBack, "method 'backPress'");
    unbinder.backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.backPress();
      }
    });
    view = finder.findRequiredView(source, R.id.tbToolbar_btnMenu, "method 'toolBarMenuPress'");
    unbinder.menuButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toolBarMenuPress();
      }
    });
    view = finder.findRequiredView(source, R.id.actTrvlDocView_visaInformation, "method 'visaInformationClick'");
    unbinder.visaButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.visaInformationClick();
      }
    });
    view = finder.findRequiredView(source, R.id.actTrvlDocView_additionalRules, "method 'additionalRulesClick'");
    unbinder.additionalRulesButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.additionalRulesClick();
      }
    });
    // The returned unbinder now holds all nine clicked views that unbindViews relies on.
    return unbinder;
  }

  /**
   * The base class calls this to create the unbinder, which gives bind the subtype with the view
   * fields it fills.
   */
  @Override protected TravelDocViewUnbinder<T> createUnbinder(T target) {
    return new TravelDocViewUnbinder<T>(target);
  }

  /**
   * Holds the nine views that received listeners in bind, in package-private fields bind assigns
   * directly.
   */
  protected static class TravelDocViewUnbinder<T extends com.selvilio.app.activity.traveldocs.PageTravelDocView> extends BaseHomeActivity$$ViewBinder.BaseHomeUnbinder<T> {
    View homeButton;

    View refreshButton;

    View backButton;

    View menuButton;

    View visaButton;

    View otherEntryButton;

    View healthButton;

    View customsButton;

    View additionalRulesButton;

    protected TravelDocViewUnbinder(final T target) {
      super(target);
    }

    /**
     * The base clearing runs first; then each listener bind added is removed and each target field
     * bind set is nulled, so the target keeps no views from this hierarchy after unbind.
     */
    @Override protected void unbindViews(T target) {
      super.unbindViews(target);
      homeButton.setOnClickListener(null);
      target.toolbarHome = null;
      refreshButton.setOnClickListener(null);
      target.toolbarRefresh = null;
      target.txtArrival = null;
      target.txtCountry = null;
      target.txtPassportDetail = null;
      target.imgArrow0 = null;
      target.imgArrow = null;
      target.imgArrow2 = null;
      target.imgArrow3 = null;
      target.imgArrow4 = null;
      target.listLevel1Messages = null;
      target.listLevel2Messages = null;
      target.listLevel3Messages = null;
      target.listLevel4Messages = null;
      target.listLevel5Messages = null;
      // For the three section rows, the listener is removed through the unbinder's copy before the
      // matching target field is nulled; both references point at the same view.
      otherEntryButton.setOnClickListener(null);
      target.lyListLevel2Messages = null;
      healthButton.setOnClickListener(null);
      target.lyListLevel3Messages = null;
      customsButton.setOnClickListener(null);
      target.lyListLevel4Messages = null;
      // These four views had no target field, so removing their listeners is all that remains.
      backButton.setOnClickListener(null);
      menuButton.setOnClickListener(null);
      visaButton.setOnClickListener(null);
      additionalRulesButton.setOnClickListener(null);
    }
  }
}
