/*
 * Binds expense entries to RecyclerView rows. It formats each entry's date and amount and chooses
 * its receipt picture from the picture type. The checkbox shows the entry's stored checked flag,
 * and a tap on it or on the row reports the entry with its current adapter position to the
 * ListAction. The adapter itself never writes the flag back, so the listener has to update the
 * entry.
 */
package com.selvilio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.selvilio.app.R;
import com.selvilio.app.model.expense.ExpenseItemList;

import app.sync.DateUtil;
import app.sync.FileUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

/**
 * The entries of an expense being edited, one row each: a checkbox, the receipt (thumbnail, PDF
 * or other icon), the entry type, its date (none for the 11111 placeholder) and its amount with
 * currency. The checkbox and a tap on the row go to the ListAction with the row's position.
 */
public class ListAdapterExpenseAssistantItemEdit extends RecyclerView.Adapter<ListAdapterExpenseAssistantItemEdit.ViewHolder> {
    /**
     * A date equal to this value is shown blank instead of being formatted.
     */
    private static final long NO_DATE = 11111;

    private Context context;
    private List<ExpenseItemList> items;
    /**
     * Null until setOnListActionClicked is called; clicks before then are ignored.
     */
    private ListAction listAction;

    public interface ListAction {
        void checkBoxPressed(ExpenseItemList item, int position);

        void detailClicked(ExpenseItemList item, int position);
    }

    public ListAdapterExpenseAssistantItemEdit(Context context, List<ExpenseItemList> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnListActionClicked(ListAction listAction) {
        this.listAction = listAction;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_expense_item_edit, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ExpenseItemList item = items.get(position);
        holder.txtType.setText(item.getTripTitle());
        // getTripDate is compared with NO_DATE first; any other value goes through DateUtil's
        // short date format.
        holder.txtDate.setText(item.getTripDate() == NO_DATE ? ""
                : DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), item.getTripDate()));
        // English symbols keep ',' for thousands and '.' for decimals whatever the device locale.
        // At most two decimals are shown and none when the fraction is zero: 1234.5 gives
        // "1,234.5" and 1234.567 gives "1,234.57".
        DecimalFormat df = new DecimalFormat("#,###.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        String currency = item.getCurrency() == null ? "" : item.getCurrency();
        // With a null currency the string starts with a space, which trim removes, giving "EUR
        // 1,234.5" or just "1,234.5".
        holder.txtAmount.setText((currency + " " + df.format(item.getTotalAmount())).trim());

        // Cancels any load still pending for this recycled ImageView, so a picture requested for
        // an earlier item cannot land over the PDF or default icon set below.
        Picasso.get().cancelRequest(holder.imgReceipt);
        // A picture is loaded only for the image type with a non-empty path; an image entry
        // without a picture falls to the default icon.
        if (FileUtils.FILE_TYPE_IMAGE.equals(item.getPictureType()) && item.getPicture() != null && !item.getPicture().isEmpty()) {
            Picasso.get().load(item.getPicture()).fit().centerCrop().placeholder(R.drawable.ic_launcher).into(holder.imgReceipt);
        } else if (FileUtils.FILE_TYPE_PDF.equals(item.getPictureType())) {
            holder.imgReceipt.setImageResource(R.drawable.expense_photo_pdf);
        } else {
            holder.imgReceipt.setImageResource(R.drawable.ic_launcher);
        }

        // With no checked-change listener on the box, the setChecked below reports nothing. A
        // press is reported through the click listener instead, which responds to clicks and not
        // to programmatic setChecked.
        holder.chkItem.setOnCheckedChangeListener(null);
        holder.chkItem.setChecked(item.getIsChecked());
        holder.chkItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // The same tap toggles the box visually, while the entry keeps its old flag until
                // the listener changes it.
                if (listAction != null && pos != RecyclerView.NO_POSITION) listAction.checkBoxPressed(item, pos);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (listAction != null && pos != RecyclerView.NO_POSITION) listAction.detailClicked(item, pos);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox chkItem;
        ImageView imgReceipt;
        TextView txtType;
        TextView txtDate;
        TextView txtAmount;

        public ViewHolder(View view) {
            super(view);
            chkItem = view.findViewById(R.id.rowExpenseItemEdit_chkItem);
            imgReceipt = view.findViewById(R.id.rowExpenseItemEdit_imgReceipt);
            txtType = view.findViewById(R.id.rowExpenseItemEdit_txtType);
            txtDate = view.findViewById(R.id.rowExpenseItemEdit_txtDate);
            txtAmount = view.findViewById(R.id.rowExpenseItemEdit_txtAmount);
        }
    }
}
