/*
 * Feeds a ListView one row per ProfileIndentification using the shared profile row layout. The
 * identification type is the title and the identification number the description, and the document
 * image is found by the record's server id. Delete is always offered, and share appears only when
 * ProfileListRows.showRecordImage returns an image record. Delete, share and label-row taps report
 * to the ListAction from setOnListActionClicked: delete and detail pass the row's bind-time
 * position, and share passes the shown title.
 */
package com.selvilio.app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvilio.app.R;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.ProfileIndentification;
import com.selvilio.app.entity.ProfileImages;

import java.util.List;

/**
 * The identification documents, one row each: the document type, its number and its image,
 * with a delete button; the share button shows when there is an image. A tap on the row opens it.
 */
public class ListAdapterProfileIdentificationV2 extends ArrayAdapter<ProfileIndentification> {
    private final Activity context;
    private final List<ProfileIndentification> list;
    private final DaoSession dao;
    private ListAction listAction;

    public interface ListAction {
        void delete(ProfileIndentification item, int position);

        void detailClicked(ProfileIndentification item, int index);

        void shareClicked(ProfileIndentification item, String title);
    }

    /**
     * The list is passed to ArrayAdapter as well as kept here, so the count and getView read the
     * same list object.
     */
    public ListAdapterProfileIdentificationV2(Activity context, List<ProfileIndentification> list, DaoSession dao) {
        super(context, 0, list);
        this.context = context;
        this.list = list;
        this.dao = dao;
    }

    public void setOnListActionClicked(ListAction listAction) {
        this.listAction = listAction;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) view = context.getLayoutInflater().inflate(R.layout.row_profile_list_v6_swipe, parent, false);
        LinearLayout lyParent = view.findViewById(R.id.rowProfileList_labelRow);
        TextView lblTitle = view.findViewById(R.id.rowProfile_cellTitle);
        TextView lblDesc = view.findViewById(R.id.rowProfile_cellDesc);
        ImageView thumbnail = view.findViewById(R.id.rowProfile_cellPic);
        ImageView shareButton = view.findViewById(R.id.rowProfile_share);
        ImageView deleteButton = view.findViewById(R.id.rowProfile_delete);
        final ProfileIndentification item = list.get(position);
        // A null type is shown and shared as an empty string.
        final String title = item.getIdentification_type() == null ? "" : item.getIdentification_type();
        lblTitle.setText(title);
        // The number is shown as stored, with no decryption or formatting in this adapter.
        lblDesc.setText(item.getIdentification_no());
        deleteButton.setVisibility(View.VISIBLE);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listAction != null) listAction.delete(item, position);
            }
        });
        // Looks up and shows the image for this record's server id, passing ic_launcher as the
        // fallback drawable; whether the returned record is null decides the share button.
        ProfileImages image = ProfileListRows.showRecordImage(dao, item.getId_server(), thumbnail, R.drawable.ic_launcher);
        shareButton.setVisibility(image != null ? View.VISIBLE : View.GONE);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listAction != null) listAction.shareClicked(item, title);
            }
        });
        // Only the label row opens the document; the delete and share icons have their own
        // listeners.
        lyParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listAction != null) listAction.detailClicked(item, position);
            }
        });
        return view;
    }
}
