/*
 * Connects a list row's ViewHolder to the views in its inflated layout and later releases them.
 * The constructor looks up each required view by id, casts it to the type of its holder field and
 * assigns it. For five container layouts (payment, currency, claim type, merchant, date) it also
 * installs a click listener that forwards to the holder's clickIdView. unbind may be called only
 * once: it nulls every holder field and detaches the five listeners, after which the holder refers
 * to no view.
 */
package com.selvilio.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class ListAdapterExpenseAssistantItem$ViewHolder_ViewBinding implements Unbinder {
   /**
    * The holder being filled in; unbind sets it to null, which is how a second unbind call is
    * detected.
    */
   private ListAdapterExpenseAssistantItem.ViewHolder target;
   /**
    * The five clickable containers are also kept here, so unbind can remove their listeners after
    * the holder's own references are nulled.
    */
   private View viewPaymentContainer;
   private View viewCurrencyContainer;
   private View viewClaimTypeContainer;
   private View viewMerchantContainer;
   private View viewDateContainer;

   /**
    * source must be the row's root view with every listed id present; a missing id or a wrong view
    * type makes the lookup throw IllegalStateException, naming the field from its description
    * string.
    */
   public ListAdapterExpenseAssistantItem$ViewHolder_ViewBinding(
      final ListAdapterExpenseAssistantItem.ViewHolder target, View source) {
      this.target = target;
      // Each findRequiredViewAsType call both finds and casts, so the view's class in the layout
      // must be the class named here or a subclass of it.
      target.title = Utils.findRequiredViewAsType(source, R.id.rowExpenseItemEdt_number, "field 'title'", TextView.class);
      target.btnDelete = Utils.findRequiredViewAsType(source, R.id.rowExpenseItemEdt_btnDelete, "field 'btnDelete'", ImageView.class);
      target.dateField = Utils.findRequiredViewAsType(source, R.id.dateField, "field 'dateField'", TextView.class);
      target.claimType = Utils.findRequiredViewAsType(source, R.id.claimTypeField, "field 'claimType'", Spinner.class);
      target.merchant = Utils.findRequiredViewAsType(source, R.id.merchantField, "field 'merchant'", EditText.class);
      target.currencySpinner = Utils.findRequiredViewAsType(source, R.id.currencyField, "field 'currencySpinner'", Spinner.class);
      target.amount = Utils.findRequiredViewAsType(source, R.id.amountField, "field 'amount'", EditText.class);
      target.lyAmounnt = Utils.findRequiredViewAsType(source, R.id.amountContainer, "field 'lyAmounnt'", RelativeLayout.class);
      // One local is reused for all five containers: each is found untyped, cast into its holder
      // field, remembered for unbind and given a click listener.
      View view;
      // The description names both the field and clickIdView, so a lookup failure says which
      // binding broke.
      view = Utils.findRequiredView(source, R.id.paymentContainer, "field 'lyPayment' and method 'clickIdView'");
      target.lyPayment = Utils.castView(view, R.id.paymentContainer, "field 'lyPayment'", RelativeLayout.class);
      viewPaymentContainer = view;
      // DebouncingOnClickListener drops clicks that come in before the previous one has been
      // handled on the main thread, so a rapid double tap reaches clickIdView once.
      view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
              // castParam turns the clicked View into the ViewGroup that clickIdView expects; it
              // succeeds because the container is a RelativeLayout, and its string arguments only
              // label the error if the cast fails.
              target.clickIdView(Utils.castParam(p0, "doClick", 0, "clickIdView", 0, ViewGroup.class));
            }
          });
      // All five containers call the same clickIdView, so the container it receives is the only
      // way it can tell which one was tapped.
      view = Utils.findRequiredView(source, R.id.currencyContainer, "field 'lyCurrency' and method 'clickIdView'");
      target.lyCurrency = Utils.castView(view, R.id.currencyContainer, "field 'lyCurrency'", RelativeLayout.class);
      viewCurrencyContainer = view;
      view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
              target.clickIdView(Utils.castParam(p0, "doClick", 0, "clickIdView", 0, ViewGroup.class));
            }
          });
      view = Utils.findRequiredView(source, R.id.claimTypeContainer, "field 'lyClaim' and method 'clickIdView'");
      target.lyClaim = Utils.castView(view, R.id.claimTypeContainer, "field 'lyClaim'", RelativeLayout.class);
      viewClaimTypeContainer = view;
      view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
              target.clickIdView(Utils.castParam(p0, "doClick", 0, "clickIdView", 0, ViewGroup.class));
            }
          });
      view = Utils.findRequiredView(source, R.id.merchantContainer, "field 'lyMerchant' and method 'clickIdView'");
      target.lyMerchant = Utils.castView(view, R.id.merchantContainer, "field 'lyMerchant'", RelativeLayout.class);
      viewMerchantContainer = view;
      view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
              target.clickIdView(Utils.castParam(p0, "doClick", 0, "clickIdView", 0, ViewGroup.class));
            }
          });
      // This is the last of the five containers; any new clickable container needs a field here
      // and a matching listener removal in unbind.
      view = Utils.findRequiredView(source, R.id.dateContainer, "field 'lyDate' and method 'clickIdView'");
      target.lyDate = Utils.castView(view, R.id.dateContainer, "field 'lyDate'", RelativeLayout.class);
      viewDateContainer = view;
      view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
              target.clickIdView(Utils.castParam(p0, "doClick", 0, "clickIdView", 0, ViewGroup.class));
            }
          });
      // The remaining views get no listeners here and are bound only by lookup and cast.
      target.payment = Utils.findRequiredViewAsType(source, R.id.paymentField, "field 'payment'", Spinner.class);
      // Bound as a plain View, so no cast is applied and any view type at that id is accepted.
      target.dividerBottom = Utils.findRequiredView(source, R.id.dividerBottom, "field 'dividerBottom'");
      // Bound as ImageView, not TextView, so the view at tvInvisibleError must be an ImageView or
      // a subclass of it.
      target.currencyInvisibleTextView = Utils.findRequiredViewAsType(source, R.id.tvInvisibleError, "field 'currencyInvisibleTextView'", ImageView.class);
      target.claimTypeInvisibleTextView = Utils.findRequiredViewAsType(source, R.id.claimTypeInvisibleError, "field 'claimTypeInvisibleTextView'", ImageView.class);
      target.paymentTypeInvisibleTextView = Utils.findRequiredViewAsType(source, R.id.paymentTypeInvisibleError, "field 'paymentTypeInvisibleTextView'", ImageView.class);
      target.invisibleErrorMerchantIcon = Utils.findRequiredViewAsType(source, R.id.invisibleErrorMerchantIcon, "field 'invisibleErrorMerchantIcon'", ImageView.class);
      target.invisibleErrorAmountIcon = Utils.findRequiredViewAsType(source, R.id.invisibleErrorAmountIcon, "field 'invisibleErrorAmountIcon'", ImageView.class);
      // These error fields are TextViews, unlike the ImageView icons above, and each layout view
      // must match the type listed here.
      target.invisibleErrorClaimType = Utils.findRequiredViewAsType(source, R.id.invisibleErrorClaimType, "field 'invisibleErrorClaimType'", TextView.class);
      target.invisibleErrorMerchant = Utils.findRequiredViewAsType(source, R.id.invisibleErrorMerchant, "field 'invisibleErrorMerchant'", TextView.class);
      target.invisibleErrorPaymentType = Utils.findRequiredViewAsType(source, R.id.invisibleErrorPaymentType, "field 'invisibleErrorPaymentType'", TextView.class);
      target.invisibleErrorDate = Utils.findRequiredViewAsType(source, R.id.invisibleErrorDate, "field 'invisibleErrorDate'", TextView.class);
      target.invisibleErrorCurrency = Utils.findRequiredViewAsType(source, R.id.invisibleErrorCurrency, "field 'invisibleErrorCurrency'", TextView.class);
      target.invisibleErrorAmount = Utils.findRequiredViewAsType(source, R.id.invisibleErrorAmount, "field 'invisibleErrorAmount'", TextView.class);
      target.btnAddMore = Utils.findRequiredViewAsType(source, R.id.expenseAddMoreField, "field 'btnAddMore'", Button.class);
      target.lyMoreFieldContent = Utils.findRequiredViewAsType(source, R.id.moreFieldContent, "field 'lyMoreFieldContent'", LinearLayout.class);
      // cityAddressField needs an AutoCompleteTextView in the layout; a plain EditText at that id
      // would fail the cast.
      target.cityAddressField = Utils.findRequiredViewAsType(source, R.id.cityAddressField, "field 'cityAddressField'", AutoCompleteTextView.class);
      target.clientField = Utils.findRequiredViewAsType(source, R.id.clientField, "field 'clientField'", EditText.class);
      target.projectField = Utils.findRequiredViewAsType(source, R.id.projectField, "field 'projectField'", EditText.class);
      target.costCenterField = Utils.findRequiredViewAsType(source, R.id.costCenterField, "field 'costCenterField'", EditText.class);
      target.vatField = Utils.findRequiredViewAsType(source, R.id.vatField, "field 'vatField'", EditText.class);
      target.vatCodeField = Utils.findRequiredViewAsType(source, R.id.vatCodeField, "field 'vatCodeField'", EditText.class);
      target.notesField = Utils.findRequiredViewAsType(source, R.id.notesField, "field 'notesField'", EditText.class);
      // checkboxPersonalExpense and checkBoxReceiptMissing come from separate ids,
      // rowExpenseItemEdt_checkbox and rowExpenseItemEdtReceiptMiss_checkbox.
      target.checkboxPersonalExpense = Utils.findRequiredViewAsType(source, R.id.rowExpenseItemEdt_checkbox, "field 'checkboxPersonalExpense'", CheckBox.class);
      target.lyMoreField = Utils.findRequiredViewAsType(source, R.id.moreFieldContainer, "field 'lyMoreField'", RelativeLayout.class);
      target.notesContainer = Utils.findRequiredViewAsType(source, R.id.notesContainer, "field 'notesContainer'", RelativeLayout.class);
      target.checkBoxReceiptMissing = Utils.findRequiredViewAsType(source, R.id.rowExpenseItemEdtReceiptMiss_checkbox, "field 'checkBoxReceiptMissing'", CheckBox.class);
      // Cost center is bound both as an EditText (costCenterField) and as a Spinner
      // (costCenterSpinner), so every layout bound here needs both ids.
      target.costCenterSpinner = Utils.findRequiredViewAsType(source, R.id.costCenterSpinnerField, "field 'costCenterSpinner'", Spinner.class);
      // All thirteen title TextViews, txtTitle1 through txtTitle13, are required; a layout lacking
      // any one of them makes construction throw.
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
      target.txtTitle11 = Utils.findRequiredViewAsType(source, R.id.txtTitle11, "field 'txtTitle11'", TextView.class);
      target.txtTitle12 = Utils.findRequiredViewAsType(source, R.id.txtTitle12, "field 'txtTitle12'", TextView.class);
      target.txtTitle13 = Utils.findRequiredViewAsType(source, R.id.txtTitle13, "field 'txtTitle13'", TextView.class);
   }

   /**
    * Calling unbind a second time throws IllegalStateException, because the first call clears
    * target.
    */
   @Override
   public void unbind() {
      ListAdapterExpenseAssistantItem.ViewHolder target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // target is nulled before the fields are, so if anything fails partway through, the binding
      // is still marked as cleared.
      this.target = null;

      // Every field set in the constructor is nulled, so after unbind the holder keeps no
      // reference to the row's views.
      target.title = null;
      target.btnDelete = null;
      target.dateField = null;
      target.claimType = null;
      target.merchant = null;
      target.currencySpinner = null;
      target.amount = null;
      target.lyAmounnt = null;
      target.lyPayment = null;
      target.lyCurrency = null;
      target.lyClaim = null;
      target.lyMerchant = null;
      target.lyDate = null;
      target.payment = null;
      target.dividerBottom = null;
      target.currencyInvisibleTextView = null;
      target.claimTypeInvisibleTextView = null;
      target.paymentTypeInvisibleTextView = null;
      target.invisibleErrorMerchantIcon = null;
      target.invisibleErrorAmountIcon = null;
      target.invisibleErrorClaimType = null;
      target.invisibleErrorMerchant = null;
      target.invisibleErrorPaymentType = null;
      target.invisibleErrorDate = null;
      target.invisibleErrorCurrency = null;
      target.invisibleErrorAmount = null;
      target.btnAddMore = null;
      target.lyMoreFieldContent = null;
      target.cityAddressField = null;
      target.clientField = null;
      target.projectField = null;
      target.costCenterField = null;
      target.vatField = null;
      target.vatCodeField = null;
      target.notesField = null;
      target.checkboxPersonalExpense = null;
      target.lyMoreField = null;
      target.notesContainer = null;
      target.checkBoxReceiptMissing = null;
      target.costCenterSpinner = null;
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
      target.txtTitle11 = null;
      target.txtTitle12 = null;
      target.txtTitle13 = null;

      // Removing the listeners drops each view's reference to its anonymous listener, which
      // captures target; the container fields are then cleared as well.
      viewPaymentContainer.setOnClickListener(null);
      viewPaymentContainer = null;
      viewCurrencyContainer.setOnClickListener(null);
      viewCurrencyContainer = null;
      viewClaimTypeContainer.setOnClickListener(null);
      viewClaimTypeContainer = null;
      viewMerchantContainer.setOnClickListener(null);
      viewMerchantContainer = null;
      viewDateContainer.setOnClickListener(null);
      viewDateContainer = null;
   }
}
