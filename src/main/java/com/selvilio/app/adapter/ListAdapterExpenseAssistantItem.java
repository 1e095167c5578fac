/*
 * Binds each ExpenseAssistantItem in a caller-owned list to one editable row of expense fields,
 * and writes the user's edits straight back into those item objects. The constructor builds shared
 * spinner adapters for claim types, currencies, payment methods and cost centers. When the
 * affiliate in AppPrefs is corporate, the claim types are grouped under category headers taken
 * from preferences. getView inflates or reuses a row and rebinds its ViewHolder: per-field
 * TextWatchers update the model at the row's current position, and the spinners store their picks.
 * A Next key press or a spinner pick moves the user through claim type, merchant, address,
 * payment, currency and amount. Place suggestions are resolved through PlacesClient into the
 * address field, missing-field markers come from the list given to setErrorList, and row events
 * such as delete, expand and amount change go to the host through the Action callback.
 */
package com.selvilio.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import base.SpinnerAdapterExpenseClaimType;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.selvilio.app.R;
import com.selvilio.app.activity.expensesetup.PageExpenseAssistantItemAdd;
import com.selvilio.app.entity.CurrencyCode;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.ExpenseAssistantItem;
import com.selvilio.app.entity.ExpenseAssistantItems;
import com.selvilio.app.entity.ExpenseAssistantItemsDao;
import com.selvilio.app.model.expense.ExpenseClaimType;
import com.selvilio.app.networks.gson.affiliate.GAffiliate;
import com.selvilio.app.networks.gson.affiliate.GClaimType;
import com.selvilio.app.services.DbService;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.DateUtil;
import app.sync.DisplayUtils;
import app.sync.FileUtils;
import app.sync.StringUtil;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ListAdapterExpenseAssistantItem extends BaseAdapter {

    private static final String TAG = "TB-ListAdapterExpenseAssistantItem";
    /**
     * Affiliate type that switches this adapter to the preference-driven claim types and the
     * cost-center spinner. It is compared with equals, so the case must match exactly.
     */
    public static String CORPORATE_AFFILIATE_TYPE = "corporate";

    /**
     * Per-row flags stored as strings and indexed like models; only the exact string "true" counts
     * as expanded. The caller passes the list in, so setIsMoreFieldOpen changes the caller's list,
     * and the expanded state survives view recycling.
     */
    private List<String> flagAddMore;
    /**
     * The adapter edits these objects in place from its watchers and listeners rather than working
     * on copies, so the caller's list reflects every edit as it is typed.
     */
    private List<ExpenseAssistantItem> models;
    /**
     * One adapter instance is shared by every row's claim-type spinner. The constructor builds it
     * once, either from the affiliate's claim types or from the claim_type_2 array.
     */
    private SpinnerAdapterExpenseClaimType claimType2Adapter;

    Context ctx;
    private String amountCantEmpty;
    private String currencyCantEmpty;

    /**
     * Compared with PageExpenseAssistantItemAdd's MODE_ADD, MODE_EDIT and MODE_VIEW to decide the
     * default values, the preselected entries and whether the inputs are editable.
     */
    String mode = "";

    private ArrayAdapter<String> countryAdapter;
    private ArrayAdapter<String> paymentAdapter;
    private ArrayAdapter<String> costCenterAdapter;

    /**
     * Source of suggestions for every row's address field. Each suggestion carries the place id
     * that placesAdapterOnClick fetches.
     */
    private PlacesAutoCompleteAdapter mAdapter;

    /**
     * getView calls these host callbacks without a null check, so setOnListActionClicked must be
     * called before the user deletes, expands, toggles a checkbox or leaves an amount field.
     */
    private Action listAction;

    /**
     * Used at the end of getView to find the parent ExpenseAssistantItems record that supplies the
     * receipt-missing checkbox state.
     */
    private DaoSession dao;

    /**
     * Receives the full suggestion text together with the city and country parsed from the fetched
     * place. It is called only when both city and country were found.
     */
    public interface addressAutocompleteInterface {
        void onAddressSelected(String address, String city, String country);
    }

    public void setOnAddressAutocompleteClicked(addressAutocompleteInterface mCallback) {
        this.mCallback = mCallback;
    }

    public void setOnListActionClicked(Action listAction) {
        this.listAction = listAction;
    }

    /**
     * Read when a place fetch succeeds, so the callback that runs is whichever one was installed
     * last. getView installs a row-specific one just before each lookup starts.
     */
    public addressAutocompleteInterface mCallback;

    /**
     * Only stored and returned here: setTotalAmount supplies the value, and nothing in this class
     * computes it.
     */
    public Float getTotalAmount() {
        return totalAmount;
    }

    private Float totalAmount;

    /**
     * Row events reported to the host. deleteModel comes from the delete button and addMoreBtn
     * from expanding a row. updateData passes the raw amount text when the amount field loses
     * focus or the personal-expense box is clicked. setReceiptMissing comes from the first row's
     * checkbox.
     */
    public interface Action {
        void deleteModel(int position);

        void addMoreBtn(int position);

        void updateData(int position, String amount);

        void setReceiptMissing(boolean receiptMissing);
    }

    /**
     * Backs the currency choices returned by getCurrency. Its order (a blank entry, then the top
     * currencies, then the rest) defines the indices the currency spinner uses.
     */
    private List<String> listOfCurrency = new ArrayList<>();
    /**
     * Read by index alongside models: showAllMissingFields looks at the entry at a row's position.
     * A row with no entry at its position shows no missing-field markers. setErrorList replaces
     * the whole list.
     */
    ArrayList<ExpenseAssistantItem> errorPositionList;
    Calendar date;

    public ListAdapterExpenseAssistantItem(Activity ctx, List<ExpenseAssistantItem> models, String mode, PlacesAutoCompleteAdapter mAdapter, List<String> flagAddMore, PlacesClient placesClient, DaoSession dao) {
        this.ctx = ctx;
        this.models = models;
        this.flagAddMore = flagAddMore;
        this.mode = mode;
        this.mAdapter = mAdapter;
        this.placesClient = placesClient;
        this.dao = dao;

        // All three messages load the same cantempty resource. The amount marker uses the separate
        // cantemptyExpense text, loaded where it is shown.
        cantEmpty = ctx.getResources().getString(R.string.cantempty);
        amountCantEmpty = this.ctx.getResources().getString(R.string.cantempty);
        currencyCantEmpty = this.ctx.getResources().getString(R.string.cantempty);

        errorPositionList = new ArrayList<>();

        date = Calendar.getInstance(TimeZone.getTimeZone(DateUtil.timeZoneId));

        // Rows for the claim-type spinner. Each ExpenseClaimType carries its index, a category of
        // "title" or "value", and its display text.
        ArrayList<ExpenseClaimType> claimType = new ArrayList<>();
        String[] claimTypes = this.ctx.getResources().getStringArray(R.array.claim_type_2);

        // A corporate affiliate takes its claim types from preferences. Any other case, including
        // a missing affiliate or a missing type, uses the fixed claim_type_2 array.
        GAffiliate affiliate = AppPrefs.getAffiliate();
        if (affiliate != null && AppPrefs.getAffiliate().getType() != null && AppPrefs.getAffiliate().getType().equals(CORPORATE_AFFILIATE_TYPE)) {
            // Indices that isEnabled rejects: the blank entry at 0 plus one header for each
            // category.
            final List<Integer> title = new ArrayList<>();
            int idx = 0;
            // Index 0 is a blank value entry. The claim-type listener ignores position 0, so
            // selecting it never overwrites the stored type.
            claimType.add(new ExpenseClaimType(idx, "value", ""));
            title.add(idx);
            idx++;
            // Indices run continuously across headers and items. For example, category Travel with
            // two items and category Meals with one item give: 0 blank, 1 Travel header, 2 and 3
            // the travel items, 4 Meals header, 5 the meal item, and title = [0, 1, 4].
            for (GClaimType gClaimType : AppPrefs.getAffiliate().getClaim_types()) {
                claimType.add(new ExpenseClaimType(idx, "title", gClaimType.category));
                title.add(idx);
                idx++;
                for (String claimOption : gClaimType.items) {
                    claimType.add(new ExpenseClaimType(idx++, "value", claimOption));
                }
            }

            // Drop-down rows are built with super.getView, so they start from the same base view
            // as the closed spinner. Header rows are then drawn red with white upper-case text,
            // and the others on spinner_bg2 with dark text.
            claimType2Adapter = new SpinnerAdapterExpenseClaimType(this.ctx, R.layout.spinner_white_background_white_text, claimType, this.mode) {
                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    // The font scale is read from AppPrefs for every drop-down row, so a change to
                    // the font preference shows without rebuilding the adapter.
                    float fontSize = DisplayUtils.scaledFontSize(12f, AppPrefs.getFontSize());

                    final TextView textView = v.findViewById(android.R.id.text1);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
                    // Reads the item back through claimType2Adapter. This is the same instance,
                    // and it is assigned before any drop-down can be shown.
                    final ExpenseClaimType e = claimType2Adapter.getItem(position);
                    if (e.getCategory().equals("title")) {
                        textView.setBackgroundColor(ctx.getResources().getColor(R.color.red));
                        textView.setTextColor(ctx.getResources().getColor(R.color.white));
                        textView.setAllCaps(true);
                    } else {
                        textView.setBackgroundColor(ctx.getResources().getColor(R.color.spinner_bg2));
                        textView.setTextColor(ctx.getResources().getColor(R.color.black_dark_mode));
                        textView.setAllCaps(false);
                    }
                    textView.setText(e.getValue());
                    textView.setPadding(AppUtils.dp25ToPx(ctx), AppUtils.dp10ToPx(ctx), 0, AppUtils.dp10ToPx(ctx));
                    return v;
                }

                // A disabled position cannot be picked from the drop-down, so the headers and the
                // leading blank cannot be selected.
                public boolean isEnabled(int position){
                    return !title.contains(position);
                }
            };
        } else {
            // Category headers sit at the fixed indices 1, 8, 17, 26 and 29 of claim_type_2. This
            // list and isEnabled below must change together with the layout of that array.
            for (int i = 0; i < claimTypes.length; i++) {
                String category = "value";
                if (i == 1 || i == 8 || i == 17 || i == 26 || i == 29) {
                    category = "title";
                }

                claimType.add(new ExpenseClaimType(i, category, claimTypes[i]));
            }

            // Uses the same styling as the corporate list; only the rule for disabled entries
            // differs.
            claimType2Adapter = new SpinnerAdapterExpenseClaimType(this.ctx, R.layout.spinner_white_background_white_text, claimType, this.mode) {
                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    float fontSize = DisplayUtils.scaledFontSize(12f, AppPrefs.getFontSize());

                    final TextView textView = v.findViewById(android.R.id.text1);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
                    final ExpenseClaimType e = claimType2Adapter.getItem(position);
                    if (e.getCategory().equals("title")) {
                        textView.setBackgroundColor(ctx.getResources().getColor(R.color.red));
                        textView.setTextColor(ctx.getResources().getColor(R.color.white));
                        textView.setAllCaps(true);
                    } else {
                        textView.setBackgroundColor(ctx.getResources().getColor(R.color.spinner_bg2));
                        textView.setTextColor(ctx.getResources().getColor(R.color.black_dark_mode));
                        textView.setAllCaps(false);
                    }
                    textView.setText(e.getValue());
                    textView.setPadding(AppUtils.dp25ToPx(ctx), AppUtils.dp10ToPx(ctx), 0, AppUtils.dp10ToPx(ctx));
                    return v;
                }

                public boolean isEnabled(int position){
                    // Unlike the corporate list, index 0 stays enabled here.
                    return !(position == 1 || position == 8 || position == 17 || position == 26 || position == 29);
                }
            };
        }

        // Holds the codes produced by getCurrency, in that order. getView turns a stored currency
        // into an index in this same order.
        countryAdapter = new ArrayAdapter<String>(this.ctx, R.layout.spinner_white_background_white_text, getCurrency()) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                float fontSize = DisplayUtils.scaledFontSize(12f, AppPrefs.getFontSize());

                TextView textView = v.findViewById(android.R.id.text1);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);

                textView.setTextColor(ctx.getResources().getColor(R.color.black_dark_mode));
                textView.setPadding(AppUtils.dp25ToPx(ctx), AppUtils.dp10ToPx(ctx), 0, AppUtils.dp10ToPx(ctx));
                return v;
            }
        };

        // Options come from payment_expense. Selections are made by index into this array, and the
        // listener stores the entry that getEnglishArrayItemByValue returns for the same index.
        paymentAdapter = new ArrayAdapter<String>(ctx, R.layout.spinner_white_background_white_text, ctx.getResources().getStringArray(R.array.payment_expense)) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                float fontSize = DisplayUtils.scaledFontSize(12f, AppPrefs.getFontSize());

                TextView textView = v.findViewById(android.R.id.text1);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);

                textView.setTextColor(ctx.getResources().getColor(R.color.black_dark_mode));
                textView.setPadding(AppUtils.dp25ToPx(ctx), AppUtils.dp10ToPx(ctx), 0, AppUtils.dp10ToPx(ctx));
                return v;
            }
        };

        // A corporate affiliate without cost centers still gets the visible spinner in getView,
        // but with no entries.
        if (AppPrefs.getAffiliate() != null && AppPrefs.getAffiliate().getCost_centers() != null) {
            costCenterAdapter = new ArrayAdapter<String>(this.ctx, R.layout.spinner_white_background_white_text, AppPrefs.getAffiliate().getCost_centers()) {
                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    float fontSize = DisplayUtils.scaledFontSize(12f, AppPrefs.getFontSize());

                    TextView textView = v.findViewById(android.R.id.text1);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);

                    textView.setTextColor(ctx.getResources().getColor(R.color.black_dark_mode));
                    textView.setPadding(AppUtils.dp25ToPx(ctx), AppUtils.dp10ToPx(ctx), 0, AppUtils.dp10ToPx(ctx));
                    return v;
                }
            };
        } else {
            costCenterAdapter = new ArrayAdapter<String>(this.ctx, R.layout.spinner_white_background_white_text, new ArrayList<String>()) {
                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    float fontSize = DisplayUtils.scaledFontSize(12f, AppPrefs.getFontSize());

                    TextView textView = v.findViewById(android.R.id.text1);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);

                    textView.setTextColor(ctx.getResources().getColor(R.color.black_dark_mode));
                    textView.setPadding(AppUtils.dp25ToPx(ctx), AppUtils.dp10ToPx(ctx), 0, AppUtils.dp10ToPx(ctx));
                    return v;
                }
            };
        }
    }

    /**
     * True only when flagAddMore has an entry at position and that entry equals "true". An empty
     * or shorter list means the extra fields start collapsed.
     */
    private boolean getIsMoreFieldOpened(int position) {
        return flagAddMore.size() > 0 && flagAddMore.size() > position && flagAddMore.get(position).equals("true");
    }

    /**
     * Requires an existing entry at position, because List.set does not grow the list. The expand
     * button in getView calls it.
     */
    private void setIsMoreFieldOpen(int position) {
        flagAddMore.set(position, "true");
    }

    boolean use_last_focus = true;
    String currentlyFocusedField = "";

    /**
     * Redraws the missing-field markers for one row from the errorPositionList entry at its
     * position. All six error texts are cleared first, then each missing field gets its message
     * with the alert icon. getView calls it twice per bind, and the claim-type and currency
     * listeners call it after a pick.
     */
    final void showAllMissingFields(final ViewHolder holder, int position) {
        if (errorPositionList.size() > 0 && errorPositionList.size() > position) {
            holder.invisibleErrorClaimType.setError(null);
            holder.invisibleErrorMerchant.setError(null);
            holder.invisibleErrorPaymentType.setError(null);
            holder.invisibleErrorAmount.setError(null);
            holder.invisibleErrorDate.setError(null);
            holder.invisibleErrorCurrency.setError(null);

            // 11111 is the value getView writes for an unset date, so a date with that time counts
            // as missing.
            if (errorPositionList.get(position).getDate_new().getTime() == 11111) {
                holder.invisibleErrorDate.setVisibility(View.VISIBLE);
                holder.invisibleErrorDate.setError(ctx.getResources().getString(R.string.cantempty), FileUtils.getAlertIcon(ctx));
                use_last_focus = false;
            } else {
                holder.invisibleErrorDate.setError(null, FileUtils.getAlertIcon(ctx));
                use_last_focus = true;
            }

            if (FileUtils.isBlank(errorPositionList.get(position).getType())) {
                holder.invisibleErrorClaimType.setVisibility(View.VISIBLE);
                holder.invisibleErrorClaimType.setError(ctx.getResources().getString(R.string.cantempty), FileUtils.getAlertIcon(ctx));
                use_last_focus = false;
            } else {
                use_last_focus = true;
            }
            if (FileUtils.isBlank(errorPositionList.get(position).getMerchant())) {
                holder.invisibleErrorMerchant.setVisibility(View.VISIBLE);
                holder.invisibleErrorMerchant.setError(ctx.getResources().getString(R.string.cantempty), FileUtils.getAlertIcon(ctx));
                use_last_focus = false;
            } else {
                use_last_focus = true;
            }

            if (FileUtils.isBlank(errorPositionList.get(position).getPayment())) {
                holder.invisibleErrorPaymentType.setVisibility(View.VISIBLE);
                holder.invisibleErrorPaymentType.setError(ctx.getResources().getString(R.string.cantempty), FileUtils.getAlertIcon(ctx));
                use_last_focus = false;
            } else {
                use_last_focus = true;
            }
            if (FileUtils.isBlank(errorPositionList.get(position).getCurrency())) {
                holder.invisibleErrorCurrency.setVisibility(View.VISIBLE);
                holder.invisibleErrorCurrency.setError(ctx.getResources().getString(R.string.cantempty), FileUtils.getAlertIcon(ctx));
                use_last_focus = false;

            } else {
                use_last_focus = true;
            }
            // The amount treats both null and exactly 0 as missing, and shows the cantemptyExpense
            // text instead of cantempty.
            if (errorPositionList.get(position).getAmount() == null || errorPositionList.get(position).getAmount() == 0f) {
                holder.invisibleErrorAmount.setError(ctx.getResources().getString(R.string.cantemptyExpense), FileUtils.getAlertIcon(ctx));
                use_last_focus = false;
            } else {
                use_last_focus = true;
                holder.invisibleErrorAmount.setError(null, FileUtils.getAlertIcon(ctx));
            }
        }
    }

    private String cantEmpty;

    /**
     * Holds the per-row view references bound by ButterKnife and is stored in the row's tag, so a
     * recycled row skips the lookups. It also owns the row's TextWatchers: initTextWatchers
     * creates them once, and setTextWatchers points them at a new position on each bind.
     */
    static class ViewHolder {
        @BindView(R.id.claimTypeContainer)
        RelativeLayout lyClaim;
        @BindView(R.id.dateContainer)
        RelativeLayout lyDate;
        @BindView(R.id.currencyContainer)
        RelativeLayout lyCurrency;
        @BindView(R.id.paymentContainer)
        RelativeLayout lyPayment;
        @BindView(R.id.merchantContainer)
        RelativeLayout lyMerchant;
        @BindView(R.id.amountContainer)
        RelativeLayout lyAmounnt;
        @BindView(R.id.moreFieldContainer)
        RelativeLayout lyMoreField;
        @BindView(R.id.moreFieldContent)
        LinearLayout lyMoreFieldContent;
        @BindView(R.id.rowExpenseItemEdt_number)
        TextView title;
        @BindView(R.id.rowExpenseItemEdtReceiptMiss_checkbox)
        CheckBox checkBoxReceiptMissing;
        @BindView(R.id.rowExpenseItemEdt_checkbox)
        CheckBox checkboxPersonalExpense;
        @BindView(R.id.dateField)
        TextView dateField;
        @BindView(R.id.clientField)
        EditText clientField;
        @BindView(R.id.projectField)
        EditText projectField;
        @BindView(R.id.costCenterField)
        EditText costCenterField;
        @BindView(R.id.vatField)
        EditText vatField;
        @BindView(R.id.vatCodeField)
        EditText vatCodeField;
        @BindView(R.id.claimTypeField)
        Spinner claimType;
        @BindView(R.id.merchantField)
        EditText merchant;
        @BindView(R.id.cityAddressField)
        AutoCompleteTextView cityAddressField;
        @BindView(R.id.amountField)
        EditText amount;
        @BindView(R.id.currencyField)
        Spinner currencySpinner;
        @BindView(R.id.costCenterSpinnerField)
        Spinner costCenterSpinner;
        @BindView(R.id.expenseAddMoreField)
        Button btnAddMore;
        @BindView(R.id.notesField)
        EditText notesField;
        @BindView(R.id.paymentField)
        Spinner payment;
        @BindView(R.id.rowExpenseItemEdt_btnDelete)
        ImageView btnDelete;
        @BindView(R.id.tvInvisibleError)
        ImageView currencyInvisibleTextView;
        @BindView(R.id.paymentTypeInvisibleError)
        ImageView paymentTypeInvisibleTextView;
        @BindView(R.id.claimTypeInvisibleError)
        ImageView claimTypeInvisibleTextView;
        @BindView(R.id.invisibleErrorAmount)
        TextView invisibleErrorAmount;
        @BindView(R.id.invisibleErrorCurrency)
        TextView invisibleErrorCurrency;
        @BindView(R.id.invisibleErrorClaimType)
        TextView invisibleErrorClaimType;
        @BindView(R.id.invisibleErrorDate)
        TextView invisibleErrorDate;
        @BindView(R.id.invisibleErrorPaymentType)
        TextView invisibleErrorPaymentType;
        @BindView(R.id.invisibleErrorMerchant)
        TextView invisibleErrorMerchant;
        @BindView(R.id.invisibleErrorAmountIcon)
        ImageView invisibleErrorAmountIcon;
        @BindView(R.id.invisibleErrorMerchantIcon)
        ImageView invisibleErrorMerchantIcon;

        // FONT SIZE
        @BindView(R.id.txtTitle1)
        TextView txtTitle1;
        @BindView(R.id.txtTitle2)
        TextView txtTitle2;
        @BindView(R.id.txtTitle3)
        TextView txtTitle3;
        @BindView(R.id.txtTitle4)
        TextView txtTitle4;
        @BindView(R.id.txtTitle5)
        TextView txtTitle5;
        @BindView(R.id.txtTitle6)
        TextView txtTitle6;
        @BindView(R.id.txtTitle7)
        TextView txtTitle7;
        @BindView(R.id.txtTitle8)
        TextView txtTitle8;
        @BindView(R.id.txtTitle9)
        TextView txtTitle9;
        @BindView(R.id.txtTitle10)
        TextView txtTitle10;
        @BindView(R.id.txtTitle11)
        TextView txtTitle11;
        @BindView(R.id.txtTitle12)
        TextView txtTitle12;
        @BindView(R.id.txtTitle13)
        TextView txtTitle13;

        @BindView(R.id.notesContainer)
        RelativeLayout notesContainer;
        @BindView(R.id.dividerBottom)
        View dividerBottom;

        /**
         * Each flag is true while the spinner's next onItemSelected is expected to come from code
         * (binding or setSelection) rather than from the user. The listener then skips its focus
         * jump and clears the flag, so later user picks do move focus.
         */
        public boolean claimTypeReady = true;
        public boolean paymentReady = true;
        public boolean currencyReady = true;
        private Context context;
        private MerchantWatcher merchantWatcher;
        private CityAddressWatcher cityAddressWatcher;
        private ClientWatcher clientWatcher;
        private ProjectWatcher projectWatcher;
        private CostCenterWatcher costCenterWatcher;
        private VatWatcher vatWatcher;
        private VatCodeWatcher vatCodeWatcher;
        private NotesWatcher notesWatcher;
        private AmountWatcher amountWatcher;

        /**
         * Binds the views, then applies the user's font scale: labels and fields use 13, and the
         * add-more button uses 17. Each size is scaled by DisplayUtils.scaledFontSize with the
         * AppPrefs font size.
         */
        ViewHolder(View view, Context ctx) {
            this.context = ctx;
            ButterKnife.bind(this, view);
            float defaultFontSize = 13f;
            float mediumFontSize = 15f;
            float btnFontSize = 17f;
            defaultFontSize = DisplayUtils.scaledFontSize(defaultFontSize, AppPrefs.getFontSize());
            mediumFontSize = DisplayUtils.scaledFontSize(mediumFontSize, AppPrefs.getFontSize());
            btnFontSize = DisplayUtils.scaledFontSize(btnFontSize, AppPrefs.getFontSize());

            txtTitle1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultFontSize);
            txtTitle2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultFontSize);
            txtTitle3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultFontSize);
            txtTitle4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultFontSize);
            txtTitle5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultFontSize);
            txtTitle6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultFontSize);
            txtTitle7.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultFontSize);
            txtTitle8.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultFontSize);
            txtTitle9.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultFontSize);
            txtTitle10.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultFontSize);
            txtTitle11.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultFontSize);
            txtTitle12.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultFontSize);
            txtTitle13.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultFontSize);

            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultFontSize);

            btnAddMore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, btnFontSize);

            dateField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultFontSize);
            merchant.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultFontSize);
            cityAddressField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultFontSize);
            amount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultFontSize);
            vatField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultFontSize);
            vatCodeField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultFontSize);
            clientField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultFontSize);
            projectField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultFontSize);
            costCenterField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultFontSize);
            notesField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultFontSize);
        }

        /**
         * A tap on a field's surrounding container is passed on to the field. Spinners and the
         * date field get performClick so their pickers open; the merchant and amount fields get
         * focus and the soft keyboard.
         */
        @OnClick({2131428032, 2131427914, 2131429359, 2131428006, 2131429576})
        public void clickIdView(final ViewGroup view) {
            switch (view.getId()) {
                case R.id.claimTypeContainer:
                    claimType.performClick();
                    break;
                case R.id.dateContainer:
                    dateField.performClick();
                    break;
                case R.id.merchantContainer:
                    merchant.requestFocus();
                    AppUtils.focusAndShowKeyboard(merchant, context);
                    break;
                case R.id.paymentContainer:
                    payment.performClick();
                    break;
                case R.id.amountContainer:
                    amount.requestFocus();
                    AppUtils.focusAndShowKeyboard(amount, context);
                    break;
                case R.id.amountField:
                    amount.requestFocus();
                    AppUtils.focusAndShowKeyboard(amount, context);
                    break;

            }
        }
    }

    /**
     * Turns a tapped suggestion into a city and a country. The place id is fetched asynchronously
     * from PlacesClient with its address components, and the results go into the shared mCity,
     * mCountry, locLat and locLong fields.
     */
    private AdapterView.OnItemClickListener placesAdapterOnClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            final PlacesAutoCompleteAdapter.PlaceAutocomplete item = mAdapter.getItem(position);
            if (item != null) {
                final String placeId = item.getPlaceId().toString();
                final String fullAddress = item.getAddress().toString();

                FetchPlaceRequest request;
                List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.TYPES, Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS, Place.Field.LAT_LNG);
                // Construct a request object, passing the place ID and fields array.
                request = FetchPlaceRequest.builder(placeId, placeFields).build();
                placesClient.fetchPlace(request).addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
                    @Override
                    public void onSuccess(FetchPlaceResponse fetchPlaceResponse) {
                        Place place = fetchPlaceResponse.getPlace();
                        // Reset first, so values from an earlier suggestion never mix with this
                        // response.
                        mCity = "";
                        mCountry = "";
                        locLat = 0d;
                        locLong = 0d;
                        // A place with no types or no address components ends here without a
                        // callback, so the field keeps the text the user picked.
                        if (place.getTypes() == null) {
                            return;
                        }
                        if (place.getAddressComponents() == null) {
                            return;
                        }
                        // Each component's type strings are compared with lowercased enum names;
                        // for example, LOCALITY becomes "locality". Every city check requires
                        // mCity to still be blank, so the city comes from the first component, in
                        // component order, that matches locality, administrative_area_level_3,
                        // postal_town or neighborhood. The country comes from the first country
                        // component.
                        for (int i = 0; i < place.getAddressComponents().asList().size(); i++) {
                            for (int j = 0; j < place.getAddressComponents().asList().get(i).getTypes().size(); j++) {

                                Log.e("j: ", String.valueOf(j));
                                if (FileUtils.isBlank(mCity) && place.getAddressComponents().asList().get(i).getTypes().get(j).
                                        equals(Place.Type.LOCALITY.toString().toLowerCase())) {
                                    mCity = place.getAddressComponents().asList().get(i).getName();
                                }

                                if (FileUtils.isBlank(mCity) && place.getAddressComponents().asList().get(i).getTypes().get(j).
                                        equals(Place.Type.ADMINISTRATIVE_AREA_LEVEL_3.toString().toLowerCase())) {
                                    mCity = place.getAddressComponents().asList().get(i).getName();
                                }
                                if (FileUtils.isBlank(mCity) && place.getAddressComponents().asList().get(i).getTypes().get(j).
                                        equals(Place.Type.POSTAL_TOWN.toString().toLowerCase())) {
                                    mCity = place.getAddressComponents().asList().get(i).getName();
                                }
                                if (FileUtils.isBlank(mCity) && place.getAddressComponents().asList().get(i).getTypes().get(j).
                                        equals(Place.Type.NEIGHBORHOOD.toString().toLowerCase())) {
                                    mCity = place.getAddressComponents().asList().get(i).getName();
                                }
                                if (FileUtils.isBlank(mCountry) && place.getAddressComponents().asList().get(i).getTypes().get(j).
                                        equals(Place.Type.COUNTRY.toString().toLowerCase())) {
                                    mCountry = place.getAddressComponents().asList().get(i).getName();
                                }
                                // The coordinates are copied again on each inner step. They come
                                // from the place, not from the component, so the value is the same
                                // every time.
                                if (place.getLatLng() != null) {
                                    locLat = place.getLatLng().latitude;
                                    locLong = place.getLatLng().longitude;
                                }
                                // The callback runs once, as soon as both city and country are
                                // known. If a place never yields both, no callback happens.
                                if (!FileUtils.isBlank(mCity) && !FileUtils.isBlank(mCountry)) {
                                    mCallback.onAddressSelected(fullAddress, mCity, mCountry);
                                    return;
                                }
                            }
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception exception) {
                        // Only ApiException failures are logged; any other failure ends here with
                        // nothing recorded.
                        if (exception instanceof ApiException) {
                            final ApiException apiException = (ApiException) exception;
                            apiException.getStatusCode();
                            Log.e(TAG, "Place not found: " + exception.getMessage());
                        }
                    }
                });
            }
        }
    };

    /**
     * Applies only in add mode. An item whose payment is still an empty string gets payment index
     * 2 preselected, with paymentReady set so the resulting callback does not open the currency
     * picker. Outside monthly mode, an unset date (null or the 11111 marker) is replaced by the
     * current time and shown in the date field.
     */
    void setPlaceholderWhenAddingExpenseItem(final ViewHolder holder, final ExpenseAssistantItem e) {
        if (mode.equals(PageExpenseAssistantItemAdd.MODE_ADD)) {
            if (e.getPayment().equals("")) {
                holder.paymentReady = true;
                holder.payment.setSelection(2);
            }
            if (!isMonthlyMode) {
                if (e.getDate_new() == null || e.getDate_new().getTime() == 11111) {
                    holder.dateField.setText(DateUtil.formatShortDate(DateUtil.getCurrentUnixTime()));
                    e.setDate((int) DateUtil.getCurrentUnixTime());
                    e.setDate_new(new Date(DateUtil.getCurrentUnixTime()));
                }
            }
        }
    }

    /**
     * View mode disables every input listed here, including the date and the receipt-missing box;
     * any other mode enables them. The personal-expense checkbox, the cost-center spinner and the
     * delete and add-more buttons are not changed here.
     */
    void setFieldMode(final ViewHolder holder) {
        if (mode.equals(PageExpenseAssistantItemAdd.MODE_VIEW)) {
            holder.dateField.setEnabled(false);
            holder.claimType.setEnabled(false);
            holder.merchant.setEnabled(false);
            holder.payment.setEnabled(false);
            holder.currencySpinner.setEnabled(false);
            holder.amount.setEnabled(false);
            holder.cityAddressField.setEnabled(false);
            holder.clientField.setEnabled(false);
            holder.projectField.setEnabled(false);
            holder.costCenterField.setEnabled(false);
            holder.vatField.setEnabled(false);
            holder.vatCodeField.setEnabled(false);
            holder.notesField.setEnabled(false);
            holder.checkBoxReceiptMissing.setEnabled(false);

        } else {
            holder.dateField.setEnabled(true);
            holder.claimType.setEnabled(true);
            holder.merchant.setEnabled(true);
            holder.payment.setEnabled(true);
            holder.currencySpinner.setEnabled(true);
            holder.amount.setEnabled(true);
            holder.cityAddressField.setEnabled(true);
            holder.clientField.setEnabled(true);
            holder.projectField.setEnabled(true);
            holder.costCenterField.setEnabled(true);
            holder.vatField.setEnabled(true);
            holder.vatCodeField.setEnabled(true);
            holder.notesField.setEnabled(true);
            holder.checkBoxReceiptMissing.setEnabled(true);
        }
    }

    /**
     * Parses the amount text and stores it as a Float in the item at the watcher's current
     * position.
     */
    private class AmountWatcher implements TextWatcher {
        private int position;
        private boolean active;

        void setActive(boolean active) {
            this.active = active;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Inactive while setTextWatchers refills the field, so the previous row's text is not
            // written into the new position.
            if (active) {
                String input = editable.toString();
                for (final char c : input.toCharArray()) {
                    final String string = "1234567890.";
                    if (!string.contains("" + c)) {
                        input.replace("" + c, "");
                    }
                }
                // Blank text or a lone dot, as while typing ".5", leaves the stored amount
                // unchanged until a parseable value appears. "Infinity" is stored as 0.
                if (!FileUtils.isBlank(input) && !input.equals(".")) {
                    if (input.equals("Infinity")) {
                        input = "0";
                    }
                    // String.format in getView uses the default locale, so an amount of 12.5 can
                    // come back as "12,50". This step turns it into "12.50" before parsing.
                    if (input.contains(",")) {
                        input = input.replace(",", ".");
                    }
                    // Text that Float.valueOf cannot parse, such as "1.2.3", is printed, and the
                    // old amount is kept.
                    try {
                        models.get(position).setAmount(Float.valueOf(input));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * Copies the merchant text into the item at the current position. The text watchers below
     * follow the same active and position pattern and differ only in the setter they call.
     */
    private class MerchantWatcher implements TextWatcher {
        private int position;
        private boolean active;

        void setActive(boolean active) {
            this.active = active;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (active) {
                models.get(position).setMerchant(editable.toString());
            }
        }

        void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * Also fires when a picked suggestion or the address callback sets the text, so the item's
     * city_address follows whatever the field shows.
     */
    private class CityAddressWatcher implements TextWatcher {
        private int position;
        private boolean active;

        void setActive(boolean active) {
            this.active = active;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (active) {
                models.get(position).setCity_address(editable.toString());
            }
        }

        void setPosition(int position) {
            this.position = position;
        }
    }


    /**
     * Stores the client text in the item at the current position.
     */
    private class ClientWatcher implements TextWatcher {
        private int position;
        private boolean active;

        void setActive(boolean active) {
            this.active = active;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (active) {
                models.get(position).setClient(editable.toString());
            }
        }

        void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * Stores the project text in the item at the current position.
     */
    private class ProjectWatcher implements TextWatcher {
        private int position;
        private boolean active;

        void setActive(boolean active) {
            this.active = active;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (active) {
                models.get(position).setProject(editable.toString());
            }
        }

        void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * For corporate affiliates this text field is hidden, and the cost-center spinner's listener
     * sets the same property instead.
     */
    private class CostCenterWatcher implements TextWatcher {
        private int position;
        private boolean active;

        void setActive(boolean active) {
            this.active = active;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (active) {
                models.get(position).setCost_center(editable.toString());
            }
        }

        void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * The VAT value is kept as the raw text typed; nothing here converts it to a number.
     */
    private class VatWatcher implements TextWatcher {
        private int position;
        private boolean active;

        void setActive(boolean active) {
            this.active = active;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (active) {
                models.get(position).setVat(editable.toString());
            }
        }

        void setPosition(int position) {
            this.position = position;
        }
    }

    private class VatCodeWatcher implements TextWatcher {
        private int position;
        private boolean active;

        void setActive(boolean active) {
            this.active = active;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (active) {
                models.get(position).setVat_code(editable.toString());
            }
        }

        void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * Stores the notes text in the item at the current position.
     */
    private class NotesWatcher implements TextWatcher {
        private int position;
        private boolean active;

        void setActive(boolean active) {
            this.active = active;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (active) {
                models.get(position).setNotes(editable.toString());
            }
        }

        void setPosition(int position) {
            this.position = position;
        }
    }


    // Set Text Watcher
    void initTextWatchers(final ViewHolder holder, final int position) {

        // Runs once per inflated row. It creates one watcher of each kind and attaches it, and
        // gives the amount field a DigitsKeyListener that accepts a sign and a decimal point. The
        // position argument is not stored; setTextWatchers sets the position on every bind.
        holder.merchantWatcher = new MerchantWatcher();
        holder.cityAddressWatcher = new CityAddressWatcher();
        holder.clientWatcher = new ClientWatcher();
        holder.projectWatcher = new ProjectWatcher();
        holder.costCenterWatcher = new CostCenterWatcher();
        holder.vatWatcher = new VatWatcher();
        holder.vatCodeWatcher = new VatCodeWatcher();
        holder.notesWatcher = new NotesWatcher();
        holder.amountWatcher = new AmountWatcher();

        holder.merchant.addTextChangedListener(holder.merchantWatcher);
        holder.cityAddressField.setAdapter(mAdapter);
        holder.cityAddressField.addTextChangedListener(holder.cityAddressWatcher);
        holder.clientField.addTextChangedListener(holder.clientWatcher);
        holder.projectField.addTextChangedListener(holder.projectWatcher);
        holder.costCenterField.addTextChangedListener(holder.costCenterWatcher);
        holder.vatField.addTextChangedListener(holder.vatWatcher);
        holder.vatCodeField.addTextChangedListener(holder.vatCodeWatcher);
        holder.notesField.addTextChangedListener(holder.notesWatcher);

        holder.amount.setKeyListener(DigitsKeyListener.getInstance(true, true));
        holder.amount.addTextChangedListener(holder.amountWatcher);
        // getView replaces this listener on every bind with one that first installs the row's
        // address callback and then delegates here.
        holder.cityAddressField.setOnItemClickListener(placesAdapterOnClick);
    }

    /**
     * Called on every bind, and the order matters. The watchers are switched off before the fields
     * receive the new item's values, then given the new position, and only then switched on again.
     * Otherwise the setText calls would copy text into the item the recycled view showed before.
     */
    void setTextWatchers(final ViewHolder holder, ExpenseAssistantItem e, int position) {

        // DEACTIVATE PREVIOUS
        holder.merchantWatcher.setActive(false);
        holder.cityAddressWatcher.setActive(false);
        holder.clientWatcher.setActive(false);
        holder.projectWatcher.setActive(false);
        holder.costCenterWatcher.setActive(false);
        holder.vatWatcher.setActive(false);
        holder.vatCodeWatcher.setActive(false);
        holder.notesWatcher.setActive(false);
        holder.amountWatcher.setActive(false);

        // SET TEXT of TEXT VIEW
        holder.merchant.setText(e.getMerchant(), TextView.BufferType.EDITABLE);
        holder.cityAddressField.setText(e.getCity_address(), TextView.BufferType.EDITABLE);
        holder.clientField.setText(e.getClient(), TextView.BufferType.EDITABLE);
        holder.projectField.setText(e.getProject(), TextView.BufferType.EDITABLE);
        holder.costCenterField.setText(e.getCost_center(), TextView.BufferType.EDITABLE);
        holder.vatField.setText(e.getVat(), TextView.BufferType.EDITABLE);
        holder.vatCodeField.setText(e.getVat_code(), TextView.BufferType.EDITABLE);
        holder.notesField.setText(e.getNotes(), TextView.BufferType.EDITABLE);
        // Shows String.valueOf of the amount, which is "null" when the amount is missing. getView
        // overwrites it right after with formatted text.
        holder.amount.setText(String.valueOf(e.getAmount()), TextView.BufferType.EDITABLE);

        // SET POSITION
        holder.merchantWatcher.setPosition(position);
        holder.cityAddressWatcher.setPosition(position);
        holder.clientWatcher.setPosition(position);
        holder.projectWatcher.setPosition(position);
        holder.costCenterWatcher.setPosition(position);
        holder.vatWatcher.setPosition(position);
        holder.vatCodeWatcher.setPosition(position);
        holder.notesWatcher.setPosition(position);
        holder.amountWatcher.setPosition(position);

        // REACTIVATE NEW
        holder.merchantWatcher.setActive(true);
        holder.cityAddressWatcher.setActive(true);
        holder.clientWatcher.setActive(true);
        holder.projectWatcher.setActive(true);
        holder.costCenterWatcher.setActive(true);
        holder.vatWatcher.setActive(true);
        holder.vatCodeWatcher.setActive(true);
        holder.notesWatcher.setActive(true);
        holder.amountWatcher.setActive(true);

    }

    /**
     * Replaces the reference only. Rows show the new markers when they are next bound, for example
     * after notifyDataSetChanged.
     */
    public void setErrorList(ArrayList<ExpenseAssistantItem> errorPositionList) {
        this.errorPositionList = errorPositionList;
    }

    /**
     * Builds the currency choices: a blank first entry, then top_currencies in resource order,
     * then every stored CurrencyCode not already listed, sorted by code ignoring case. For
     * example, stored codes usd, EUR and GBP with top [EUR] sort to EUR, GBP, usd and give "",
     * EUR, GBP, usd. The top-code check uses equals, so a difference in case counts as a different
     * code.
     */
    public String[] getCurrency() {
        final List<CurrencyCode> codes = DbService.getSessionInstance().getCurrencyCodeDao().loadAll();
        final List<String> topCodes = Arrays.asList(ctx.getResources().getStringArray(R.array.top_currencies));
        Collections.sort(codes, new CustomComparator());

        listOfCurrency.add("");
        listOfCurrency.addAll(topCodes);
        for (final CurrencyCode c : codes) {
            boolean shouldIncludeInList = true;
            for (int i = 0; i < topCodes.size(); i++) {
                if (c.getCode().equals(topCodes.get(i))) {
                    shouldIncludeInList = false;
                    break;
                }
            }
            if (shouldIncludeInList) {
                listOfCurrency.add(c.getCode());
            }
        }
        return listOfCurrency.toArray(new String[listOfCurrency.size()]);
    }

    /**
     * Orders currency codes alphabetically regardless of case, so "usd" comes after "GBP".
     */
    public class CustomComparator implements Comparator<CurrencyCode> {
        @Override
        public int compare(CurrencyCode o1, CurrencyCode o2) {
            return o1.getCode().compareToIgnoreCase(o2.getCode());
        }
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    /**
     * The position doubles as the id, so ids shift when a row before it is removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates and sets up a row once, then rebinds it to the item at position on every call.
     * Listeners are reattached on each bind because they capture position, holder and the item;
     * old ones left in place would write into the row this view showed before.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only fresh views get watchers and spinner adapters; a recycled view keeps the ones from
        // its first bind.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.row_expense_item_details_edit, null);
            holder = new ViewHolder(convertView, ctx);
            initTextWatchers(holder, position);

            // All rows share the same three adapter instances, so their choices are identical
            // across rows.
            holder.claimType.setAdapter(claimType2Adapter);
            holder.currencySpinner.setAdapter(countryAdapter);
            holder.payment.setAdapter(paymentAdapter);

            // Corporate affiliates pick a cost center from the spinner; everyone else types into
            // costCenterField. Visibility is decided only when the row is inflated.
            if (AppPrefs.getAffiliate() != null && CORPORATE_AFFILIATE_TYPE.equals(AppPrefs.getAffiliate().getType())) {
                holder.costCenterField.setVisibility(View.GONE);
                holder.costCenterSpinner.setVisibility(View.VISIBLE);
                holder.costCenterSpinner.setEnabled(true);
                holder.costCenterSpinner.setAdapter(costCenterAdapter);
            } else {
                holder.costCenterField.setVisibility(View.VISIBLE);
                holder.costCenterSpinner.setEnabled(false);
                holder.costCenterSpinner.setVisibility(View.GONE);
            }

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Set error message.
        final ViewHolder finalHolder = holder;
        // The markers are hidden and cleared further down and then redrawn at the end of the
        // method, so the final state comes from that later call.
        showAllMissingFields(holder, position);

        // Leaving the amount field clears this row's error texts and passes the field's raw text,
        // unparsed, to the host through updateData.
        holder.amount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    finalHolder.invisibleErrorClaimType.setError(null);
                    finalHolder.invisibleErrorMerchant.setError(null);
                    finalHolder.invisibleErrorPaymentType.setError(null);
                    finalHolder.invisibleErrorAmount.setError(null);
                    finalHolder.invisibleErrorDate.setError(null);
                    finalHolder.invisibleErrorCurrency.setError(null);

                    listAction.updateData(position, finalHolder.amount.getText().toString());
                }
            }
        });

        // Icons and most error views start hidden on every bind; showAllMissingFields makes the
        // ones it needs visible again.
        holder.claimTypeInvisibleTextView.setVisibility(View.GONE);
        holder.paymentTypeInvisibleTextView.setVisibility(View.GONE);
        holder.currencyInvisibleTextView.setVisibility(View.GONE);
        holder.invisibleErrorMerchantIcon.setVisibility(View.GONE);
        holder.invisibleErrorAmountIcon.setVisibility(View.GONE);
        holder.invisibleErrorClaimType.setVisibility(View.GONE);
        holder.invisibleErrorPaymentType.setVisibility(View.GONE);
        holder.invisibleErrorCurrency.setVisibility(View.GONE);
        // The listeners below write to this captured object, while the text watchers look up
        // models by position.
        final ExpenseAssistantItem e = models.get(position);

        // An expanded row shows the extra fields and hides the add-more button; a collapsed row
        // does the opposite. flagAddMore drives this, so the state survives recycling.
        if (getIsMoreFieldOpened(position)) {
            holder.lyMoreFieldContent.setVisibility(View.VISIBLE);
            holder.lyMoreField.setVisibility(View.GONE);
        } else {
            holder.lyMoreFieldContent.setVisibility(View.GONE);
            holder.lyMoreField.setVisibility(View.VISIBLE);
        }

        use_last_focus = true;

        // In add mode this may give the item the current time as its date; the date text set
        // further down then shows it.
        setPlaceholderWhenAddingExpenseItem(holder, e);

          holder.invisibleErrorClaimType.setError(null);
            holder.invisibleErrorMerchant.setError(null);
            holder.invisibleErrorPaymentType.setError(null);
            holder.invisibleErrorAmount.setError(null);
            holder.invisibleErrorDate.setError(null);
            holder.invisibleErrorCurrency.setError(null);

            holder.claimType.setPrompt(ctx.getString(R.string.ListAdapterExpenseAssistantItem_claimType));
            holder.currencySpinner.setPrompt(ctx.getString(R.string.ListAdapterExpenseAssistantItem_currency));
            holder.payment.setPrompt(ctx.getString(R.string.ListAdapterExpenseAssistantItem_payment));
            holder.costCenterSpinner.setPrompt(ctx.getString(R.string.expense_item_detail_field_cost_center));

            // Row 0 is the main item, and its amount label reads as the total. Later rows are
            // numbered after it: expenseItemNumber 3 at position 2 gives the title text followed
            // by "3 - 2".
            if (position == 0) {
                holder.title.setText(ctx.getString(R.string.expense_item_title) + " " + expenseItemNumber);
                holder.txtTitle7.setText(R.string.expense_item_detail_field_total_amount);
            } else {
                holder.title.setText(ctx.getString(R.string.expense_item_title) + " " + expenseItemNumber + " - " + position);
                holder.txtTitle7.setText(R.string.expense_item_detail_field_amount);
            }

            // Non-corporate stored types are converted with getLocalizedStringByValue before they
            // go to the adapter. Corporate rows also preselect the stored cost center by its index
            // in the affiliate list, or index 0 when none is stored.
            if (mode.equals(PageExpenseAssistantItemAdd.MODE_EDIT) || mode.equals(PageExpenseAssistantItemAdd.MODE_VIEW)) {
                if (AppPrefs.getAffiliate() != null && CORPORATE_AFFILIATE_TYPE.equals(AppPrefs.getAffiliate().getType())) {
                    claimType2Adapter.setSelectedType(models.get(position).getType());
                    holder.costCenterSpinner.setSelection(models.get(position).getCost_center() != null ? AppPrefs.getAffiliate().getCost_centers().indexOf(models.get(position).getCost_center()) : 0);
                } else {
                    claimType2Adapter.setSelectedType(FileUtils.getLocalizedStringByValue(ctx, R.array.claim_type_2, models.get(position).getType()));
                }
            }


        // Set before the selection is made in code, so the callback it triggers does not move
        // focus to the amount field.
        holder.currencyReady = true;
        holder.currencySpinner.setSelection(StringUtil.indexOfIgnoreCase(getCurrency(), models.get(position).getCurrency()));
        holder.dateField.setOnClickListener(new DateFieldClickListener(this, holder, e, position));
        setTextWatchers(holder, e, position);
        // Replaces the unformatted value from setTextWatchers with two decimals, or with empty
        // text for null or zero. The watchers are active again here, so AmountWatcher parses the
        // text back into the item: 12.5 becomes "12.50" and is stored again as 12.5.
        holder.amount.setText(FileUtils.isNullOrZero(e.getAmount()) ?
                "" : String.format("%1$.2f", e.getAmount()), TextView.BufferType.EDITABLE);

        // Corporate affiliates store the displayed value as the type. Otherwise the English entry
        // at the same array position is stored, so the saved type does not depend on the UI
        // language. The first callback after binding, which the spinner fires on its own, does not
        // move focus because claimTypeReady starts out true. The blank first entry shows the stored
        // type (SpinnerAdapterExpenseClaimType), so it writes nothing: the type stays until another is picked.
        holder.claimType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int mPosition, long id) {
                final ExpenseClaimType f = claimType2Adapter.getItem(mPosition);
                // For a real pick, the closed spinner's view is set to the picked value, the type
                // is stored and the markers are redrawn. Any exception along the way is printed,
                // and the pick is otherwise ignored.
                if(f!=null && mPosition > 0){
                    try{
                        TextView mView = ((TextView) parent.getSelectedView());
                        if(mView!=null){
                            mView.setText(f.getValue());

                            if(AppPrefs.getAffiliate() != null && CORPORATE_AFFILIATE_TYPE.equals(AppPrefs.getAffiliate().getType())) {
                                e.setType(f.getValue());
                            } else {
                                e.setType(FileUtils.getEnglishArrayItemByValue(ctx, R.array.claim_type_2, holder.claimType.getSelectedItemPosition()));
                            }
                            showAllMissingFields(holder, position);
                        }
                    }
                    catch(Exception e){ e.printStackTrace(); }
                }

                if (!holder.claimTypeReady) {
                    holder.merchant.requestFocus();
                    AppUtils.focusAndShowKeyboard(holder.merchant, ctx);
                }
                holder.claimTypeReady = false;

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Next on the keyboard moves from merchant to the address field; other actions keep their
        // default handling.
        holder.merchant.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    holder.cityAddressField.requestFocus();
                    handled = true;
                }
                return handled;
            }
        });

        // Next on the address field opens the payment picker and hides the keyboard, continuing
        // the entry order.
        holder.cityAddressField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    holder.payment.performClick();
                    AppUtils.hideKeyboard(holder.cityAddressField, ctx);
                    handled = true;
                }
                return handled;
            }
        });

        // Next on the amount moves to VAT when the extra fields are open; otherwise only the
        // keyboard is closed.
        holder.amount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    if(holder.lyMoreFieldContent.getVisibility() == View.VISIBLE) {
                        holder.vatField.requestFocus();

                    }else {
                        AppUtils.hideKeyboard(holder.vatField, ctx);
                    }
                    handled = true;
                }
                return handled;
            }
        });

        // Stores the selected code, which is an empty string for the blank entry, and redraws the
        // markers. For a user pick it then moves focus to the amount. The closed spinner's text,
        // child 0 of the parent, is resized to the user's scaled 13 font on each pick.
        holder.currencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int mPosition, long id) {

                float fontSize = 13f;
                fontSize = DisplayUtils.scaledFontSize(fontSize, AppPrefs.getFontSize());
                TextView yourSpinnerTextView = (TextView) parent.getChildAt(0);
                if (yourSpinnerTextView != null) {
                    yourSpinnerTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
                }

                e.setCurrency(holder.currencySpinner.getSelectedItem().toString());
                showAllMissingFields(holder, position);
                if (!holder.currencyReady) {
                    holder.amount.requestFocus();
                    AppUtils.focusAndShowKeyboard(holder.amount, ctx);
                }
                holder.currencyReady = false;

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The parameter named position here is the spinner index and shadows the row position. A
        // user pick stores the entry from getEnglishArrayItemByValue for that index and then opens
        // the currency picker; a pick made in code while paymentReady is set does not open it.
        holder.payment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                float fontSize = 13f;
                fontSize = DisplayUtils.scaledFontSize(fontSize, AppPrefs.getFontSize());
                TextView yourSpinnerTextView = (TextView) parent.getChildAt(0);
                if (yourSpinnerTextView != null) {
                    yourSpinnerTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
                }

                e.setPayment(FileUtils.getEnglishArrayItemByValue(ctx, R.array.payment_expense, holder.payment.getSelectedItemPosition()));
                if (!holder.paymentReady) {
                    holder.currencySpinner.performClick();
                }

                holder.paymentReady = false;

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Restores the stored payment with paymentReady set, so the currency picker stays closed.
        // The stored value is capitalized word by word before findLocalizedIndexStrict looks it
        // up; a null or empty value is looked up as an empty string.
        if (mode.equals(PageExpenseAssistantItemAdd.MODE_EDIT) || mode.equals(PageExpenseAssistantItemAdd.MODE_VIEW)) {

            holder.paymentReady = true;
            holder.payment.setSelection(FileUtils.findLocalizedIndexStrict(ctx, R.array.payment_expense, (models.get(position).getPayment() != null && !(models.get(position).getPayment().equals("")) ? FileUtils.capitalizeWords(models.get(position).getPayment()) : "")), true);
        }

        // Exists only for corporate affiliates. It writes the picked name into the same
        // cost_center property that the text watcher fills in other cases.
        if (AppPrefs.getAffiliate() != null && CORPORATE_AFFILIATE_TYPE.equals(AppPrefs.getAffiliate().getType())) {
            holder.costCenterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    float fontSize = 13f;
                    fontSize = DisplayUtils.scaledFontSize(fontSize, AppPrefs.getFontSize());
                    TextView yourSpinnerTextView = (TextView) parent.getChildAt(0);
                    if (yourSpinnerTextView != null) {
                        yourSpinnerTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
                    }
                    e.setCost_center(holder.costCenterSpinner.getSelectedItem().toString());
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        // Clears this row's error texts, then asks the host to delete the row; the adapter itself
        // removes nothing from models.
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                holder.invisibleErrorClaimType.setError(null);
                holder.invisibleErrorMerchant.setError(null);
                holder.invisibleErrorPaymentType.setError(null);
                holder.invisibleErrorAmount.setError(null);
                holder.invisibleErrorDate.setError(null);
                holder.invisibleErrorCurrency.setError(null);

                listAction.deleteModel(position);
            }
        });

        // A missing date gets the 11111 marker in both date fields, so later getTime calls always
        // have a value. The marker is shown as an empty field and counts as missing in
        // showAllMissingFields.
        if (e.getDate_new() == null) {
            e.setDate(11111);
            e.setDate_new(new Date(11111));
        }
        // In monthly mode, outside edit, the date text is not set here.
        if (!isMonthlyMode || mode.equals(PageExpenseAssistantItemAdd.MODE_EDIT)) {
            holder.dateField.setText(e.getDate_new().getTime() != 11111 ? DateUtil.formatShortDateOrEmpty(e.getDate_new().getTime()) : "", TextView.BufferType.EDITABLE);
        }

        // Expanding is one-way here: the flag is set in flagAddMore and the host is told, and no
        // control in this adapter collapses the row again.
        holder.btnAddMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                holder.lyMoreField.setVisibility(View.GONE);
                holder.lyMoreFieldContent.setVisibility(View.VISIBLE);
                setIsMoreFieldOpen(position);
                listAction.addMoreBtn(position);
            }
        });

        // Only the first row offers receipt missing. Later rows get the personal-expense box and
        // the delete button instead, so the first row cannot be deleted from here.
        if (position == 0) {
            holder.checkboxPersonalExpense.setVisibility(View.GONE);
            holder.btnDelete.setVisibility(View.GONE);
            holder.checkBoxReceiptMissing.setVisibility(View.VISIBLE);
        } else {
            holder.checkboxPersonalExpense.setVisibility(View.VISIBLE);
            holder.btnDelete.setVisibility(View.VISIBLE);
            holder.checkBoxReceiptMissing.setVisibility(View.GONE);
        }

        // Applied after the listeners are attached. In view mode it disables the inputs, including
        // on recycled rows that were editable before.
        setFieldMode(holder);
        showAllMissingFields(holder, position);

        // Passes the checkbox state to the host; this adapter does not store it, and the box is
        // set again from the database at the end of each bind.
        holder.checkBoxReceiptMissing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listAction.setReceiptMissing(holder.checkBoxReceiptMissing.isChecked());
            }
        });

        // Stores 1 or 0 in the item, then reports the current amount text through updateData.
        holder.checkboxPersonalExpense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.checkboxPersonalExpense.isChecked()) {
                    e.setPersonal_expense(1);
                } else {
                    e.setPersonal_expense(0);
                }
                listAction.updateData(position, holder.amount.getText().toString());
            }
        });


        // On each bind, a tap on a suggestion first installs a callback tied to this row's item
        // and field, then runs the shared place lookup. Only the full suggestion text is used; the
        // parsed city and country are ignored.
        holder.cityAddressField.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
                setOnAddressAutocompleteClicked(new addressAutocompleteInterface() {
                    @Override
                    public void onAddressSelected(String address, String city_address, String country) {
                        e.setCity_address(address);
                        holder.cityAddressField.setText(address);
                        holder.cityAddressField.requestFocus();
                    }
                });
                placesAdapterOnClick.onItemClick(parent, view, itemPosition, id);
            }
        });

        // A null personal_expense is set to 0, so the comparison below never unboxes null. The
        // receipt-missing state comes from the parent ExpenseAssistantItems record whose server id
        // matches the item's. Any exception here, such as no matching record, is printed and
        // leaves the checkbox as it was.
        try {
            if(e.getPersonal_expense() == null) {
                e.setPersonal_expense(0);
            }

            if (e.getPersonal_expense() == 1) {
                holder.checkboxPersonalExpense.setChecked(true);
            } else {
                holder.checkboxPersonalExpense.setChecked(false);
            }

            ExpenseAssistantItems item = dao.getExpenseAssistantItemsDao().queryBuilder().where(ExpenseAssistantItemsDao.Properties.Id_server.eq(e.getExpense_items_id_server())).unique();
            holder.checkBoxReceiptMissing.setChecked(item.getReceipt_missing());
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        return convertView;
    }

    EditText etCurrent;
    private EditText holderAmount;
    private GoogleApiClient mGoogleApiClient;

    public void setTotalAmount(Float totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * Results of the latest place fetch, shared by all rows and reset at the start of each
     * successful response.
     */
    private String mCity = "";
    private String mCountry = "";
    private double locLong = 0d;
    private double locLat = 0d;
    private PlacesClient placesClient;

    /**
     * Set by setUsedForAddOnMonthly. In monthly mode, add rows get no default date, and the date
     * text is left alone unless editing.
     */
    boolean isMonthlyMode;

    /**
     * Turns monthYear into the first day of that month: "1 " is put in front and the result is
     * parsed with the "dd MMMM yyyy" pattern, which reads month names in the device's default
     * locale and time zone. On a parse failure the error is printed, and start keeps its previous
     * value, 0 at first.
     */
    public void setUsedForAddOnMonthly(boolean isHomeMonthly, String monthYear) {
        this.isMonthlyMode = isHomeMonthly;
        this.monthYear = monthYear;
        String temp = "1 " + monthYear;
        startDate = temp;
        try {
            start = sdf.parse(temp).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    String monthYear = "";
    String startDate = "";
    SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy");
    long start = 0;

    private int currentlyFocusedRow = -1;
    /**
     * Number shown in every row title. The host sets it with setExpenseItemNumber before rows are
     * bound.
     */
    private int expenseItemNumber;

    public void setExpenseItemNumber(int expenseItemNumber) {
        this.expenseItemNumber = expenseItemNumber;
    }

}
