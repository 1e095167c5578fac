package com.selvilio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvilio.app.R;
import com.selvilio.app.model.NoteDocument;

import java.util.List;

/**
 * The PDF documents of a note, one row each with the document's name and a remove icon. A tap on
 * the row opens the document (PDFClicked); mode 2 (reading a note) hides the remove icons. After
 * every change of the list the callback is told whether the list is empty.
 */
public class ListAdapterNoteDocument extends ArrayAdapter<NoteDocument> {
    private int mode;
    private DocumentCallback callback;

    public interface DocumentCallback {
        void PDFClicked(int position);

        void isDataEmpty(boolean isEmpty);

        void onRemovedDoc(int position);
    }

    public ListAdapterNoteDocument(Context context, List<NoteDocument> documents, int mode) {
        super(context, 0, documents);
        this.mode = mode;
    }

    public void setDocumentCallback(DocumentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (callback != null) callback.isDataEmpty(getCount() == 0);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) view = LayoutInflater.from(getContext()).inflate(R.layout.row_note_document, parent, false);
        TextView txtName = view.findViewById(R.id.rowNoteDoc_txtName);
        ImageView btnRemove = view.findViewById(R.id.rowNoteDoc_btnRemove);
        NoteDocument document = getItem(position);
        txtName.setText(document == null ? "" : document.getName());
        btnRemove.setVisibility(mode == 2 ? View.GONE : View.VISIBLE);
        btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.onRemovedDoc(position);
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.PDFClicked(position);
            }
        });
        return view;
    }
}
