/*
 * Binds a PageSettingRegionalSettings screen to its layout. The constructor finds the spinners for
 * date, time, timezone and currency, the temperature rows and their checkmarks, the
 * residence-empty texts and ten title texts, and stores each one in a target field. It installs
 * debounced click listeners that route taps to the target's handler methods. Several views share a
 * handler: both temperature rows call onClickLayout with the tapped view, and both residence-empty
 * texts call setOnClickWhenResidenceCountryEmpty. unbind clears every field and listener and then
 * calls the base unbind; it works once and throws on a second call.
 */
package com.selvilio.app.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity_ViewBinding;

public class PageSettingRegionalSettings_ViewBinding extends BaseHomeActivity_ViewBinding {
  /**
   * Holds the bound screen from construction until unbind, which sets it to null to block a
   * repeated unbind.
   */
  private PageSettingRegionalSettings activity;

  /**
   * Each of the ten private View fields keeps one clickable view so that unbind can remove its
   * listener; back is reachable only through viewBack.
   */
  private View viewHome;

  private View viewRefresh;

  private View viewSwitchTime;

  private View viewCelcius;

  private View viewFahrenheit;

  private View viewTimezoneArrow;

  private View viewResidenceEmpty;

  private View viewCurrencyArrow;

  private View viewResidenceEmptyCurrency;

  private View viewBack;

