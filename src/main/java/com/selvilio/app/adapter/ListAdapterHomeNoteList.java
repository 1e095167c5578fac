/*
 * Supplies ListView rows for note headers. Because row views are reused, every getView call
 * re-binds the text, date, delete visibility and both click listeners. A single edit-mode flag,
 * shared by all rows, decides whether delete buttons show, and toggling it through setEditMode
 * redraws the list. Both taps pass the note captured at bind to the ListAction.
 */
package com.selvilio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvilio.app.R;
import com.selvilio.app.entity.NotesHeader;

import app.sync.DateUtil;

import java.util.List;

/**
 * The notes list, one row per note: its text and the date it was made. A tap on a row goes to
 * tripClicked (the screen opens the note's trip assignment); in edit mode each row shows a delete
 * button that goes to deleteNote.
 */
public class ListAdapterHomeNoteList extends BaseAdapter {
    private LayoutInflater inflater;
    private List<NotesHeader> notes;
    private ListAction listAction;
    /**
     * Starts false, so the delete buttons stay hidden until setEditMode(true) is called.
     */
    private boolean editMode = false;

    public interface ListAction {
        void deleteNote(NotesHeader noteHeader);

        void tripClicked(NotesHeader noteHeader);
    }

    public ListAdapterHomeNoteList(Context context, List<NotesHeader> notes) {
        this.inflater = LayoutInflater.from(context);
        this.notes = notes;
    }

    public void setOnListActionClicked(ListAction listAction) {
        this.listAction = listAction;
    }

    /**
     * Shows or hides the delete buttons.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Without this, rows already on screen would keep their old visibility until getView ran
        // for them again.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return notes.size();
    }

    @Override
    public Object getItem(int position) {
        return notes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) view = inflater.inflate(R.layout.row_home_note_list, parent, false);
        TextView txtNote = view.findViewById(R.id.rowNote_txtNote);
        TextView txtDate = view.findViewById(R.id.rowNote_txtDate);
        ImageView btnDelete = view.findViewById(R.id.rowNote_btnDelete);
        final NotesHeader note = notes.get(position);
        txtNote.setText(note.getNote());
        // A null creation date is shown blank.
        txtDate.setText(note.getCreated_at() == null ? ""
                : DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), note.getCreated_at()));
        // Set in both states because a recycled row may still carry the other state.
        btnDelete.setVisibility(editMode ? View.VISIBLE : View.GONE);
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listAction != null) listAction.deleteNote(note);
            }
        });
        // The whole row is clickable, while the delete button has its own listener for its own
        // taps.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listAction != null) listAction.tripClicked(note);
            }
        });
        return view;
    }
}
