/*
 * Wires the emergency-services screen's views into fields of a PageEmergencyServices instance and
 * routes their clicks to its handler methods. The constructor first lets the base binding attach
 * the inherited fields. It then looks up each view by id in the source view, casts it and stores
 * it on the target. For clickable views it also keeps the view in a private field here and
 * installs a debouncing listener that calls the target. unbind reverses this by clearing the
 * target's fields, detaching each listener it installed, and then letting the base class release
 * its own bindings; a second unbind throws.
 */
package com.selvilio.app.activity.emergency;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity_ViewBinding;
import com.selvilio.app.ui.FixedListView;

public class PageEmergencyServices_ViewBinding extends BaseHomeActivity_ViewBinding {
  /**
   * The screen whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private PageEmergencyServices target;

  /**
   * Each of the following View fields keeps a clicked view only so unbind can remove the listener
   * installed on it; the target has its own field for every one except refreshView.
   */
  private View btnMenuView;

  private View btnHomeView;

  private View btnBackView;

  private View btnYesView;

  private View btnNoView;

  private View buttonAddYourContactView;

  private View buttonAddEmergencyContactView;

  private View buttonAddEmergencyContactBelowView;

  private View btnArrowView;

  private View btnArrowUpView;

  private View refreshView;

  public PageEmergencyServices_ViewBinding(final PageEmergencyServices target, View source) {
    // Runs the base binding first so the inherited fields are set before this subclass's ones;
    // unbind mirrors this by calling super last.
    super(target, source);

    this.target = target;

    // Reused for each clickable view: the assignment inside the castView call captures the found
    // view so the next lines can store it and give it a listener.
    View view;
    // findRequiredView throws an IllegalStateException naming the quoted description if the id is
    // absent from source, and castView throws if the view is not an ImageView, so a mismatched
    // layout fails at bind time rather than later with a null field.
    target.btnMenu = Utils.castView(view = Utils.findRequiredView(source, R.id.tbToolbar_btnMenu, "field 'btnMenu' and method 'toolBarMenuPress'"), R.id.tbToolbar_btnMenu, "field 'btnMenu'", ImageView.class);
    this.btnMenuView = view;
    // DebouncingOnClickListener instances share one enabled flag that is turned back on by a post
    // to the main thread, so a second tap on any bound view before then is dropped, not only a
    // repeat on this button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toolBarMenuPress();
      }
    });
    target.btnHome = Utils.castView(view = Utils.findRequiredView(source, R.id.tbToolbar_btnHome, "field 'btnHome' and method 'homeLogoPress'"), R.id.tbToolbar_btnHome, "field 'btnHome'", ImageView.class);
    this.btnHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.homeLogoPress();
      }
    });
    target.btnBack = Utils.castView(view = Utils.findRequiredView(source, R.id.tbToolbar_btnBack, "field 'btnBack' and method 'backPress'"), R.id.tbToolbar_btnBack, "field 'btnBack'", ImageView.class);
    this.btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPress();
      }
    });
    // Views without handlers are fetched and cast in one call and need no private field here,
    // since there is no listener to remove later.
    target.searchBoxCountry = Utils.findRequiredViewAsType(source, R.id.searchCountryAutoComplete, "field 'searchBoxCountry'", TextView.class);
    target.countryName = Utils.findRequiredViewAsType(source, R.id.countryName, "field 'countryName'", TextView.class);
    target.listCall = Utils.findRequiredViewAsType(source, R.id.listCall, "field 'listCall'", RecyclerView.class);
    target.emergencyDetails = Utils.findRequiredViewAsType(source, R.id.emergencyDetails, "field 'emergencyDetails'", EditText.class);
    target.btnYes = Utils.castView(view = Utils.findRequiredView(source, R.id.btnYes, "field 'btnYes' and method 'btnYesClicked'"), R.id.btnYes, "field 'btnYes'", TextView.class);
    this.btnYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnYesClicked();
      }
    });
    target.btnNo = Utils.castView(view = Utils.findRequiredView(source, R.id.btnNo, "field 'btnNo' and method 'btnNoClicked'"), R.id.btnNo, "field 'btnNo'", TextView.class);
    this.btnNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnNoClicked();
      }
    });
    target.txtAddContact1 = Utils.findRequiredViewAsType(source, R.id.txtAddContact1, "field 'txtAddContact1'", TextView.class);
    target.txtAddContact2 = Utils.findRequiredViewAsType(source, R.id.txtAddContact2, "field 'txtAddContact2'", TextView.class);
    target.txtAddContact3 = Utils.findRequiredViewAsType(source, R.id.txtAddContact3, "field 'txtAddContact3'", TextView.class);
    target.txtEmgContactTitle = Utils.findRequiredViewAsType(source, R.id.txtEmgContactTitle, "field 'txtEmgContactTitle'", TextView.class);
    // The field txtEmpty is bound to the id textView102, whose name does not match the field, so
    // renaming either side needs this line checked.
    target.txtEmpty = Utils.findRequiredViewAsType(source, R.id.textView102, "field 'txtEmpty'", TextView.class);
    target.textShareNote = Utils.findRequiredViewAsType(source, R.id.textShareNote, "field 'textShareNote'", TextView.class);
    target.buttonAddYourContact = Utils.castView(view = Utils.findRequiredView(source, R.id.buttonAddYourContact, "field 'buttonAddYourContact' and method 'btnAddYourContactClicked'"), R.id.buttonAddYourContact, "field 'buttonAddYourContact'", LinearLayout.class);
    this.buttonAddYourContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnAddYourContactClicked();
      }
    });
    target.buttonAddEmergencyContact = Utils.castView(view = Utils.findRequiredView(source, R.id.buttonAddEmergencyContact, "field 'buttonAddEmergencyContact' and method 'btnAddEmContactClicked'"), R.id.buttonAddEmergencyContact, "field 'buttonAddEmergencyContact'", LinearLayout.class);
    this.buttonAddEmergencyContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnAddEmContactClicked();
      }
    });
    // Both add-emergency-contact buttons, this one and buttonAddEmergencyContact, call the same
    // handler btnAddEmContactClicked, so the target cannot tell from the call which one was
    // tapped.
    target.buttonAddEmergencyContactBelow = Utils.castView(view = Utils.findRequiredView(source, R.id.buttonAddEmergencyContactBelow, "field 'buttonAddEmergencyContactBelow' and method 'btnAddEmContactClicked'"), R.id.buttonAddEmergencyContactBelow, "field 'buttonAddEmergencyContactBelow'", LinearLayout.class);
    this.buttonAddEmergencyContactBelowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnAddEmContactClicked();
      }
    });
    target.listContact = Utils.findRequiredViewAsType(source, R.id.listContact, "field 'listContact'", FixedListView.class);
    target.listContactFull = Utils.findRequiredViewAsType(source, R.id.listContactFull, "field 'listContactFull'", FixedListView.class);
    target.noDataRow = Utils.findRequiredViewAsType(source, R.id.noDataRow, "field 'noDataRow'", LinearLayout.class);
    target.btnArrow = Utils.castView(view = Utils.findRequiredView(source, R.id.imageViewArrow, "field 'btnArrow' and method 'btnArrowClicked'"), R.id.imageViewArrow, "field 'btnArrow'", ImageView.class);
    this.btnArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnArrowClicked();
      }
    });
    target.btnArrowUp = Utils.castView(view = Utils.findRequiredView(source, R.id.imageViewArrowUp, "field 'btnArrowUp' and method 'btnArrowUpClicked'"), R.id.imageViewArrowUp, "field 'btnArrowUp'", ImageView.class);
    this.btnArrowUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnArrowUpClicked();
      }
    });
    // line1 and line2 are typed as plain View, so no cast is done and any view class at these ids
    // is accepted.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    // The refresh button has no field on the target, only a handler, so it is looked up by id
    // alone and held only in refreshView.
    view = Utils.findRequiredView(source, R.id.tbToolbar_btnRefresh, "method 'refressPress'");
    this.refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refressPress();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies to a local so the field can be cleared before the remaining work, making a repeated
    // call throw at once instead of nulling views twice.
    PageEmergencyServices target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields stops the screen from holding its views after unbind; target
    // code that reads them afterwards gets null.
    target.btnMenu = null;
    target.btnHome = null;
    target.btnBack = null;
    target.searchBoxCountry = null;
    target.countryName = null;
    target.listCall = null;
    target.emergencyDetails = null;
    target.btnYes = null;
    target.btnNo = null;
    target.txtAddContact1 = null;
    target.txtAddContact2 = null;
    target.txtAddContact3 = null;
    target.txtEmgContactTitle = null;
    target.txtEmpty = null;
    target.textShareNote = null;
    target.buttonAddYourContact = null;
    target.buttonAddEmergencyContact = null;
    target.buttonAddEmergencyContactBelow = null;
    target.listContact = null;
    target.listContactFull = null;
    target.noDataRow = null;
    target.btnArrow = null;
    target.btnArrowUp = null;
    target.line1 = null;
    target.line2 = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // target, so the views no longer keep the screen reachable.
    this.btnMenuView.setOnClickListener(null);
    this.btnMenuView = null;
    this.btnHomeView.setOnClickListener(null);
    this.btnHomeView = null;
    this.btnBackView.setOnClickListener(null);
    this.btnBackView = null;
    this.btnYesView.setOnClickListener(null);
    this.btnYesView = null;
    this.btnNoView.setOnClickListener(null);
    this.btnNoView = null;
    this.buttonAddYourContactView.setOnClickListener(null);
    this.buttonAddYourContactView = null;
    this.buttonAddEmergencyContactView.setOnClickListener(null);
    this.buttonAddEmergencyContactView = null;
    this.buttonAddEmergencyContactBelowView.setOnClickListener(null);
    this.buttonAddEmergencyContactBelowView = null;
    this.btnArrowView.setOnClickListener(null);
    this.btnArrowView = null;
    this.btnArrowUpView.setOnClickListener(null);
    this.btnArrowUpView = null;
    this.refreshView.setOnClickListener(null);
    this.refreshView = null;

    // The base class releases its fields last, the reverse of the constructor's order.
    super.unbind();
  }
}
