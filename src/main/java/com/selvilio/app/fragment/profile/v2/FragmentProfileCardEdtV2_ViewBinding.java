/*
 * Connects a card-editing fragment to its inflated layout. The constructor finds each required
 * view by resource id, casts it to the type of the matching fragment field and assigns it to that
 * field. For clickable views it also attaches a debounced click listener that calls a handler
 * method on the fragment, and it keeps its own reference to each such view. unbind must run once,
 * after the constructor: it nulls every fragment field, detaches every listener and clears target,
 * so a second call throws.
 */
package com.selvilio.app.fragment.profile.v2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.selvilio.app.R;
import com.selvilio.app.ui.UniversalPickerTextView;

/**
 * Each instance serves one fragment and one inflated view, from construction until its single
 * unbind call.
 */
public class FragmentProfileCardEdtV2_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which nulls it; that null is how unbind recognises a
   * second call.
   */
  private FragmentProfileCardEdtV2 target;

  /**
   * Kept apart from target.txtIssuingCountry so unbind can still reach the view to remove its
   * listener after it has nulled the fragment field.
   */
  private View issuingCountryView;

  private View deleteButton;

  private View saveButton;

  private View copyButton;

  private View callContactButton;

  private View callHotlineButton;

  /**
   * The ten label fields from here on exist only for click handling: the fragment gets no field
   * for them, so these are the only references unbind uses to detach their listeners.
   */
  private View cardTypeLabel;

  private View cardCompanyLabel;

  private View issuingBankLabel;

  private View issuingCountryLabel;

  private View currencyLabel;

  private View nameOnCardLabel;

  private View cardNumberLabel;

  private View validThruLabel;

  private View contactNoLabel;

  private View hotlineLabel;

  /**
   * source is the root of the inflated layout. findRequiredView and castView throw instead of
   * returning null when an id is missing or a view has an incompatible type, and strings such as
   * "field 'spnCardType'" name the failed binding in that exception. A layout change therefore
   * fails here, at bind time, not later inside a handler.
   */
  public FragmentProfileCardEdtV2_ViewBinding(final FragmentProfileCardEdtV2 target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: it is found once, cast into the
    // fragment field, stored in this object, then given its listener.
    View view;
    target.spnCardType = Utils.findRequiredViewAsType(source, R.id.rowCardsEdt_cardType, "field 'spnCardType'", Spinner.class);
    target.spnCardCompany = Utils.findRequiredViewAsType(source, R.id.rowCardsEdt_cardCompany, "field 'spnCardCompany'", Spinner.class);
    target.txtIssuingBank = Utils.findRequiredViewAsType(source, R.id.rowCardsEdt_issuingBank, "field 'txtIssuingBank'", EditText.class);
    // The description names both the field and the method because a single lookup serves both
    // bindings.
    view = Utils.findRequiredView(source, R.id.rowCardsTxt_issuingCountry, "field 'txtIssuingCountry' and method 'launchCountrySelector'");
    target.txtIssuingCountry = Utils.castView(view, R.id.rowCardsTxt_issuingCountry, "field 'txtIssuingCountry'", UniversalPickerTextView.class);
    issuingCountryView = view;
    // A debouncing listener ignores a further click on any debounced view until the current
    // click's re-enable step has run, so a fast double tap calls launchCountrySelector once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // target here is the final constructor parameter, which the anonymous listener captures;
        // the view therefore keeps the fragment reachable until unbind clears the listener.
        target.launchCountrySelector();
      }
    });
    target.spnCurrency = Utils.findRequiredViewAsType(source, R.id.rowCardsEdt_currency, "field 'spnCurrency'", Spinner.class);
    target.txtNameOnCard = Utils.findRequiredViewAsType(source, R.id.rowCardsEdt_nameOnCard, "field 'txtNameOnCard'", EditText.class);
    target.txtCardNo = Utils.findRequiredViewAsType(source, R.id.rowCardsEdt_cardNumber, "field 'txtCardNo'", EditText.class);
    target.txtValidTHRU = Utils.findRequiredViewAsType(source, R.id.rowCardsEdt_validThru, "field 'txtValidTHRU'", TextView.class);
    target.txtContactNo = Utils.findRequiredViewAsType(source, R.id.rowCardsEdt_contactNo, "field 'txtContactNo'", EditText.class);
    target.txtHotline = Utils.findRequiredViewAsType(source, R.id.rowCardsEdt_hotline, "field 'txtHotline'", TextView.class);
    // Both error views are bound as EditText, so the layout must declare these ids as EditText or
    // a subclass, or the cast throws.
    target.txtTypeError = Utils.findRequiredViewAsType(source, R.id.rowCardsEdt_cardTypeError, "field 'txtTypeError'", EditText.class);
    target.txtCompanyError = Utils.findRequiredViewAsType(source, R.id.rowCardsEdt_cardCompanyError, "field 'txtCompanyError'", EditText.class);
    // Bound as a field only; no listener is attached here, so any reaction to this button has to
    // be set up by the fragment itself.
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.rowFooterListview_btnCancel, "field 'btnCancel'", Button.class);
    view = Utils.findRequiredView(source, R.id.rowFooterListview_btnDelete, "field 'btnDelete' and method 'btnDeleteCardClicked'");
    target.btnDelete = Utils.castView(view, R.id.rowFooterListview_btnDelete, "field 'btnDelete'", Button.class);
    deleteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnDeleteCardClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rowFooterListview_btnSave, "field 'btnSave' and method 'btnSaveCardClicked'");
    target.btnSave = Utils.castView(view, R.id.rowFooterListview_btnSave, "field 'btnSave'", Button.class);
    saveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnSaveCardClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rowCards_btnCopyCardNumber, "field 'btnCopy' and method 'btnCopyCardNumberClicked'");
    target.btnCopy = Utils.castView(view, R.id.rowCards_btnCopyCardNumber, "field 'btnCopy'", Button.class);
    copyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnCopyCardNumberClicked();
      }
    });
    // Clicks go to btnCopyContactClicked, the method named in the description string; renaming the
    // fragment method needs this call and that string changed together.
    view = Utils.findRequiredView(source, R.id.rowCards_btnCallCardContact, "field 'btnCallContact' and method 'btnCopyContactClicked'");
    target.btnCallContact = Utils.castView(view, R.id.rowCards_btnCallCardContact, "field 'btnCallContact'", Button.class);
    callContactButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnCopyContactClicked();
      }
    });
    // Same pattern as the contact button: field btnCallHotline, handler btnCopyHotlineClicked.
    view = Utils.findRequiredView(source, R.id.rowCards_btnCallCardHotline, "field 'btnCallHotline' and method 'btnCopyHotlineClicked'");
    target.btnCallHotline = Utils.castView(view, R.id.rowCards_btnCallCardHotline, "field 'btnCallHotline'", Button.class);
    callHotlineButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnCopyHotlineClicked();
      }
    });
    // The banner pager, tabs, arrows, counter and ten title views are field-only bindings with no
    // listeners.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.bannerPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.leftArrow = Utils.findRequiredViewAsType(source, R.id.leftArrow, "field 'leftArrow'", ImageView.class);
    target.rightArrow = Utils.findRequiredViewAsType(source, R.id.rightArrow, "field 'rightArrow'", ImageView.class);
    target.counter = Utils.findRequiredViewAsType(source, R.id.counter, "field 'counter'", TextView.class);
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
    // Each label from here gets a listener but no fragment field, and all ten send their clicks to
    // the same clickIdView handler.
    view = Utils.findRequiredView(source, R.id.rowCardsEdt_lblCardType, "method 'clickIdView'");
    cardTypeLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // castParam converts clickedView, the label itself, to ViewGroup, the parameter type of
        // clickIdView, and throws if the label is not one. Because the argument is the tapped
        // label, one handler can tell the ten labels apart.
        target.clickIdView(Utils.castParam(clickedView, "doClick", 0, "clickIdView", 0, ViewGroup.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rowCardsEdt_lblCardCompany, "method 'clickIdView'");
    cardCompanyLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickIdView(Utils.castParam(clickedView, "doClick", 0, "clickIdView", 0, ViewGroup.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rowCardsEdt_lblIssuingBank, "method 'clickIdView'");
    issuingBankLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickIdView(Utils.castParam(clickedView, "doClick", 0, "clickIdView", 0, ViewGroup.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rowCardsEdt_lblIssuingCountry, "method 'clickIdView'");
    issuingCountryLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickIdView(Utils.castParam(clickedView, "doClick", 0, "clickIdView", 0, ViewGroup.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rowCardsEdt_lblCurrency, "method 'clickIdView'");
    currencyLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickIdView(Utils.castParam(clickedView, "doClick", 0, "clickIdView", 0, ViewGroup.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rowCardsEdt_lblNameOnCard, "method 'clickIdView'");
    nameOnCardLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickIdView(Utils.castParam(clickedView, "doClick", 0, "clickIdView", 0, ViewGroup.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rowCardsEdt_lblCardNumber, "method 'clickIdView'");
    cardNumberLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickIdView(Utils.castParam(clickedView, "doClick", 0, "clickIdView", 0, ViewGroup.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rowCardsEdt_lblValidThru, "method 'clickIdView'");
    validThruLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickIdView(Utils.castParam(clickedView, "doClick", 0, "clickIdView", 0, ViewGroup.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rowCardsEdt_lblContactNo, "method 'clickIdView'");
    contactNoLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickIdView(Utils.castParam(clickedView, "doClick", 0, "clickIdView", 0, ViewGroup.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rowCardsEdt_lblHotline, "method 'clickIdView'");
    hotlineLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickIdView(Utils.castParam(clickedView, "doClick", 0, "clickIdView", 0, ViewGroup.class));
      }
    });
  }

  /**
   * Copies target into a local, rejects a repeated call, then clears this.target before any other
   * work, so the cleared state is recorded first.
   */
  @Override
  public void unbind() {
    FragmentProfileCardEdtV2 target = this.target;
    // Callers must unbind exactly once; a second call, or a call on an instance whose target is
    // already null, throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's references to its views means the fragment object no longer holds
    // the old view hierarchy after that view is destroyed.
    target.spnCardType = null;
    target.spnCardCompany = null;
    target.txtIssuingBank = null;
    target.txtIssuingCountry = null;
    target.spnCurrency = null;
    target.txtNameOnCard = null;
    target.txtCardNo = null;
    target.txtValidTHRU = null;
    target.txtContactNo = null;
    target.txtHotline = null;
    target.txtTypeError = null;
    target.txtCompanyError = null;
    target.btnCancel = null;
    target.btnDelete = null;
    target.btnSave = null;
    target.btnCopy = null;
    target.btnCallContact = null;
    target.btnCallHotline = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.leftArrow = null;
    target.rightArrow = null;
    target.counter = null;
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

    // Nulling each listener drops the anonymous class that captured the fragment. This works only
    // because these views were kept in this object, since the matching fragment fields were nulled
    // above.
    issuingCountryView.setOnClickListener(null);
    issuingCountryView = null;
    deleteButton.setOnClickListener(null);
    deleteButton = null;
    saveButton.setOnClickListener(null);
    saveButton = null;
    copyButton.setOnClickListener(null);
    copyButton = null;
    callContactButton.setOnClickListener(null);
    callContactButton = null;
    callHotlineButton.setOnClickListener(null);
    callHotlineButton = null;
    // The label views have no fragment field, so these stored references are the only way to
    // detach their clickIdView listeners.
    cardTypeLabel.setOnClickListener(null);
    cardTypeLabel = null;
    cardCompanyLabel.setOnClickListener(null);
    cardCompanyLabel = null;
    issuingBankLabel.setOnClickListener(null);
    issuingBankLabel = null;
    issuingCountryLabel.setOnClickListener(null);
    issuingCountryLabel = null;
    currencyLabel.setOnClickListener(null);
    currencyLabel = null;
    nameOnCardLabel.setOnClickListener(null);
    nameOnCardLabel = null;
    cardNumberLabel.setOnClickListener(null);
    cardNumberLabel = null;
    validThruLabel.setOnClickListener(null);
    validThruLabel = null;
    contactNoLabel.setOnClickListener(null);
    contactNoLabel = null;
    hotlineLabel.setOnClickListener(null);
    hotlineLabel = null;
  }
}
