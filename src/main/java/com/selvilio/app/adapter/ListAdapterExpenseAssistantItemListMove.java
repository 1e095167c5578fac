/*
 * Renders each ExpenseList as a row of the row_act_expense_v4 layout inside a swipe-capable array
 * adapter, reusing the holder type of ListAdapterExpenseAssistantList. getView resets the row's
 * state and picks the trip image: the trip's image URL first, then a locally stored background
 * from the DaoSession that overrides it. It then fills the title, the period and a status label
 * with a coloured indicator, and reattaches the click listeners. Clicks go to the ListAction
 * supplied through setOnListActionClicked, so that call must come before the user can tap a row.
 * Swiping is switched off on every row even though getSwipeLayoutResourceId names the swipe
 * container.
 */
package com.selvilio.app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;
import com.selvilio.app.R;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.LocalBackgroundImage;
import com.selvilio.app.entity.LocalBackgroundImageDao;
import com.selvilio.app.model.expense.ExpenseList;
import com.selvilio.app.services.DbService;

import app.sync.DateUtil;
import app.sync.FileUtils;

import java.util.List;

import swipe.SwipeArrayAdapter;
import swipe.SwipeItemAdapterManager;

public class ListAdapterExpenseAssistantItemListMove extends SwipeArrayAdapter<ExpenseList> {
    /**
     * Session obtained once per adapter instance; getView uses it for the background-image query
     * and passes it to the country-name lookup.
     */
    private DaoSession dao = DbService.getSessionInstance();
    private List<ExpenseList> listData;
    private ListAdapterExpenseAssistantList.ListAction listAction;
    private Activity context;
    boolean isOpenSwipeLayout=false;
    boolean isOpen = false;

    /**
     * Status strings matched with equals against getExpenseStatus() in getView; draft, pending and
     * processing have no branch of their own and render as open with the orange indicator.
     */
    public static String EXPENSE_STATUS_DRAFT = "draft";
    public static String EXPENSE_STATUS_PENDING = "pending";
    public static String EXPENSE_STATUS_INCOMPLETE = "incomplete";
    public static String EXPENSE_STATUS_SUBMITTED = "submitted";
    public static String EXPENSE_STATUS_PROCESSING = "processing";
    public static String EXPENSE_STATUS_REJECTED = "rejected";

    private SwipeItemAdapterManager swipeItemAdapterManger = new SwipeItemAdapterManager(this);
    public interface ListAction {
        public void detailClicked(ExpenseList expense, int idx);
        public void checkBoxPressed(ExpenseList expense, int idx);
        public void editExpense(ExpenseList expense, int idx);
        public void deleteExpense(ExpenseList expense, int idx);
        public void shareExpense(ExpenseList expense, int idx);
        public void submitExpense(ExpenseList expense, int idx);
        public void reprocessExpense(ExpenseList expense, int idx);

        public void swipeOpen();
    }



    /**
     * Resource id 0 is passed because getView inflates row_act_expense_v4 itself rather than using
     * a layout given to the superclass.
     */
    public ListAdapterExpenseAssistantItemListMove(Activity context, List<ExpenseList> listData) {
        super(context, 0, listData);
        this.context = context;
        this.listData = listData;
    }

