/*
 * Supplies the rows of a swipeable list of expense reports: getView inflates or reuses a row,
 * fills its amount, period, status and checkbox, shows the swipe actions allowed for the report's
 * status, and passes taps to a ListAction callback. A row's views are found once through the
 * ViewHolder and reused through the view tag, while one swipe manager and one DAO session serve
 * all rows. setOnListActionClicked has to be called before rows are tapped, since every click
 * listener calls the callback directly. calculateTotalAmount reads a report's items from the
 * database and converts amounts in up to three currencies into the app currency, ordering the
 * items with the comparators first.
 */
package com.selvilio.app.adapter;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.squareup.picasso.Picasso;
import com.selvilio.app.R;
import com.selvilio.app.entity.CurrencyRates;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.ExpenseAssistantItem;
import com.selvilio.app.entity.ExpenseAssistantItemDao;
import com.selvilio.app.entity.ExpenseAssistantItems;
import com.selvilio.app.entity.ExpenseAssistantItemsDao;
import com.selvilio.app.model.expense.ExpenseItemListWithSort;
import com.selvilio.app.model.expense.ExpenseList;
import com.selvilio.app.services.DbService;

import app.sync.AppPrefs;
import app.sync.DateUtil;
import app.sync.DisplayUtils;
import app.sync.FileUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import swipe.SwipeArrayAdapter;

import swipe.SwipeItemAdapterManager;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.QueryBuilder;

import logging.LogUtil;

public class ListAdapterExpenseAssistantMonthList extends SwipeArrayAdapter<ExpenseList> {
    /**
     * Set through setOnListActionClicked; it stays null until then, so a click before that call
     * throws NullPointerException.
     */
    private ListAction listAction;
    private Activity context;
    private List<ExpenseList> listData;

    /**
     * Status values compared with ExpenseList.getExpenseStatus in getView; the approved, paid,
     * open, declined and reopened values come from ListAdapterExpenseAssistantList instead.
     */
    public static String EXPENSE_STATUS_DRAFT = "draft";
    public static String EXPENSE_STATUS_SUBMITTED = "submitted";
    public static String EXPENSE_STATUS_REJECTED = "rejected";
    public static String EXPENSE_STATUS_INCOMPLETE = "incomplete";
    public static String EXPENSE_STATUS_PENDING = "pending";
    public static String EXPENSE_STATUS_PROCESSING = "processing";

    /**
     * One session, fetched when the adapter is created, serves every database query in
     * calculateTotalAmount.
     */
    private DaoSession dao = DbService.getSessionInstance();
    /**
     * Tracks the swipe state of rows: getView binds each row to it, and each row's swipe listener
     * reports openings to it.
     */
    private SwipeItemAdapterManager swipeItemAdapterManger = new SwipeItemAdapterManager(this);

    /**
     * No layout id is passed up, because getView inflates row_act_expense_monthly itself.
     */
    public ListAdapterExpenseAssistantMonthList(Activity context, List<ExpenseList> listData) {
        super(context, 0, listData);
        this.context = context;
        this.listData = listData;
    }

