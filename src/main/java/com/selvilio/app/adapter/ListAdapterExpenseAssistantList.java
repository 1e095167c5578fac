/*
 * Fills a swipeable list of expense reports, one row per ExpenseList item, showing the trip image,
 * title, dates, status and a converted total read from the local database. getView reuses rows
 * through ViewHolder and sizes the image views from the parent's height. It then fills the texts
 * and sends row taps, checkbox taps and swipe-menu buttons to a ListAction supplied by the caller.
 * calculateTotalAmount queries the report's item rows and the currency rates on every bind, and
 * converts items that are not yet submitted into the user's chosen currency.
 * setOnListActionClicked has to be called before rows are tapped, because every click handler
 * calls listAction directly.
 */
package com.selvilio.app.adapter;

import android.app.Activity;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.squareup.picasso.Picasso;
import com.selvilio.app.R;
import com.selvilio.app.entity.CurrencyRates;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.ExpenseAssistantItem;
import com.selvilio.app.entity.ExpenseAssistantItemDao;
import com.selvilio.app.entity.ExpenseAssistantItems;
import com.selvilio.app.entity.ExpenseAssistantItemsDao;
import com.selvilio.app.entity.LocalBackgroundImage;
import com.selvilio.app.entity.LocalBackgroundImageDao;
import com.selvilio.app.model.expense.ExpenseList;
import com.selvilio.app.services.DbService;

import app.sync.AppPrefs;
import app.sync.DateUtil;
import app.sync.DisplayUtils;
import app.sync.FileUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import swipe.SwipeArrayAdapter;
import swipe.SwipeItemAdapterManager;
import com.daimajia.swipe.SimpleSwipeListener;

/**
 * Items are held by the superclass, which getView reads through getItem, and also in listData,
 * which getView uses only to check for emptiness.
 */
public class ListAdapterExpenseAssistantList extends SwipeArrayAdapter<ExpenseList> {

    /**
     * Tracks the swipe rows; getView binds each row to it, and the swipe listener uses it to close
     * the other rows.
     */
    private SwipeItemAdapterManager swipeItemAdapterManger;
    /**
     * The same list that was given to the superclass; this class reads it only for the size check
     * in getView.
     */
    private List<ExpenseList> listData;
    /**
     * Kept as an Activity because getView inflates rows through its getLayoutInflater and resolves
     * strings and colors from it.
     */
    private Activity context;
    /**
     * Fetched once when the adapter is built; both the total calculation and the custom-background
     * lookup query through this session on every row bind.
     */
    private DaoSession dao = DbService.getSessionInstance();
    /**
     * Stays null until setOnListActionClicked is called.
     */
    private ListAction listAction;
    /**
     * These status strings are compared with the report and item statuses. The switch in getView
     * repeats the same values as literal case labels, so any change here must be made there too.
     */
    public static String EXPENSE_STATUS_APPROVED = "approved";
    public static String EXPENSE_STATUS_PAID = "paid";
    public static String EXPENSE_STATUS_REJECTED = "rejected";
    public static String EXPENSE_STATUS_OPEN = "open";
    public static String EXPENSE_STATUS_SUBMITTED = "submitted";
    public static String EXPENSE_STATUS_INCOMPLETE = "incomplete";
    public static String EXPENSE_STATUS_DECLINED = "declined";
    public static String EXPENSE_STATUS_REOPENED = "reopened";

    /**
     * Row callbacks; each one receives the row's ExpenseList and the position captured when that
     * row was last bound.
     */
    public interface ListAction {
        void swipeOpen();

        void detailClicked(ExpenseList expense, int position);

        void checkBoxPressed(ExpenseList expense, int position);

        void editExpense(ExpenseList expense, int position);

        void shareExpense(ExpenseList expense, int position);

        void deleteExpense(ExpenseList expense, int position);

        void submitExpense(ExpenseList expense, int position);

        void reprocessExpense(ExpenseList expense, int position);
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void setOnListActionClicked(ListAction returnedAction) {
        listAction = returnedAction;
    }