  public PageSettingRegionalSettings_ViewBinding(PageSettingRegionalSettings target, View source) {
    super(target, source);

    this.activity = target;

    View view;
    // Required lookups throw IllegalStateException using the description string if an id is
    // absent, and castView throws on a type mismatch, so the layout must contain every view bound
    // below.
    target.tbToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tbToolbar_lblTitle, "field 'tbToolbarTitle'", TextView.class);
    // The spinners are bound as fields only; this binding attaches no selection or click listener
    // to them.
    target.spnDateFormat = Utils.findRequiredViewAsType(source, R.id.settingDateFormat_spnDate, "field 'spnDateFormat'", Spinner.class);
    target.spnTimeFormat = Utils.findRequiredViewAsType(source, R.id.settingDateFormat_spnTime, "field 'spnTimeFormat'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome' and method 'homeLogoPress'");
    target.tbToolbarBtnHome = Utils.castView(view, R.id.tbToolbar_btnHome, "field 'tbToolbarBtnHome'", ImageView.class);
    viewHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.homeLogoPress();
      }
    });
    target.tbMenu = Utils.findRequiredViewAsType(source, R.id.tbToolbar_btnMenu, "field 'tbMenu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnRefresh, "field 'tbToolbarRefresh' and method 'refressPress'");
    target.tbToolbarRefresh = Utils.castView(view, R.id.tbToolbar_btnRefresh, "field 'tbToolbarRefresh'", ImageView.class);
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refressPress();
      }
    });
    // lySwitchTime calls layoutOnClick without the view, since only this one view is routed to
    // that method.
    view = Utils.findRequiredView(source, R.id.lySwitchTime, "field 'lySwitchTime' and method 'layoutOnClick'");
    target.lySwitchTime = Utils.castView(view, R.id.lySwitchTime, "field 'lySwitchTime'", RelativeLayout.class);
    viewSwitchTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.layoutOnClick();
      }
    });
    target.imgCheckmark = Utils.findRequiredViewAsType(source, R.id.imgCheckmark, "field 'imgCheckmark'", ImageView.class);
    // The Celsius and Fahrenheit rows share onClickLayout and pass the tapped view v, so the
    // handler tells them apart by that argument; for example, tapping lyTemperatureFahrenheit
    // calls onClickLayout with that LinearLayout.
    view = Utils.findRequiredView(source, R.id.lyTemperatureCelcius, "field 'lyTemperatureCelcius' and method 'onClickLayout'");
    target.lyTemperatureCelcius = Utils.castView(view, R.id.lyTemperatureCelcius, "field 'lyTemperatureCelcius'", LinearLayout.class);
    viewCelcius = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLayout(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyTemperatureFahrenheit, "field 'lyTemperatureFahrenheit' and method 'onClickLayout'");
    target.lyTemperatureFahrenheit = Utils.castView(view, R.id.lyTemperatureFahrenheit, "field 'lyTemperatureFahrenheit'", LinearLayout.class);
    viewFahrenheit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLayout(v);
      }
    });
    // The checkmark containers are bound without listeners; only the rows above react to taps.
    target.lyCheckMarkCelcius = Utils.findRequiredViewAsType(source, R.id.lyCheckMarkCelcius, "field 'lyCheckMarkCelcius'", RelativeLayout.class);
    target.lyCheckMarkFahrenheit = Utils.findRequiredViewAsType(source, R.id.lyCheckMarkFahrenheit, "field 'lyCheckMarkFahrenheit'", RelativeLayout.class);
    target.spnTimezone = Utils.findRequiredViewAsType(source, R.id.pageRegionalSetting_timezoneSpinner, "field 'spnTimezone'", Spinner.class);
    // Each arrow image gets its own handler, onArrowTimezoneClicked here and
    // onArrowCurrencyClicked below, so the two arrows never share a callback.
    view = Utils.findRequiredView(source, R.id.pageRegionalSetting_timezoneArrow, "field 'timezoneArrow' and method 'onArrowTimezoneClicked'");
    target.timezoneArrow = Utils.castView(view, R.id.pageRegionalSetting_timezoneArrow, "field 'timezoneArrow'", ImageView.class);
    viewTimezoneArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onArrowTimezoneClicked();
      }
    });
    // This text and textResidenceEmptyCurrency both call setOnClickWhenResidenceCountryEmpty, so
    // tapping either one runs the same code.
    view = Utils.findRequiredView(source, R.id.pageRegionalSetting_textResidenceEmpty, "field 'textResidenceEmpty' and method 'setOnClickWhenResidenceCountryEmpty'");
    target.textResidenceEmpty = Utils.castView(view, R.id.pageRegionalSetting_textResidenceEmpty, "field 'textResidenceEmpty'", TextView.class);
    viewResidenceEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClickWhenResidenceCountryEmpty();
      }
    });
    target.spnCurrency = Utils.findRequiredViewAsType(source, R.id.pageRegionalSetting_currencySpinner, "field 'spnCurrency'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.pageRegionalSetting_currencyArrow, "field 'currencyArrow' and method 'onArrowCurrencyClicked'");
    target.currencyArrow = Utils.castView(view, R.id.pageRegionalSetting_currencyArrow, "field 'currencyArrow'", ImageView.class);
    viewCurrencyArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onArrowCurrencyClicked();
      }
    });
    // The second view routed to setOnClickWhenResidenceCountryEmpty; it keeps its own View field
    // so that unbind can detach both listeners separately.
    view = Utils.findRequiredView(source, R.id.pageRegionalSetting_textResidenceEmptyCurrency, "field 'textResidenceEmptyCurrency' and method 'setOnClickWhenResidenceCountryEmpty'");
    target.textResidenceEmptyCurrency = Utils.castView(view, R.id.pageRegionalSetting_textResidenceEmptyCurrency, "field 'textResidenceEmptyCurrency'", TextView.class);
    viewResidenceEmptyCurrency = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClickWhenResidenceCountryEmpty();
      }
    });
    // Ten required TextViews, txtTitle1 to txtTitle10; construction fails if any of these ids is
    // missing.
    target.txtTitle1 = Utils.findRequiredViewAsType(source, R.id.txtTitle1, "field 'txtTitle1'", TextView.class);
    target.txtTitle2 = Utils.findRequiredViewAsType(source, R.id.txtTitle2, "field 'txtTitle2'", TextView.class);
    target.txtTitle3 = Utils.findRequiredViewAsType(source, R.id.txtTitle3, "field 'txtTitle3'", TextView.class);
    target.txtTitle4 = Utils.findRequiredViewAsType(source, R.id.txtTitle4, "field 'txtTitle4'", TextView.class);
    target.txtTitle5 = Utils.findRequiredViewAsType(source, R.id.txtTitle5, "field 'txtTitle5'", TextView.class);
    target.txtTitle6 = Utils.findRequiredViewAsType(source, R.id.txtTitle6, "field 'txtTitle6'", TextView.class);
    target.txtTitle7 = Utils.findRequiredViewAsType(source, R.id.txtTitle7, "field 'txtTitle7'", TextView.class);
    target.txtTitle8 = Utils.findRequiredViewAsType(source, R.id.txtTitle8, "field 'txtTitle8'", TextView.class);
    target.txtTitle9 = Utils.findRequiredViewAsType(source, R.id.txtTitle9, "field 'txtTitle9'", TextView.class);
    target.txtTitle10 = Utils.findRequiredViewAsType(source, R.id.txtTitle10, "field 'txtTitle10'", TextView.class);
    // Back gets a listener but no target field, so unbind reaches it only through viewBack.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "method 'backPress'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPress();
      }
    });
  }

  @Override
  public void unbind() {
    PageSettingRegionalSettings target = this.activity;
    // Clearing activity next makes a repeated unbind stop here before it touches any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Clears each of the 28 fields the constructor set, so the activity keeps no references into
    // the old layout.
    target.tbToolbarTitle = null;
    target.spnDateFormat = null;
    target.spnTimeFormat = null;
    target.tbToolbarBtnHome = null;
    target.tbMenu = null;
    target.tbToolbarRefresh = null;
    target.lySwitchTime = null;
    target.imgCheckmark = null;
    target.lyTemperatureCelcius = null;
    target.lyTemperatureFahrenheit = null;
    target.lyCheckMarkCelcius = null;
    target.lyCheckMarkFahrenheit = null;
    target.spnTimezone = null;
    target.timezoneArrow = null;
    target.textResidenceEmpty = null;
    target.spnCurrency = null;
    target.currencyArrow = null;
    target.textResidenceEmptyCurrency = null;
    target.txtTitle1 = null;
    target.txtTitle2 = null;
    target.txtTitle3 = null;
    target.txtTitle4 = null;
    target.txtTitle5 = null;
    target.txtTitle6 = null;
    target.txtTitle7 = null;
    target.txtTitle8 = null;
    target.txtTitle9 = null;
    target.txtTitle10 = null;

    // The ten anonymous listeners capture target, so each is removed to stop the views from
    // keeping the activity reachable.
    viewHome.setOnClickListener(null);
    viewHome = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
    viewSwitchTime.setOnClickListener(null);
    viewSwitchTime = null;
    viewCelcius.setOnClickListener(null);
    viewCelcius = null;
    viewFahrenheit.setOnClickListener(null);
    viewFahrenheit = null;
    viewTimezoneArrow.setOnClickListener(null);
    viewTimezoneArrow = null;
    viewResidenceEmpty.setOnClickListener(null);
    viewResidenceEmpty = null;
    viewCurrencyArrow.setOnClickListener(null);
    viewCurrencyArrow = null;
    viewResidenceEmptyCurrency.setOnClickListener(null);
    viewResidenceEmptyCurrency = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    // Runs last, so the base binding clears its own views only after this subclass has released
    // its own.
    super.unbind();
  }
}