    /**
     * Returns the app currency code, a space and the converted total of one report. It loads the
     * ExpenseAssistantItems whose Expense_id_server matches the report, builds one sortable row
     * per item, sorts the rows, then adds the amount of the first ExpenseAssistantItem of each row
     * into currency slots and converts each slot with the stored rates.
     */
    private String calculateTotalAmount(ExpenseList expenseListIn) {
        QueryBuilder<ExpenseAssistantItems> queryBuilderExpense = dao.getExpenseAssistantItemsDao().queryBuilder();
        queryBuilderExpense.where(ExpenseAssistantItemsDao.Properties.Expense_id_server.eq(expenseListIn.getExpenseIdServer()));
        List<ExpenseAssistantItems> itemListAux = queryBuilderExpense.list();

        List<ExpenseItemListWithSort> arrayListExpenseItemList = new ArrayList<>();

        for (ExpenseAssistantItems obj2 : itemListAux) {
            try {
                // auxItem supplies the type, date and merchant for the sort row, while the list
                // query below reads the same items for the amount.
                ExpenseAssistantItem auxItem = dao.getExpenseAssistantItemDao()
                        .queryBuilder()
                        .where(ExpenseAssistantItemDao.Properties.Expense_items_id_server.eq(obj2.getId_server()))
                        .limit(1)
                        .unique();

                List<ExpenseAssistantItem> queryBuilderAux = dao.getExpenseAssistantItemDao()
                        .queryBuilder()
                        .where(ExpenseAssistantItemDao.Properties.Expense_items_id_server.eq(obj2.getId_server()))
                        .list();

                // sum stays 0 unless the first item has both a currency and an amount.
                float sum = 0;
                String currency = "";
                // only the first item is taken into account
                for (ExpenseAssistantItem obj : queryBuilderAux) {
                    if(obj.getCurrency() != null) {
                        if (obj.getAmount() != null) {
                            currency = obj.getCurrency();
                            sum += obj.getAmount();
                        }
                    }
                    currency = obj.getCurrency();
                    break;
                }

                // With no matching item the row gets an empty type and merchant and the date
                // 11111L, so the comparators still have values to compare.
                if (auxItem != null) {
                    arrayListExpenseItemList.add(new ExpenseItemListWithSort(obj2.getId(),
                            obj2.getId_server(),
                            auxItem.getType(),
                            (auxItem.getDate() != null ? auxItem.getDate().intValue() : 11111),
                            "",
                            "",
                            currency,
                            sum,
                            false,
                            false,
                            obj2.getIs_complete(),
                            auxItem.getMerchant(),
                            obj2.getStatus(),
                            obj2.getComment()));
                } else {
                    arrayListExpenseItemList.add(new ExpenseItemListWithSort(obj2.getId(),
                            obj2.getId_server(),
                            "",
                            11111L,
                            "",
                            "",
                            currency,
                            sum,
                            false,
                            false,
                            obj2.getIs_complete(),
                            "",
                            obj2.getStatus(),
                            obj2.getComment()));
                }
            } catch (DaoException e) {
                // An item whose lookup throws DaoException is logged and gets no row, so it adds
                // nothing to the total.
                LogUtil.log(e.toString());
            }
        }

        // thenComparing is a default method of Comparator, which Android offers from API level 24
        // (N). Older versions sort by date alone, and because Collections.sort is stable, rows
        // with equal dates keep their database order.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            Collections.sort(arrayListExpenseItemList,
                    new itemSorterDate().thenComparing(new itemSorterClaimType())
                            .thenComparing(new itemSorterMerchant()));
        } else {//on Android versions < N
            Collections.sort(arrayListExpenseItemList, new itemSorterDate());
        }

        // The order of the sorted rows decides which currency takes which slot: the first currency
        // met fills Curr1, the next different one Curr2, then Curr3. An empty string marks a slot
        // as free.
        String AppCurr = "";
        String Curr1 = "";
        String Curr2 = "";
        String Curr3 = "";
        float Curr1val = 0;
        float Curr2val = 0;
        float Curr3val = 0;
        try {
            for (ExpenseItemListWithSort rowItem : arrayListExpenseItemList) {
                List<ExpenseAssistantItem> myExpenses = dao.getExpenseAssistantItemDao()
                        .queryBuilder()
                        .where(ExpenseAssistantItemDao.Properties.Expense_items_id_server.eq(rowItem.getItemIdServer()))
                        .list();
                // only the first item of each row is summed up
                for (ExpenseAssistantItem expense : myExpenses) {

                    // An empty currency that has an amount becomes a space. Left empty, it would
                    // fill slot 1 while the slot still reads as free, and the next currency would
                    // replace it.
                    if (expense.getCurrency() != null && expense.getCurrency().isEmpty() && expense.getAmount() != null) {
                        expense.setCurrency(" ");
                    }

                    // Each expense fills at most one free slot, and a currency different from all
                    // three filled slots finds none.
                    if (Curr1 != null && Curr1.equals("")) {
                        Curr1 = expense.getCurrency();
                    } else if (Curr2 != null && Curr2.equals("") && ! expense.getCurrency().equals(Curr1)) {
                        Curr2 = expense.getCurrency();
                    } else if (Curr3 != null && Curr3.equals("") && !expense.getCurrency().equals(Curr1) && !expense.getCurrency().equals(Curr2) && !expense.getCurrency().equals(Curr3)) {
                        Curr3 = expense.getCurrency();
                    }

                    // The amount goes to the slot whose currency matches it; an amount matching no
                    // slot is not counted. Example: first items of EUR 10, USD 5 and EUR 3, in row
                    // order, give Curr1 EUR with 13 and Curr2 USD with 5.
                    if (Curr1 != null && expense.getCurrency().equals(Curr1) && expense.getAmount() != null) {
                        Curr1val += expense.getAmount();
                    } else if (Curr2 != null && expense.getCurrency().equals(Curr2) && expense.getAmount() != null) {
                        Curr2val += expense.getAmount();
                    } else if (Curr3 != null && expense.getCurrency().equals(Curr3) && expense.getAmount() != null) {
                        Curr3val += expense.getAmount();
                    }
                    break;
                }
            }
        } catch (Exception e) {
            // Any exception while summing is logged, and the slots keep the amounts added before
            // it.
            Log.e("calculateTotalAmount: ", e.getMessage());
        }

        // Falls back to USD when the saved app currency is null, empty or a single space.
        if(AppPrefs.getAppCurrency() != null && !AppPrefs.getAppCurrency().equals("") && !AppPrefs.getAppCurrency().equals(" ")) AppCurr = AppPrefs.getAppCurrency();
        else AppCurr = "USD";

        // A rate of 0 means not found yet; each rate is taken from the first CurrencyRates row
        // whose code matches.
        float appCurrRate = 0;
        float Curr1Rate = 0;
        float Curr2Rate = 0;
        float Curr3Rate = 0;

        List<CurrencyRates> currencyRatesList = dao.getCurrencyRatesDao().loadAll();
        for (int i = 0; i< currencyRatesList.size(); i++){
            if(appCurrRate == 0 && currencyRatesList.get(i).getCode().equals(AppCurr)){
                appCurrRate = currencyRatesList.get(i).getRate();
            }

            if(Curr1Rate == 0 && Curr1 != null && !Curr1.isEmpty() && currencyRatesList.get(i).getCode().equals(Curr1)){
                Curr1Rate = currencyRatesList.get(i).getRate();
            }

            if(Curr2Rate == 0 && Curr2 != null && !Curr2.isEmpty() && currencyRatesList.get(i).getCode().equals(Curr2)){
                Curr2Rate = currencyRatesList.get(i).getRate();
            }

            if(Curr3Rate == 0 && Curr3 != null && !Curr3.isEmpty() && currencyRatesList.get(i).getCode().equals(Curr3)){
                Curr3Rate = currencyRatesList.get(i).getRate();
            }

            // The scan stops early only once all four rates are found, so with fewer than three
            // currencies it reads the whole list.
            if(appCurrRate > 0 && Curr1Rate > 0 && Curr2Rate > 0 && Curr3Rate > 0) break;
        }

        // Each slot is converted as its amount times appCurrRate divided by the slot's own rate,
        // so all rates share one base. Example: with USD at 1.0 and EUR at 0.9, EUR 13 becomes 13
        // × 1.0 / 0.9 ≈ 14.44. Slots whose total is 0 or less are skipped.
        float sumval = 0;
        if(Curr1val > 0){
            sumval += Curr1val * (appCurrRate / Curr1Rate);
        }

        if(Curr2val > 0){
            sumval += Curr2val * (appCurrRate / Curr2Rate);
        }

        if(Curr3val > 0){
            sumval += Curr3val * (appCurrRate / Curr3Rate);
        }

        // The pattern groups thousands with commas and keeps at most two decimals, and English
        // symbols keep the point as decimal separator whatever the device locale.
        // FileUtils.formatAmount receives this format together with the app currency.
        DecimalFormat df = new DecimalFormat("#,###.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        String sumvalString = FileUtils.formatAmount(context,df, sumval, AppCurr);

        return AppCurr + " " + sumvalString;
    }

    /**
     * Builds or reuses a row for position, then rebinds every value and listener on each call,
     * since a recycled row still shows the previous item's values.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder vh;
        // A new row is inflated against parent without being attached to it. Its ViewHolder is
        // stored as the tag, so later calls reuse the views already bound.
        if (view == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            view = inflater.inflate(R.layout.row_act_expense_monthly, parent, false);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        // Binds the row to the swipe manager under the rowExpense_swipeLayout id, then closes all
        // items each time a row is bound.
        swipeItemAdapterManger.bind(view, getSwipeLayoutResourceId(position));
        swipeItemAdapterManger.closeAllItems();

        // Row height follows the parent's measured height; see setResizeHeightBasedOn5_5Screen.
        setResizeHeightBasedOn5_5Screen(vh, parent);

        ExpenseList expenseList = getItem(position);
        String totalAmount;

        // The stored total is formatted in the report's own currency. If the formatted text reads
        // NaN or Infinity in any letter case, 0,00 is shown instead.
        DecimalFormat df = new DecimalFormat("#,###.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        String usd = FileUtils.formatAmount(context,df, expenseList.getTotal_amount(), expenseList.getCurrency());
        totalAmount = expenseList.getCurrency() + " " + (usd.toLowerCase().equals("nan") || usd.toLowerCase().equals("infinity") ? "0,00" : usd);
        vh.tripTotalAmount.setText(totalAmount);

        // Both branches set the checked state, so a recycled row never keeps the previous item's
        // check mark.
        if (expenseList.isShowCheckbox()) {
            vh.checkBoxContainer.setVisibility(View.VISIBLE);
            if (expenseList.getIsChecked()) vh.checkBox.setChecked(true);
            else vh.checkBox.setChecked(false);
        } else {
            vh.checkBox.setChecked(false);
            vh.checkBoxContainer.setVisibility(View.GONE);
        }

        // fit() sizes the drawable to the ImageView's laid-out size, so it follows the height set
        // above.
        Picasso.get().load(R.drawable.bg_app_clear).fit().centerCrop().into(vh.ivTripIcon);

        // The listeners are replaced on every bind and capture this call's expenseList and
        // position, so taps on a recycled row act on its current item. Detail taps are ignored
        // while the status is processing.
        vh.tripDataContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(expenseList.getExpenseStatus().equals(EXPENSE_STATUS_PROCESSING))){
                    listAction.detailClicked(expenseList, position);
                }
            }
        });

        vh.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listAction.checkBoxPressed(expenseList, position);
            }
        });

        ViewHolder holder = vh;
        // Edit, delete and submit close the swipe layout after calling the callback, while share
        // leaves it open.
        vh.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listAction.editExpense(expenseList, position);
                holder.swipeLayout.close();
            }
        });

        vh.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listAction.deleteExpense(expenseList, position);
                holder.swipeLayout.close();
            }
        });

        vh.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listAction.shareExpense(expenseList, position);
            }
        });

        vh.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listAction.submitExpense(expenseList, position);
                holder.swipeLayout.close();
            }
        });

        vh.tripTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
        vh.tripTitle.setText(expenseList.getTripTitle());
        // If the start date equals what 11111L formats to with the short date format, the period
        // is left blank. Otherwise an end date equal to that value shows the start date alone, and
        // any other end date gives start - end.
        if (expenseList.getTripDate().equals(DateUtil.formatWithFormat(DateUtil.createShortDateFormat(),11111L))) vh.tripPeriod.setText("");
        else {
            String tripPeriod;
            if (expenseList.getTripEndDate().equals(DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), 11111L))) {
                tripPeriod = expenseList.getTripDate();
            } else {
                tripPeriod = expenseList.getTripDate() + " - " + expenseList.getTripEndDate();
            }
            vh.tripPeriod.setText(tripPeriod);
        }

        // The status text and indicator colour come from the first matching status: green for
        // submitted, approved and paid; orange for open and reopened; red for rejected, incomplete
        // and declined. Any other status shows the open text in orange.
        if (expenseList.getExpenseStatus().equals(EXPENSE_STATUS_SUBMITTED)) {
            vh.tripStatus.setText(context.getString(R.string.expense_list_submitted));
            vh.tripCircleIndicator.setImageResource(R.color.pretravel_green);
        } else if (expenseList.getExpenseStatus().equals(ListAdapterExpenseAssistantList.EXPENSE_STATUS_APPROVED)) {
            vh.tripStatus.setText(context.getString(R.string.expense_list_approved));
            vh.tripCircleIndicator.setImageResource(R.color.pretravel_green);
        } else if (expenseList.getExpenseStatus().equals(ListAdapterExpenseAssistantList.EXPENSE_STATUS_PAID)) {
            vh.tripStatus.setText(context.getString(R.string.expense_list_paid));
            vh.tripCircleIndicator.setImageResource(R.color.pretravel_green);
        } else if (expenseList.getExpenseStatus().equals(ListAdapterExpenseAssistantList.EXPENSE_STATUS_OPEN)) {
            vh.tripStatus.setText(context.getString(R.string.expense_list_open));
            vh.tripCircleIndicator.setImageResource(R.color.orange_expense);
        } else if (expenseList.getExpenseStatus().equals(EXPENSE_STATUS_REJECTED)) {
            vh.tripStatus.setText(context.getString(R.string.expense_list_rejected));
            vh.tripCircleIndicator.setImageResource(R.color.red_text);
        } else if (expenseList.getExpenseStatus().equals(EXPENSE_STATUS_INCOMPLETE)) {
            vh.tripStatus.setText(context.getString(R.string.expense_list_incomplete));
            vh.tripCircleIndicator.setImageResource(R.color.red_text);
        } else if (expenseList.getExpenseStatus().equals(ListAdapterExpenseAssistantList.EXPENSE_STATUS_DECLINED)) {
            vh.tripStatus.setText(context.getString(R.string.expense_list_declined));
            vh.tripCircleIndicator.setImageResource(R.color.red_text);
        } else if (expenseList.getExpenseStatus().equals(ListAdapterExpenseAssistantList.EXPENSE_STATUS_REOPENED)) {
            vh.tripStatus.setText(context.getString(R.string.reopened).toUpperCase());
            vh.tripCircleIndicator.setImageResource(R.color.orange_expense);
        } else {
            vh.tripStatus.setText(context.getString(R.string.expense_list_open));
            vh.tripCircleIndicator.setImageResource(R.color.orange_expense);
        }

        // A non-empty ER number is appended after " - ". The status text is read back from the
        // view, so the string set just above is kept.
        vh.tripStatus.setText(expenseList.getErNumber().equals("") ? vh.tripStatus.getText() + "" : vh.tripStatus.getText() + " - " + expenseList.getErNumber());

        // A switch on a null String throws NullPointerException, as the equals calls above already
        // would. Swipe stays enabled for every status and only the buttons vary: incomplete,
        // rejected and declined hide submit and share; submitted, approved and paid hide submit
        // only; other statuses show submit and share. Delete's visibility is not changed here.
        switch (expenseList.getExpenseStatus()) {
            case "incomplete":
            case "rejected":
            case "declined":
                vh.swipeLayout.setSwipeEnabled(true);
                vh.edit.setVisibility(View.VISIBLE);
                vh.submit.setVisibility(View.GONE);
                vh.share.setVisibility(View.GONE);
                break;
            case "submitted":
            case "approved":
            case "paid":
                vh.swipeLayout.setSwipeEnabled(true);
                vh.edit.setVisibility(View.VISIBLE);
                vh.submit.setVisibility(View.GONE);
                vh.share.setVisibility(View.VISIBLE);
                break;
            default:
                vh.swipeLayout.setSwipeEnabled(true);
                vh.submit.setVisibility(View.VISIBLE);
                vh.share.setVisibility(View.VISIBLE);
                break;
        }

        // The flag keeps one listener per holder, since addSwipeListener adds to the layout's
        // listeners on every call and rows are rebound many times. onStartOpen reports the opening
        // row to the manager.
        if (!vh.swipeListenerAdded) {
            vh.swipeListenerAdded = true;
            vh.swipeLayout.addSwipeListener(new SimpleSwipeListener() {
                @Override
                public void onStartOpen(SwipeLayout layout) {
                    swipeItemAdapterManger.updateOpenedLayout(layout);
                }
                @Override
                public void onOpen(SwipeLayout layout) {
                }
                @Override
                public void onClose(SwipeLayout layout) {
                }
            });
        }

        return view;
    }

    /**
     * Every row uses the same swipe layout id, whatever the position.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.rowExpense_swipeLayout;
    }

    /**
     * The click listeners read this field when a tap happens, so a later call replaces the
     * callback for all rows already shown.
     */
    public void setOnListActionClicked(ListAction listAction) {
        this.listAction = listAction;
    }

    /**
     * Callbacks the host implements. getView calls detailClicked, checkBoxPressed, editExpense,
     * deleteExpense, shareExpense and submitExpense with the row's item and position.
     */
    public interface ListAction {
        void detailClicked(ExpenseList expense, int position);
        void deleteExpense(ExpenseList expense, int position);
        void checkBoxPressed(ExpenseList expense, int position);
        void editExpense(ExpenseList expense, int position);
        void shareExpense(ExpenseList expense, int position);
        void reprocessExpense(ExpenseList expense, int position);
        void submitExpense(ExpenseList expense, int position);
        void swipeOpen();
    }

    /**
     * Orders rows by getTripDate ascending; comparing with < and > rather than subtracting cannot
     * overflow for far-apart values.
     */
    public class itemSorterDate implements Comparator<ExpenseItemListWithSort> {
        @Override
        public int compare(ExpenseItemListWithSort itemInLeft, ExpenseItemListWithSort itemInRight) {
            return (itemInLeft.getTripDate() < itemInRight.getTripDate() ? -1 :
                    (itemInLeft.getTripDate() > itemInRight.getTripDate() ? 1 :
                            0));
        }
    }

    /**
     * Orders rows by getTripTitle in String natural order, which is case-sensitive; a null title
     * throws NullPointerException.
     */
    public class itemSorterClaimType implements Comparator<ExpenseItemListWithSort> {
        public int compare(ExpenseItemListWithSort s1, ExpenseItemListWithSort s2) {
            return (s1.getTripTitle()).compareTo(s2.getTripTitle());
        }
    }

    /**
     * Orders rows by getMerchant in String natural order and is the third key after date and title
     * on API 24 and up; a null merchant throws NullPointerException.
     */
    public class itemSorterMerchant implements Comparator<ExpenseItemListWithSort> {
        public int compare(ExpenseItemListWithSort s1, ExpenseItemListWithSort s2) {
            return (s1.getMerchant()).compareTo(s2.getMerchant());
        }
    }

    /**
     * Sizes the row image, background layout and foreground view to one seventh plus one thirtieth
     * of the parent's measured height, using integer division. Example: a 2100 px parent gives 300
     * + 70 = 370 px. While the parent's measured height is still 0, the rows keep their layout
     * heights.
     */
    void setResizeHeightBasedOn5_5Screen(ViewHolder vh, ViewGroup parent) {
        if (parent.getMeasuredHeight() > 0) {
            int height = (parent.getMeasuredHeight() / 7) + (parent.getMeasuredHeight() / 30);
            Log.e("heightheight: ",  String.valueOf(height));

            // The size of one LayoutParams object is copied into the own params of all three
            // views, so they always get the same height.
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    height);
            applyRowImageSize(vh.ivTripIcon, params);
            applyRowImageSize(vh.tripImage, params);
            applyRowImageSize(vh.foregroundView, params);
        }
    }

    /**
     * Copies only width and height into the view's existing LayoutParams, so the params keep the
     * type and other fields set by the view's parent; setLayoutParams then requests a new layout.
     * The view must already have params, as inflated children do.
     */
    private void applyRowImageSize(View view, ViewGroup.LayoutParams size) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = size.width;
        params.height = size.height;
        view.setLayoutParams(params);
    }

    /**
     * ButterKnife fills the annotated fields through the generated
     * ListAdapterExpenseAssistantMonthList$ViewHolder_ViewBinding. swipeListenerAdded starts false
     * for each new holder.
     */
    static class ViewHolder {
        @BindView(R.id.tripName)
        TextView tripTitle;
        @BindView(R.id.tripPeriod)
        TextView tripPeriod;
        @BindView(R.id.rowHomeTrip_iv)
        ImageView ivTripIcon;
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
        CheckBox checkBox;
        @BindView(R.id.checkBoxContainer)
        RelativeLayout checkBoxContainer;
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
         * Set once the row's swipe listener has been attached in getView.
         */
        boolean swipeListenerAdded;

        /**
         * Text sizes are scaled by the app's font size setting and set in dip, which Android does
         * not scale by the system font scale, so only this setting changes them. The title uses a
         * base of 13 and the other texts 11.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            float font11 = DisplayUtils.scaleFontSize(11, AppPrefs.getFontSizeSetting());
            float font13 = DisplayUtils.scaleFontSize(13, AppPrefs.getFontSizeSetting());

            tripTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, font13);
            tripPeriod.setTextSize(TypedValue.COMPLEX_UNIT_DIP, font11);
            tripTotalAmount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, font11);
            tripStatus.setTextSize(TypedValue.COMPLEX_UNIT_DIP, font11);
            txtShare.setTextSize(TypedValue.COMPLEX_UNIT_DIP, font11);
            txtDelete.setTextSize(TypedValue.COMPLEX_UNIT_DIP, font11);
            txtEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, font11);
            txtSubmit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, font11);
        }
    }
}
