/*
 * Binds ProfileVisa records into the same swipe row layout the vaccine list uses and sends delete,
 * share and detail taps to a ListAction listener. Each getView call reuses or inflates the row and
 * decrypts the visa number for display. It looks up the record image through ProfileListRows to
 * decide whether share is offered. It replaces every click listener, so recycled rows act on their
 * current item.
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
import com.selvilio.app.entity.ProfileVisa;
import com.selvilio.app.entity.ProfileImages;

import app.sync.Crypto;

import java.util.List;

/**
 * The visas, one row each: the country the visa is valid for, its number (stored encrypted) and
 * its image, with a delete button; the share button shows when there is an image. A tap on the
 * row opens it.
 */
public class ListAdapterProfileVisaV2 extends ArrayAdapter<ProfileVisa> {
    /**
     * Used for its layout inflater when no recycled row is given.
     */
    private final Activity context;
    private final List<ProfileVisa> list;
    private final DaoSession dao;
    private ListAction listAction;

    public interface ListAction {
        void visaDelete(ProfileVisa visa, int position);

        void visaDetailClicked(ProfileVisa visa, int position);

        void visaShareClicked(ProfileVisa visa, String message);
    }

    public ListAdapterProfileVisaV2(Activity context, List<ProfileVisa> list, DaoSession dao) {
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
        final ProfileVisa item = list.get(position);
        final String title = item.getValid_for() == null ? "" : item.getValid_for();
        lblTitle.setText(title);
        // A null number shows blank without calling decrypt, and any exception thrown by
        // decryption also leaves the description blank instead of breaking the row.
        try {
            lblDesc.setText(item.getVisa_no() == null ? "" : Crypto.decrypt(item.getVisa_no()));
        } catch (Exception e) {
            lblDesc.setText("");
        }
        // Set visible on every bind because the same layout is used with delete hidden by the
        // vaccine list.
        deleteButton.setVisibility(View.VISIBLE);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reports the tap; removing the visa from the list and refreshing is left to
                // the listener.
                if (listAction != null) listAction.visaDelete(item, position);
            }
        });
        ProfileImages image = ProfileListRows.showRecordImage(dao, item.getId_server(), thumbnail, R.drawable.ic_launcher);
        shareButton.setVisibility(image != null ? View.VISIBLE : View.GONE);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message argument is the row title, the country the visa is valid for, or an
                // empty string when that is null.
                if (listAction != null) listAction.visaShareClicked(item, title);
            }
        });
        lyParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listAction != null) listAction.visaDetailClicked(item, position);
            }
        });
        return view;
    }
}
