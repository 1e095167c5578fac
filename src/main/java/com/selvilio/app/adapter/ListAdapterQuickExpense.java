/*
 * Shows QuickExpense receipts in a ListView. The list is held by reference, so the owner edits it
 * and refreshes the view. getView picks the receipt thumbnail from the file type and path, loading
 * images with Picasso from a local file or a remote address. It also decides for each position
 * which buttons appear. Every tap is reported by position to the one Action callback, which does
 * the copying, deleting or adding.
 */
package com.selvilio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.selvilio.app.R;
import com.selvilio.app.model.expense.QuickExpense;

import app.sync.FileUtils;

import java.io.File;
import java.util.List;

/**
 * The receipts of a quick expense, one row each: the receipt (PDF icon or image), its claim type,
 * a button that copies the claim type of the row above, and a delete button. The last row also
 * shows the add-more button. A tap on the receipt asks for the full-screen view.
 */
public class ListAdapterQuickExpense extends BaseAdapter {
    /**
     * Two accepted spellings of a PDF type, a bare extension or a MIME type; either one shows the
     * PDF icon.
     */
    private static final String PDF = "pdf";
    private static final String APP_PDF = "application/pdf";

    private LayoutInflater inflater;
    private List<QuickExpense> items;
    private Action callback;

    public interface Action {
        void addMoreBtn(int position);

        void copyClaimType(int position);

        void deleteModel(int position);

        void fullscreenView(int position, String path, String name);
    }

    public ListAdapterQuickExpense(Context context, List<QuickExpense> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public void setOnListActionClicked(Action callback) {
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when a receipt is removed from the middle.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) view = inflater.inflate(R.layout.row_quick_expense, parent, false);
        ImageView imgReceipt = view.findViewById(R.id.rowQuickExpense_imgReceipt);
        TextView txtClaimType = view.findViewById(R.id.rowQuickExpense_txtClaimType);
        ImageView btnCopy = view.findViewById(R.id.rowQuickExpense_btnCopy);
        ImageView btnDelete = view.findViewById(R.id.rowQuickExpense_btnDelete);
        Button btnAddMore = view.findViewById(R.id.rowQuickExpense_btnAddMore);
        final QuickExpense item = items.get(position);

        // A null type becomes an empty string so the equals checks below cannot throw.
        String type = item.getFileType() == null ? "" : item.getFileType();
        // Order matters: the PDF check comes first, so a PDF that has a path is never handed to
        // Picasso as an image. After that, a null or empty path gets the launcher icon.
        if (type.equals(PDF) || type.equals(APP_PDF)) {
            imgReceipt.setImageResource(R.drawable.expense_photo_pdf);
        } else if (item.getPath() == null || item.getPath().isEmpty()) {
            imgReceipt.setImageResource(R.drawable.ic_launcher);
        } else if (FileUtils.isLocalPath(item.getPath())) {
            Picasso.get().load(new File(item.getPath())).fit().centerCrop().placeholder(R.drawable.ic_launcher).into(imgReceipt);
        } else {
            Picasso.get().load(item.getPath()).fit().centerCrop().placeholder(R.drawable.ic_launcher).into(imgReceipt);
        }
        txtClaimType.setText(item.getClient());
        // The first row has no row above to copy from.
        btnCopy.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
        // Only the last row shows add-more; with three receipts that is position 2. This depends
        // on the list size, so rows must be rebound after adds or deletes for the button to move.
        btnAddMore.setVisibility(position == items.size() - 1 ? View.VISIBLE : View.GONE);

        imgReceipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The receipt's file type is passed in the name parameter of fullscreenView, next
                // to its path.
                if (callback != null) callback.fullscreenView(position, item.getPath(), item.getFileType());
            }
        });
        btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.copyClaimType(position);
            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.deleteModel(position);
            }
        });
        btnAddMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.addMoreBtn(position);
            }
        });
        return view;
    }
}