    public ListAdapterExpenseAssistantList(Activity context, List<ExpenseList> listData) {
        super(context, 0, listData);
        swipeItemAdapterManger = new SwipeItemAdapterManager(this);
        this.context = context;
        this.listData = listData;
    }

    /**
     * Returns the same id for every position, since every row is inflated from one layout.
     */
    @Override
    public int getSwipeLayoutResourceId(int i) {
        return R.id.rowExpense_swipeLayout;
    }

    /**
     * Sums every item row whose expense id matches this report and returns the sum prefixed by a
     * currency code. The code is the user's setting, or USD when that setting is null, empty or a
     * single space. Submitted, approved and paid items add their stored amount; all others are
     * converted from their detail row's currency.
     */
    private String calculateTotalAmount(ExpenseList expenseData) {
        List<ExpenseAssistantItems> dataItem = dao.getExpenseAssistantItemsDao().queryBuilder().where(ExpenseAssistantItemsDao.Properties.Expense_id_server.eq(expenseData.getExpenseIdServer())).list();
        // Every rate is loaded on each call, so once per row bind.
        List<CurrencyRates> allCurrency = dao.getCurrencyRatesDao().loadAll();
        // currencyC holds the rate of the target currency. The loop below only searches for it
        // while it is still 0, so once one item has found it, later items reuse it.
        float grandTotal = 0f, currencyC = 0f;
        String currencyCode = "USD";
        if ((AppPrefs.getUserSettingDetailCurrency() != null) && (!AppPrefs.getUserSettingDetailCurrency().equals("")) && (!AppPrefs.getUserSettingDetailCurrency().equals(" "))) {
            currencyCode = AppPrefs.getUserSettingDetailCurrency();
        }


        ExpenseAssistantItem expenseItemDetail;
        for (ExpenseAssistantItems data : dataItem) {
            //check apakah transaction approved, submit, atau paid. jika tidak ambil expense item detail
            if ((data.getStatus() != null) && ((data.getStatus().equals(ListAdapterExpenseAssistantList.EXPENSE_STATUS_SUBMITTED)
                    || data.getStatus().equals(ListAdapterExpenseAssistantList.EXPENSE_STATUS_APPROVED)
                    || data.getStatus().equals(ListAdapterExpenseAssistantList.EXPENSE_STATUS_PAID)))) {
                // These three statuses add the stored amount as it is, with no currency
                // conversion.
                grandTotal += data.getAmount();
            } else {
                // Other statuses read the first detail row that matches the item's server id; an
                // item with no detail row adds nothing.
                expenseItemDetail = dao.getExpenseAssistantItemDao().queryBuilder().where(
                        ExpenseAssistantItemDao.Properties.Expense_items_id_server.eq(data.getId_server())
                ).limit(1).unique();
                if (expenseItemDetail == null) {
                    continue;
                }
                // Reset for each item, because every item can be in a different currency.
                float currencyCbase = 0f;
                if ((expenseItemDetail.getCurrency() != null) && (!expenseItemDetail.getCurrency().equals(""))) {
                    // A linear scan that stops once both rates are known. If a currency code is
                    // missing from the table, its rate stays 0.
                    for (int idx = 0; idx < allCurrency.size(); idx++) {
                        if (currencyC == 0f && allCurrency.get(idx).getCode().equals(currencyCode)) {
                            currencyC = allCurrency.get(idx).getRate();
                        }
                        if (currencyCbase == 0f && expenseItemDetail.getCurrency() != null && !expenseItemDetail.getCurrency().isEmpty() && allCurrency.get(idx).getCode().equals(expenseItemDetail.getCurrency())) {
                            currencyCbase = allCurrency.get(idx).getRate();
                        }
                        if (currencyC > 0f && currencyCbase > 0f) {
                            break;
                        }
                    }
                }
                if ((expenseItemDetail.getCurrency() != null) && (!expenseItemDetail.getCurrency().equals(""))) {
                    if (expenseItemDetail.getAmount() != null) {
                        // Example: an amount of 100 in a currency with rate 4, while the user's
                        // currency has rate 2, adds 100 × (2/4) = 50. A zero amount or a missing
                        // rate adds nothing, rather than adding the unconverted amount.
                        if ((expenseItemDetail.getAmount() > 0f) && (currencyC > 0f) && (currencyCbase > 0f)) {
                            grandTotal += (expenseItemDetail.getAmount() * (currencyC / currencyCbase));
                        }
                    }
                }
            }
        }
        String amount;
        // The pattern keeps at most two decimals with comma grouping and English symbols; for
        // example, 1234.567 becomes "1,234.57" under this pattern before FileUtils formats it for
        // the currency.
        DecimalFormat df = new DecimalFormat("#,###.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        amount = currencyCode + " " + FileUtils.formatFloatLocalized(context, df, grandTotal, currencyCode);
        return amount;
    }

    /**
     * One size shared by the image views of every row. It is built from the first measured parent
     * height and then reused; setLayoutParams can replace it. Only its width and height are read.
     */
    private ConstraintLayout.LayoutParams constraintLayout;

    public ConstraintLayout.LayoutParams getLayoutParams() {
        return constraintLayout;
    }

    public void setLayoutParams(ConstraintLayout.LayoutParams layoutParams) {
        this.constraintLayout = layoutParams;
    }

    /**
     * Stored as the row view's tag so a recycled row skips the view lookups; the annotated fields
     * are filled by the binding class.
     */
    static class ViewHolder {
        @BindView(R.id.tripName)
        TextView tripTitle;
        @BindView(R.id.tripPeriod)
        TextView tripPeriod;
        @BindView(R.id.rowHomeTrip_iv)
        ImageView ivTripIcon;
        @BindView(R.id.rowHomeTrip_ivEmpty)
        ImageView ivTripIconEmpty;
        @BindView(R.id.rowHomeTrip_ivFlag)
        ImageView ivTripIconFlag;
        @BindView(R.id.rowHomeTrip_ivFlag_special)
        ImageView ivTripIconFlagSpecial;
        @BindView(R.id.tripTotalAmount)
        TextView tripTotalAmount;
        @BindView(R.id.tripStatus)
        TextView tripStatus;
        @BindView(R.id.tripCircleIndicator)
        CircleImageView tripCircleIndicator;
        @BindView(R.id.rowHomeTrip_lyParents)
        ConstraintLayout tripImage;
        @BindView(R.id.tripDataContainer)
        ConstraintLayout tripDataContainer;
        @BindView(R.id.rowExpense_swipeLayout)
        SwipeLayout swipeLayout;
        @BindView(R.id.rowExpense_btnDelete)
        RelativeLayout delete;
        @BindView(R.id.rowExpense_btnShare)
        RelativeLayout share;
        @BindView(R.id.rowExpense_btnSubmit)
        RelativeLayout submit;
        @BindView(R.id.rowExpense_btnEdit)
        RelativeLayout edit;
        @BindView(R.id.checkBox)
        CheckBox  checkBox;
        @BindView(R.id.checkBoxContainer)
        RelativeLayout checkBoxContainer;
        @BindView(R.id.rowHomeTrip_arrowButton)
        ImageView swipeArrow;
        @BindView(R.id.rowHomeTrip_foregroundView)
        View foregroundView;
        @BindView(R.id.txtEdit)
        TextView txtEdit;
        @BindView(R.id.txtDelete)
        TextView txtDelete;
        @BindView(R.id.txtShare)
        TextView txtShare;
        @BindView(R.id.txtSubmit)
        TextView txtSubmit;
        /**
         * Kept so that the previous listener can be removed when the row is bound again.
         */
        SimpleSwipeListener swipeListener;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // The title uses the 13-point base size and the other texts use the 11-point base,
            // both scaled by the user's font-size setting. This runs only when a holder is
            // created, so a changed setting reaches only rows created afterwards.
            float smallFont = DisplayUtils.getScaledTextSize(11.0f, AppPrefs.getFontSize());
            float verySmallFont = DisplayUtils.getScaledTextSize(13.0f, AppPrefs.getFontSize());

            tripTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, verySmallFont);
            tripPeriod.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallFont);
            tripTotalAmount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallFont);
            tripStatus.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallFont);
            txtShare.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallFont);
            txtDelete.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallFont);
            txtEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallFont);
            txtSubmit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallFont);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ExpenseList expenseData;
        final ViewHolder holder;
        // A row is inflated only when there is no recycled view; otherwise its existing holder is
        // taken from the tag.
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(R.layout.row_act_expense_v4, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Binds this row to the swipe manager, then closes all items on every bind.
        swipeItemAdapterManger.bind(convertView, getSwipeLayoutResourceId(position));
        swipeItemAdapterManger.closeAllItems();



        // resize height base on height screen & response configuration
        setResizeHeightBasedOn2_5Screen(holder,parent);

        // With an empty list, the row is returned with no data and no listeners bound.
        if (listData.size() > 0) {
            // Kept final so the click handlers below capture this item and position. They are
            // replaced on each bind, so a recycled row never keeps the previous item's handlers.
            expenseData = getItem(position);
            holder.tripTotalAmount.setText(calculateTotalAmount(expenseData));

            // The checked state is set in both branches because a recycled checkbox keeps its
            // earlier state.
            if (expenseData.isShowCheckbox() == true) {
                holder.checkBoxContainer.setVisibility(View.VISIBLE);
                if (expenseData.getIsChecked() == true) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }
            } else {
                holder.checkBox.setChecked(false);
                holder.checkBoxContainer.setVisibility(View.GONE);
            }

            // Both flag views are hidden on every bind, and nothing later in this method shows
            // them again.
            holder.ivTripIconFlag.setVisibility(View.GONE);
            holder.ivTripIconFlagSpecial.setVisibility(View.GONE);
            // A non-empty trip image is loaded with a clear placeholder and shows the icon view.
            // Otherwise the clear drawable is loaded and the empty-state view is shown.
            if (expenseData.getTripImage() != null && !expenseData.getTripImage().equals("")) {
                Picasso.get()
                        .load(expenseData.getTripImage())
                        .fit()
                        .centerCrop()
                        .placeholder(R.drawable.bg_app_clear)
                        .into(holder.ivTripIcon);
                setImageVisibilityVisible(holder);
            } else {
                Picasso.get()
                        .load(R.drawable.bg_app_clear)
                        .fit()
                        .centerCrop()
                        .into(holder.ivTripIcon);
                setImageVisibilityGone(holder);
            }

            // Check if custom background -------------
            LocalBackgroundImage dataExist=null;
            // A stored custom background for this trip overrides the image chosen above. A failed
            // query is only printed, and the row keeps the earlier image.
            try {
                dataExist = dao.getLocalBackgroundImageDao().queryBuilder().where(LocalBackgroundImageDao.Properties.Id_server.eq(expenseData.getTripIdServer())).limit(1).unique();
                if(dataExist!=null && !dataExist.getLocal_img().equals("")){
                    Picasso.get()
                            .load(dataExist.getLocal_img())
                            .fit()
                            .centerCrop()
                            .placeholder(R.drawable.bg_app_clear)
                            .into(holder.ivTripIcon);
                    setImageVisibilityVisible(holder);
                    holder.ivTripIconFlag.setVisibility(View.GONE);
                    holder.ivTripIconFlagSpecial.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                 e.printStackTrace();
            }

            holder.tripDataContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listAction.detailClicked(expenseData, position);
                }
            });

            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listAction.checkBoxPressed(expenseData, position);
                }
            });

            holder.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listAction.editExpense(expenseData, position);
                    // Edit, delete and submit close the swipe menu after notifying the listener;
                    // share leaves it open.
                    holder.swipeLayout.close();
                }
            });

            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listAction.deleteExpense(expenseData, position);
                    holder.swipeLayout.close();
                }
            });
            holder.share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listAction.shareExpense(expenseData, position);
                }
            });
            holder.submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listAction.submitExpense(expenseData, position);
                    holder.swipeLayout.close();
                }
            });

            // The title color is reset to white on every bind.
            holder.tripTitle.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.white));

            if (expenseData.getTripTitle() != null) {
                // Example: "A - B" splits into "A" and "B", each is mapped by
                // getCountryNameByLocale, and they are joined again with " - ". Parts after a
                // second separator are dropped. The -1 limit keeps trailing empty strings, so "A -
                // " yields an empty second part rather than an out-of-range index.
                if (expenseData.getTripTitle().contains(" - ")) {
                    String[] split = expenseData.getTripTitle().split(" - ", -1);
                    String countryStart = FileUtils.getCountryNameByLocale(context, dao, split[0]);
                    String countryEnd = FileUtils.getCountryNameByLocale(context, dao, split[1]);
                    holder.tripTitle.setText(countryStart + " - " + countryEnd);
                } else {
                    holder.tripTitle.setText(FileUtils.getCountryNameByLocale(context, dao, expenseData.getTripTitle()));
                }
            } else {
                holder.tripTitle.setText("");
            }

            // a date equal to the formatted 11111L placeholder is treated as not set
            if (expenseData.getTripDate().equals(DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), 11111L))) {
                holder.tripPeriod.setText("");
            } else {
                String periodDate;
                // Only the start date is shown when the end date equals the same placeholder;
                // otherwise the text is "start - end".
                if (expenseData.getTripEndDate().equals(DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), 11111L))) {
                    periodDate = expenseData.getTripDate();
                } else {
                    periodDate = expenseData.getTripDate() + " - " + expenseData.getTripEndDate();
                }
                holder.tripPeriod.setText(periodDate);
            }

            // Submitted, approved and paid show green. Open, reopened and any unknown status show
            // orange. Rejected, incomplete and declined show red.
            if (expenseData.getExpenseStatus().equals(ListAdapterExpenseAssistantList.EXPENSE_STATUS_SUBMITTED)) {
                holder.tripStatus.setText(context.getString(R.string.expense_list_submitted));
                holder.tripCircleIndicator.setImageResource(R.color.pretravel_green);
            } else if (expenseData.getExpenseStatus().equals(ListAdapterExpenseAssistantList.EXPENSE_STATUS_APPROVED)) {
                holder.tripStatus.setText(context.getString(R.string.expense_list_approved));
                holder.tripCircleIndicator.setImageResource(R.color.pretravel_green);
            } else if (expenseData.getExpenseStatus().equals(ListAdapterExpenseAssistantList.EXPENSE_STATUS_PAID)) {
                holder.tripStatus.setText(context.getString(R.string.expense_list_paid));
                holder.tripCircleIndicator.setImageResource(R.color.pretravel_green);
            } else if (expenseData.getExpenseStatus().equals(ListAdapterExpenseAssistantList.EXPENSE_STATUS_OPEN)) {
                holder.tripStatus.setText(context.getString(R.string.expense_list_open));
                holder.tripCircleIndicator.setImageResource(R.color.orange_expense);
            } else if (expenseData.getExpenseStatus().equals(ListAdapterExpenseAssistantList.EXPENSE_STATUS_REJECTED)) {
                holder.tripStatus.setText(context.getString(R.string.expense_list_rejected));
                holder.tripCircleIndicator.setImageResource(R.color.red_text);
            } else if (expenseData.getExpenseStatus().equals(ListAdapterExpenseAssistantList.EXPENSE_STATUS_INCOMPLETE)) {
                holder.tripStatus.setText(context.getString(R.string.expense_list_incomplete));
                holder.tripCircleIndicator.setImageResource(R.color.red_text);
            } else if (expenseData.getExpenseStatus().equals(ListAdapterExpenseAssistantList.EXPENSE_STATUS_DECLINED)) {
                holder.tripStatus.setText(context.getString(R.string.expense_list_declined));
                holder.tripCircleIndicator.setImageResource(R.color.red_text);
            } else if (expenseData.getExpenseStatus().equals(ListAdapterExpenseAssistantList.EXPENSE_STATUS_REOPENED)) {
                holder.tripStatus.setText(context.getString(R.string.reopened).toUpperCase());
                holder.tripCircleIndicator.setImageResource(R.color.orange_expense);
            }
            else{
                holder.tripStatus.setText(context.getString(R.string.expense_list_open));
                holder.tripCircleIndicator.setImageResource(R.color.orange_expense);
            }

            // Adds the ER number on a second line of the status text when it is not empty.
            holder.tripStatus.setText(holder.tripStatus.getText() + (expenseData.getErNumber().equals("")?"":"\n"+expenseData.getErNumber()));

            // Swiping is enabled in all three branches; they differ only in the buttons shown.
            // Submitted, approved and paid show edit and share. Rejected, incomplete and declined
            // show edit only. Other statuses show submit and share.
            switch (expenseData.getExpenseStatus()){
                case "submitted":
                case "approved":
                case "paid":
                    holder.swipeLayout.setSwipeEnabled(true);
                    holder.edit.setVisibility(View.VISIBLE);
                    holder.submit.setVisibility(View.GONE);
                    holder.share.setVisibility(View.VISIBLE);
                    break;
                case "rejected":
                case "incomplete":
                case "declined":
                    holder.swipeLayout.setSwipeEnabled(true);
                    holder.edit.setVisibility(View.VISIBLE);
                    holder.submit.setVisibility(View.GONE);
                    holder.share.setVisibility(View.GONE);
                    break;
                default:
                    holder.swipeLayout.setSwipeEnabled(true);
                    holder.submit.setVisibility(View.VISIBLE);
                    holder.share.setVisibility(View.VISIBLE);
                    break;
            }

            // Removes the previous listener first; without this, each bind of a recycled row would
            // add one more listener.
            if (holder.swipeListener != null) {
                holder.swipeLayout.removeSwipeListener(holder.swipeListener);
            }
            holder.swipeListener = new SimpleSwipeListener() {
                @Override
                public void onOpen(com.daimajia.swipe.SwipeLayout layout) {

                }

                @Override
                public void onStartOpen(com.daimajia.swipe.SwipeLayout layout) {
                    // Starting to open one row closes every other row, so at most one swipe menu
                    // is open.
                    swipeItemAdapterManger.closeAllExcept(layout);
                }

                @Override
                public void onClose(com.daimajia.swipe.SwipeLayout layout) {

                }

            };
            holder.swipeLayout.addSwipeListener(holder.swipeListener);
        }

        return convertView;
    }

    /**
     * Swaps the trip icon for its empty-state view.
     */
    void setImageVisibilityGone(ViewHolder holder) {
        holder.ivTripIcon.setVisibility(View.GONE);
        holder.ivTripIconEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the trip icon and hides the empty-state view.
     */
    void setImageVisibilityVisible(ViewHolder holder) {
        holder.ivTripIcon.setVisibility(View.VISIBLE);
        holder.ivTripIconEmpty.setVisibility(View.GONE);
    }

    /**
     * Sets the image height to parent/3 + parent/30 using integer division; for example, a parent
     * of 900 gives 300 + 30 = 330. Nothing changes while the parent is unmeasured (height 0), so
     * those rows keep their layout sizes.
     */
    void setResizeHeightBasedOn2_5Screen(ViewHolder holder,ViewGroup parent){
        if(parent.getMeasuredHeight() > 0){
            int height = (parent.getMeasuredHeight() / 3) + (parent.getMeasuredHeight() / 30);
            Log.e("heightheight: ",String.valueOf(height));
            // Built only the first time, so later parent heights do not change the row size unless
            // setLayoutParams replaces it.
            if (constraintLayout == null) {
                constraintLayout =
                        new ConstraintLayout.LayoutParams(
                                ConstraintLayout.LayoutParams.MATCH_PARENT,
                                height);
            }

            // The size of the same LayoutParams is copied into the own params of all six views.
            applyRowImageSize(holder.ivTripIcon);
            applyRowImageSize(holder.ivTripIconEmpty);
            applyRowImageSize(holder.ivTripIconFlag);
            applyRowImageSize(holder.tripImage);
            applyRowImageSize(holder.foregroundView);
            applyRowImageSize(holder.ivTripIconFlagSpecial);
        }
    }

    /**
     * Copies only width and height into the view's own params, so that view's other layout
     * settings are kept. The caller ensures constraintLayout is already set.
     */
    private void applyRowImageSize(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = constraintLayout.width;
        params.height = constraintLayout.height;
        view.setLayoutParams(params);
    }

}
