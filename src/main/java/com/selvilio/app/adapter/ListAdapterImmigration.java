/*
 * Supplies ListView rows for immigration entries, builds a destination line from the country and
 * arrival place, and formats the arrival date. Each getView call re-binds the reused row and gives
 * it a click listener that reports the entry and the position it was bound at.
 */
package com.selvilio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvilio.app.R;
import com.selvilio.app.model.ImmigrationList;

import app.sync.DateUtil;

import java.util.List;

/**
 * The immigration assistant list, one row per arrival: the trip title, the destination country
 * and arrival place, and the arrival date. A tap on a row opens its detail (detailClicked).
 */
public class ListAdapterImmigration extends BaseAdapter {
    private LayoutInflater inflater;
    private List<ImmigrationList> items;
    private ListAction listAction;

    public interface ListAction {
        void detailClicked(ImmigrationList immigrationList, int position);
    }

    public ListAdapterImmigration(Context context, List<ImmigrationList> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public void setOnListActionClicked(ListAction listAction) {
        this.listAction = listAction;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) view = inflater.inflate(R.layout.row_immigration_list, parent, false);
        TextView txtTitle = view.findViewById(R.id.rowImmigration_txtTitle);
        TextView txtDestination = view.findViewById(R.id.rowImmigration_txtDestination);
        TextView txtDate = view.findViewById(R.id.rowImmigration_txtDate);
        final ImmigrationList item = items.get(position);
        txtTitle.setText(item.getTrip_title());
        // A null country becomes empty so that the join below can test it.
        String destination = item.getDestination_country() == null ? "" : item.getDestination_country();
        // The place is appended only when present: "Japan" and "Narita" give "Japan, Narita", no
        // country gives "Narita", and no place leaves the country alone.
        if (item.getArrival_place() != null && !item.getArrival_place().isEmpty()) {
            destination = destination.isEmpty() ? item.getArrival_place() : destination + ", " + item.getArrival_place();
        }
        txtDestination.setText(destination);
        // Zero or negative arrival dates are shown blank instead of being formatted.
        txtDate.setText(item.getArrival_date() <= 0 ? ""
                : DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), item.getArrival_date()));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the final parameter captured when this row was bound.
                if (listAction != null) listAction.detailClicked(item, position);
            }
        });
        return view;
    }
}
