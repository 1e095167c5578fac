/*
 * Lists DocumentBoxList entries in a normal mode, with share and delete on each row, or an edit
 * mode with selection checkboxes. setIsEdit switches the mode and redraws all rows. The checked
 * state lives on each DocumentBoxList: the listener's checkItem writes it, or the adapter writes
 * it directly when there is no listener. getView picks the thumbnail source, sets visibility from
 * isEdit and mode, and rebinds all listeners so recycled rows act on their current entry.
 */
package com.selvilio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.selvilio.app.R;
import com.selvilio.app.model.documentbox.DocumentBoxList;

import app.sync.FileUtils;

import java.io.File;
import java.util.List;

/**
 * The document box entries, one row each: the document (PDF icon, or its image from the local
 * file or URL), its title and category, with share and delete buttons. A tap on a row opens it.
 * In edit mode the rows show checkboxes (checkItem) instead of the buttons, and a tap toggles them. Mode 1 (picking a
 * document for another screen) shows no buttons.
 */
public class ListAdapterSourceBox extends BaseAdapter {
    private LayoutInflater inflater;
    private List<DocumentBoxList> boxes;
    /**
     * Set once in the constructor; only the value 1 is tested, and it hides the share and delete
     * buttons.
     */
    private int mode;
    private boolean isEdit = false;
    private ListAction listAction;

    public interface ListAction {
        void openSourceBoxView(int position);

        void deleteSourceBox(int position);

        void shareSourceBox(int position);

        void checkItem(DocumentBoxList item, boolean isSelected);
    }

    public ListAdapterSourceBox(Context context, List<DocumentBoxList> boxes, int mode) {
        this.inflater = LayoutInflater.from(context);
        this.boxes = boxes;
        this.mode = mode;
    }

    public void setOnListActionClicked(ListAction listAction) {
        this.listAction = listAction;
    }

    public boolean getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
        // Redraws every row so the checkboxes and buttons follow the new mode.
        notifyDataSetChanged();
    }

    /**
     * Checks or unchecks every row, telling the listener of each.
     */
    public void switchCheckAll(boolean isChecked) {
        // When a listener is set it alone updates each entry, so it must set the checked flag
        // itself, or the checkboxes will not change after the refresh below.
        for (DocumentBoxList box : boxes) {
            if (listAction != null) listAction.checkItem(box, isChecked);
            else box.setChecked(isChecked);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return boxes.size();
    }

    @Override
    public Object getItem(int position) {
        return boxes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) view = inflater.inflate(R.layout.row_source_box, parent, false);
        ImageView imgDocument = view.findViewById(R.id.rowSourceBox_imgDocument);
        TextView txtTitle = view.findViewById(R.id.rowSourceBox_txtTitle);
        TextView txtCategory = view.findViewById(R.id.rowSourceBox_txtCategory);
        ImageView btnShare = view.findViewById(R.id.rowSourceBox_btnShare);
        ImageView btnDelete = view.findViewById(R.id.rowSourceBox_btnDelete);
        final CheckBox chkSelect = view.findViewById(R.id.rowSourceBox_chkSelect);
        final DocumentBoxList box = boxes.get(position);

        txtTitle.setText(box.getTitle());
        txtCategory.setText(box.getCategory());
        // A non-blank local path is preferred over the URL; with both blank the launcher icon is
        // shown.
        String path = !FileUtils.isBlank(box.getLocal_path()) ? box.getLocal_path() : box.getUrl();
        String title = box.getTitle() == null ? "" : box.getTitle().toLowerCase();
        // Any of three signs marks a PDF: a file type of "pdf" in any case, the FileUtils PDF
        // constant, or a title ending in .pdf. The title was lowercased above, so "Scan.PDF"
        // matches.
        if ("pdf".equalsIgnoreCase(box.getFile_type()) || FileUtils.FILE_TYPE_PDF.equals(box.getFile_type()) || title.endsWith(".pdf")) {
            imgDocument.setImageResource(R.drawable.expense_photo_pdf);
        } else if (FileUtils.isBlank(path)) {
            imgDocument.setImageResource(R.drawable.ic_launcher);
        } else if (FileUtils.isLocalPath(path)) {
            Picasso.get().load(new File(path)).fit().centerCrop().placeholder(R.drawable.ic_launcher).into(imgDocument);
        } else {
            Picasso.get().load(path).fit().centerCrop().placeholder(R.drawable.ic_launcher).into(imgDocument);
        }

        // Buttons show only outside edit mode and when mode is not 1; for example, mode 0 while
        // not editing shows both.
        boolean showButtons = !isEdit && mode != 1;
        btnShare.setVisibility(showButtons ? View.VISIBLE : View.GONE);
        btnDelete.setVisibility(showButtons ? View.VISIBLE : View.GONE);
        chkSelect.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // The old listener is removed before setChecked. Otherwise restoring a recycled row's
        // state would fire the previous entry's listener and change the wrong item.
        chkSelect.setOnCheckedChangeListener(null);
        chkSelect.setChecked(box.isChecked());
        chkSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listAction != null) listAction.checkItem(box, isChecked);
                else box.setChecked(isChecked);
            }
        });
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listAction != null) listAction.shareSourceBox(position);
            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listAction != null) listAction.deleteSourceBox(position);
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode a row tap toggles the checkbox, and the toggle goes through the
                // checked-change listener above, so selection has a single path.
                if (isEdit) chkSelect.toggle();
                else if (listAction != null) listAction.openSourceBoxView(position);
            }
        });
        return view;
    }
}