    static class ViewHolder{

    }
    @Override
    public View getView(final int position, View view, ViewGroup parent){
        ListAdapterExpenseAssistantList.ViewHolder holder;
        // Final alias captured by the anonymous click listeners below so they can close this row's
        // swipe layout.
        final ListAdapterExpenseAssistantList.ViewHolder swipeHolder;
        // A null view means there is nothing to recycle: inflate a row and store its holder as the
        // tag; otherwise read the holder back from the recycled row's tag.
        if(view==null){
            view = context.getLayoutInflater().inflate(R.layout.row_act_expense_v4, parent, false);
            holder = new ListAdapterExpenseAssistantList.ViewHolder(view);
            view.setTag(holder);
        }else{
            holder = (ListAdapterExpenseAssistantList.ViewHolder)view.getTag();
        }
        swipeHolder = holder;
        // Every bind hides the arrow and disables swiping, whatever the expense.
        holder.swipeArrow.setVisibility(View.GONE);
        holder.swipeLayout.setSwipeEnabled(false);
        final ExpenseList expense = getItem(position);

        // Cleared rather than filled, so a recycled row never shows a previous item's total.
        holder.tripTotalAmount.setText("");

        // Both branches set the checked state explicitly because a recycled CheckBox keeps
        // whatever state it had for its previous item.
        if(expense.isShowCheckbox()){
            holder.checkBoxContainer.setVisibility(View.VISIBLE);
            if (expense.getIsChecked()){
                holder.checkBox.setChecked(true);
            }else{
                holder.checkBox.setChecked(false);
            }
        }else{
            holder.checkBox.setChecked(false);
            holder.checkBoxContainer.setVisibility(View.GONE);
        }

        // Flag icons are hidden here, and no later step in this method shows them again.
        holder.ivTripIconFlag.setVisibility(View.GONE);
        holder.ivTripIconFlagSpecial.setVisibility(View.GONE);
        String flagCode = expense.getTripImage();

        // A non-empty image URL is loaded with a clear placeholder and the icon is shown; null or
        // empty loads the clear drawable and swaps in the empty-icon view instead.
        if(flagCode != null && !flagCode.equals("")){
            Picasso.get().load(flagCode).fit().centerCrop().placeholder(R.drawable.bg_app_clear).into(holder.ivTripIcon);
            setImageVisibilityVisible(holder);
        }else{
            Picasso.get().load(R.drawable.bg_app_clear).fit().centerCrop().into(holder.ivTripIcon);
            setImageVisibilityGone(holder);
        }
        // A stored local background for the trip, matched on Id_server equal to the expense's trip
        // server id, overrides the image chosen above when its path is non-empty. Any exception,
        // including one from a null local_img, is printed and leaves the earlier image in place.
        try {
            LocalBackgroundImage localBackgroundImage = dao.getLocalBackgroundImageDao().queryBuilder().where(LocalBackgroundImageDao.Properties.Id_server.eq(expense.getTripIdServer())).limit(1).unique();
            if (localBackgroundImage != null){
                if (!localBackgroundImage.getLocal_img().equals("")){
                    Picasso.get().load(localBackgroundImage.getLocal_img()).fit().centerCrop().placeholder(R.drawable.bg_app_clear).into(holder.ivTripIcon);
                    setImageVisibilityVisible(holder);
                    holder.ivTripIconFlag.setVisibility(View.GONE);
                    holder.ivTripIconFlagSpecial.setVisibility(View.GONE);
                }
            }
        } catch (Exception e){

            e.printStackTrace();
        }


        // Listeners are reattached on every bind so they capture this call's expense and position,
        // not those of the item the recycled row last showed. Each forwards to listAction, which
        // stays null until setOnListActionClicked runs.
        holder.tripDataContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listAction.detailClicked(expense, position);
            }
        });

        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listAction.checkBoxPressed(expense, position);
            }
        });

        // Edit, delete and submit close the row's swipe layout after the callback; share and
        // detail leave it as is.
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listAction.editExpense(expense, position);
                swipeHolder.swipeLayout.close();
            }
        });

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listAction.deleteExpense(expense, position);
                swipeHolder.swipeLayout.close();
            }
        });

        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listAction.shareExpense(expense, position);
            }
        });

        holder.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listAction.submitExpense(expense, position);
                swipeHolder.swipeLayout.close();
            }
        });

        holder.tripTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
        holder.tripTitle.setText(FileUtils.getCountryNameByLocale(context, dao, expense.getTripTitle()));

        // A start date equal to the short-format text of timestamp 11111L blanks the period.
        // Otherwise an end date equal to that same text shows only the start date: start A with
        // end B gives "A - B", while start A with that end gives "A".
        if (expense.getTripDate().equals(DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), 11111L))){
            holder.tripPeriod.setText("");
        }else{

            String tripPeriod = (expense.getTripEndDate().equals(DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), 11111L)))?expense.getTripDate():expense.getTripDate() + " - " + expense.getTripEndDate();

            holder.tripPeriod.setText(tripPeriod);
        }

        // Submitted, approved and paid get green; open and reopened get orange, with reopened
        // upper-cased; rejected, incomplete and declined get red. Any other value, such as draft
        // or pending, falls back to the open label in orange.
        if(expense.getExpenseStatus().equals(EXPENSE_STATUS_SUBMITTED)){
            holder.tripStatus.setText(context.getString(R.string.expense_list_submitted));
            holder.tripCircleIndicator.setImageResource(R.color.pretravel_green);
        }else{
            if(expense.getExpenseStatus().equals(ListAdapterExpenseAssistantList.EXPENSE_STATUS_APPROVED)){
                holder.tripStatus.setText(context.getString(R.string.expense_list_approved));
                holder.tripCircleIndicator.setImageResource(R.color.pretravel_green);
            }else{
                if(expense.getExpenseStatus().equals(ListAdapterExpenseAssistantList.EXPENSE_STATUS_PAID)){
                    holder.tripStatus.setText(context.getString(R.string.expense_list_paid));
                    holder.tripCircleIndicator.setImageResource(R.color.pretravel_green);
                }
                else{
                    if(expense.getExpenseStatus().equals(ListAdapterExpenseAssistantList.EXPENSE_STATUS_OPEN)){
                        holder.tripStatus.setText(context.getString(R.string.expense_list_open));
                        holder.tripCircleIndicator.setImageResource(R.color.orange_expense);
                    }else{
                        if(expense.getExpenseStatus().equals(EXPENSE_STATUS_REJECTED)){
                            holder.tripStatus.setText(context.getString(R.string.expense_list_rejected));
                            holder.tripCircleIndicator.setImageResource(R.color.red_text);
                        }else{
                            if(expense.getExpenseStatus().equals(EXPENSE_STATUS_INCOMPLETE)){
                                holder.tripStatus.setText(context.getString(R.string.expense_list_incomplete));
                                holder.tripCircleIndicator.setImageResource(R.color.red_text);
                            }else{
                                if(expense.getExpenseStatus().equals(ListAdapterExpenseAssistantList.EXPENSE_STATUS_DECLINED)){
                                    holder.tripStatus.setText(context.getString(R.string.expense_list_declined));
                                    holder.tripCircleIndicator.setImageResource(R.color.red_text);
                                }else{
                                    if(expense.getExpenseStatus().equals(ListAdapterExpenseAssistantList.EXPENSE_STATUS_REOPENED)){
                                        holder.tripStatus.setText(context.getString(R.string.reopened).toUpperCase());
                                        holder.tripCircleIndicator.setImageResource(R.color.orange_expense);
                                    }
                                    else {
                                        holder.tripStatus.setText(context.getString(R.string.expense_list_open));
                                        holder.tripCircleIndicator.setImageResource(R.color.orange_expense);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Appends the ER number on a second line under whichever status label was chosen, or
        // nothing when it is empty; a rejected expense with ER number X shows the rejected label
        // with X below it.
        holder.tripStatus.setText(holder.tripStatus.getText() + (expense.getErNumber().equals("")?"":"\n"+expense.getErNumber()));

        return view;
    }

    /**
     * After either helper runs, exactly one of ivTripIcon and ivTripIconEmpty is visible.
     */
    void setImageVisibilityGone(ListAdapterExpenseAssistantList.ViewHolder holder){
        holder.ivTripIcon.setVisibility(View.GONE);
        holder.ivTripIconEmpty.setVisibility(View.VISIBLE);
    }
    void setImageVisibilityVisible(ListAdapterExpenseAssistantList.ViewHolder holder){
        holder.ivTripIcon.setVisibility(View.VISIBLE);
        holder.ivTripIconEmpty.setVisibility(View.GONE);
    }
    /**
     * Must be set before any row is tapped, since every click listener calls listAction directly.
     */
    public void setOnListActionClicked(ListAdapterExpenseAssistantList.ListAction listAction){
        this.listAction = listAction;
    }

    /**
     * Same container id for every position; the swipe library uses it to find the swipe layout
     * inside each row.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.rowExpense_swipeLayout;
    }
}
