/*
 * Binds Vaccine records into swipe rows of a ListView and sends row and share taps to the one
 * ListAction listener set after construction. getView reuses convertView when given and fills the
 * title and country text. It asks ProfileListRows for the record image and uses the result to
 * decide whether share shows. It replaces the click listeners on every call, so a recycled row
 * never keeps the previous item's handlers.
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
import com.selvilio.app.entity.Vaccine;
import com.selvilio.app.entity.ProfileImages;

import app.sync.FileUtils;

import java.util.List;

/**
 * The vaccinations, one row each: the vaccine name, the country and the record's image; the
 * share button shows when there is an image. A tap on the row opens it.
 */
public class ListAdapterProfileVaccine extends ArrayAdapter<Vaccine> {
    /**
     * Supplies the layout inflater for new rows and is passed to the country name lookup.
     */
    private final Activity context;
    private final List<Vaccine> list;
    private final DaoSession dao;
    private ListAction listAction;

    /**
     * Callbacks are made from the row click listeners; with no listener set, taps do nothing.
     */
    public interface ListAction {
        void detailClicked(Vaccine data, int index);

        void shareClicked(Vaccine data, String title);
    }

    public ListAdapterProfileVaccine(Activity context, List<Vaccine> list, DaoSession dao) {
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
        final Vaccine item = list.get(position);
        // A null name becomes an empty string, so both the label and the title passed to
        // shareClicked are non-null.
        final String title = item.getName() == null ? "" : item.getName();
        lblTitle.setText(title);
        lblDesc.setText(FileUtils.getCountryNameByCode(context, dao, item.getCountry_code()));
        // The row layout is shared with the visa list, which shows delete, so it is hidden again
        // on every bind, recycled rows included.
        deleteButton.setVisibility(View.GONE);
        ProfileImages image = ProfileListRows.showRecordImage(dao, item.getId_server(), thumbnail, R.drawable.ic_launcher);
        // A null ProfileImages from the lookup hides share; any returned record shows it.
        shareButton.setVisibility(image != null ? View.VISIBLE : View.GONE);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listAction != null) listAction.shareClicked(item, title);
            }
        });
        lyParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound; the item itself is
                // passed alongside so the listener need not look it up.
                if (listAction != null) listAction.detailClicked(item, position);
            }
        });
        return view;
    }
}
