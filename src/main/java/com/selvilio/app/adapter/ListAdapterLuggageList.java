/*
 * Feeds a ListView one row per ProfileLuggage from the caller's list, which the adapter holds by
 * reference: the name line joins brand and model, and the detail line joins colour and size. Each
 * getView call rebinds both texts and both click listeners on a fresh or recycled row, so a reused
 * row never calls back with an older item. Row taps and the delete icon report to the ListAction
 * set through setOnListActionClicked; until one is set, taps do nothing.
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
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.ProfileLuggage;

import java.util.List;

/**
 * The profile's luggage, one row each: brand and model, colour and size, with a delete button.
 * A tap on a row opens it (luggageDetailClicked); the button goes to luggageDelete.
 */
public class ListAdapterLuggageList extends BaseAdapter {
    private LayoutInflater inflater;
    private List<ProfileLuggage> luggages;
    private DaoSession daoSession;
    private ListAction listAction;

    public interface ListAction {
        void luggageDelete(ProfileLuggage profileLuggage, int listPosition);

        void luggageDetailClicked(ProfileLuggage profileLuggage, int listPosition);
    }

    public ListAdapterLuggageList(Context context, List<ProfileLuggage> luggages, DaoSession daoSession) {
        this.inflater = LayoutInflater.from(context);
        this.luggages = luggages;
        this.daoSession = daoSession;
    }

    public void setOnListActionClicked(ListAction listAction) {
        this.listAction = listAction;
    }

    @Override
    public int getCount() {
        return luggages.size();
    }

    @Override
    public Object getItem(int position) {
        return luggages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Joins two optional parts with one space after trimming each, and drops a null or blank part
     * so no stray space appears: (" Blue ", null) gives "Blue", ("Blue", "M") gives "Blue M", and
     * two nulls give an empty string.
     */
    private static String join(String a, String b) {
        a = a == null ? "" : a.trim();
        b = b == null ? "" : b.trim();
        if (a.isEmpty()) return b;
        if (b.isEmpty()) return a;
        return a + " " + b;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) view = inflater.inflate(R.layout.row_luggage_list, parent, false);
        TextView txtName = view.findViewById(R.id.rowLuggage_txtName);
        TextView txtDetail = view.findViewById(R.id.rowLuggage_txtDetail);
        ImageView btnDelete = view.findViewById(R.id.rowLuggage_btnDelete);
        final ProfileLuggage luggage = luggages.get(position);
        txtName.setText(join(luggage.getBrand(), luggage.getModel()));
        txtDetail.setText(join(luggage.getColor(), luggage.getSize()));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listAction != null) listAction.luggageDetailClicked(luggage, position);
            }
        });
        // The delete icon has its own listener, so tapping it reports luggageDelete rather than
        // the row's detail tap.
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listAction != null) listAction.luggageDelete(luggage, position);
            }
        });
        return view;
    }
}
