/*
 * Fills a swipe list with expense entries, inflating or reusing each row in getView and re-binding
 * its texts, receipt image and listeners on every call. The SwipeItemAdapterManager is built with
 * this adapter and bound to each row view through the row's swipe layout id. Row, edit and delete
 * taps send the entry and the position getView was called with to the ListAction, and edit and
 * delete close the row first.
 */
package com.selvilio.app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.squareup.picasso.Picasso;
import com.selvilio.app.R;
import com.selvilio.app.model.expense.ExpenseItemListWithSort;

import app.sync.DateUtil;
import app.sync.FileUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import swipe.SwipeArrayAdapter;
import swipe.SwipeItemAdapterManager;

/**
 * The entries of one expense report, one swipe row each: the receipt (thumbnail, PDF or other
 * icon), the entry type, merchant, date (none for the 11111 placeholder) and amount with currency.
 * A tap on the row opens its detail; swiping shows edit and delete. Only one row stays open.
 */
public class ListAdapterExpenseAssistantItemList extends SwipeArrayAdapter<ExpenseItemListWithSort> {
    /**
     * Dates equal to this value are shown blank.
     */
    private static final long NO_DATE = 11111;

    private Activity context;
    private List<ExpenseItemListWithSort> items;
    private ListAction listAction;
    private SwipeItemAdapterManager swipeItemAdapterManager;

    public interface ListAction {
        void checkBoxPressed(ExpenseItemListWithSort item, int position);

        void deleteExpense(ExpenseItemListWithSort item, int position);

        void detailClicked(ExpenseItemListWithSort item, int position);

        void editExpense(ExpenseItemListWithSort item, int position);
    }

    public ListAdapterExpenseAssistantItemList(Activity context, List<ExpenseItemListWithSort> items) {
        // Layout resource 0 is passed up because getView inflates row_expense_item_list itself.
        super(context, 0, items);
        this.context = context;
        this.items = items;
        // Built once with this adapter and then bound to each row in getView.
        swipeItemAdapterManager = new SwipeItemAdapterManager(this);
    }

    public void setOnListActionClicked(ListAction listAction) {
        this.listAction = listAction;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same layout id, so the position is not looked at.
        return R.id.rowExpenseItem_swipeLayout;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled convertView keeps its old views and contents, so every text, image and
        // listener below is set again for the new item.
        if (view == null) view = context.getLayoutInflater().inflate(R.layout.row_expense_item_list, parent, false);
        final SwipeLayout swipeLayout = view.findViewById(R.id.rowExpenseItem_swipeLayout);
        LinearLayout lySurface = view.findViewById(R.id.rowExpenseItem_lySurface);
        ImageView imgReceipt = view.findViewById(R.id.rowExpenseItem_imgReceipt);
        TextView txtType = view.findViewById(R.id.rowExpenseItem_txtType);
        TextView txtMerchant = view.findViewById(R.id.rowExpenseItem_txtMerchant);
        TextView txtDate = view.findViewById(R.id.rowExpenseItem_txtDate);
        TextView txtAmount = view.findViewById(R.id.rowExpenseItem_txtAmount);
        Button btnEdit = view.findViewById(R.id.rowExpenseItem_btnEdit);
        Button btnDelete = view.findViewById(R.id.rowExpenseItem_btnDelete);
        // Called for new and recycled views alike, so the manager handles this row's swipe layout
        // each time the row is shown.
        swipeItemAdapterManager.bind(view, getSwipeLayoutResourceId(position));

        final ExpenseItemListWithSort item = items.get(position);
        txtType.setText(item.getTripTitle());
        txtMerchant.setText(item.getMerchant());
        // Dates are kept in seconds here.
        txtDate.setText(item.getTripDate() == NO_DATE ? ""
                : DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), item.getTripDate()));
        // With this pattern and English symbols, 2500 shows as "2,500" and 12.3 as "12.3".
        DecimalFormat df = new DecimalFormat("#,###.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        String currency = item.getCurrency() == null ? "" : item.getCurrency();
        // trim drops the leading space left when the currency is null.
        txtAmount.setText((currency + " " + df.format(item.getTotalAmount())).trim());

        // Clears a pending load from this row's earlier item, so it cannot replace the fixed
        // drawable set by the icon branches.
        Picasso.get().cancelRequest(imgReceipt);
        if (FileUtils.FILE_TYPE_IMAGE.equals(item.getPictureType()) && item.getPicture() != null && !item.getPicture().isEmpty()) {
            Picasso.get().load(item.getPicture()).fit().centerCrop().placeholder(R.drawable.ic_launcher).into(imgReceipt);
        } else if (FileUtils.FILE_TYPE_PDF.equals(item.getPictureType())) {
            imgReceipt.setImageResource(R.drawable.expense_photo_pdf);
        } else {
            imgReceipt.setImageResource(R.drawable.ic_launcher);
        }

        lySurface.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value this row was bound with, captured when getView ran.
                if (listAction != null) listAction.detailClicked(item, position);
            }
        });
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is closed before the callback so it is not left open with its buttons
                // showing.
                swipeLayout.close();
                if (listAction != null) listAction.editExpense(item, position);
            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipeLayout.close();
                if (listAction != null) listAction.deleteExpense(item, position);
            }
        });
        return view;
    }
}
