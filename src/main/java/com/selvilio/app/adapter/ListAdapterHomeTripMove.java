/*
 * Supplies ListView rows for candidate trips, each with the trip's title, date text and image, and
 * calls the ListAction with the tapped trip. Images come from a local file or a URL through
 * Picasso, and trips with no image get the launcher icon.
 */
package com.selvilio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.selvilio.app.R;
import com.selvilio.app.model.TripHomeList;

import app.sync.FileUtils;

import java.io.File;
import java.util.List;

/**
 * The trips an item can be moved to, one row each with the trip's image, title and date range.
 * A tap on a row picks that trip (selectTrip).
 */
public class ListAdapterHomeTripMove extends BaseAdapter {
    private LayoutInflater inflater;
    private List<TripHomeList> trips;
    private ListAction listAction;

    public interface ListAction {
        void selectTrip(TripHomeList selectedTrip);
    }

    public ListAdapterHomeTripMove(Context context, List<TripHomeList> trips) {
        this.inflater = LayoutInflater.from(context);
        this.trips = trips;
    }

    public void setOnListActionClicked(ListAction listAction) {
        this.listAction = listAction;
    }

    @Override
    public int getCount() {
        return trips.size();
    }

    @Override
    public Object getItem(int position) {
        return trips.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) view = inflater.inflate(R.layout.row_hometrip_move, parent, false);
        ImageView imgTrip = view.findViewById(R.id.rowTripMove_imgTrip);
        TextView txtTitle = view.findViewById(R.id.rowTripMove_txtTitle);
        TextView txtDate = view.findViewById(R.id.rowTripMove_txtDate);
        final TripHomeList trip = trips.get(position);
        txtTitle.setText(trip.getTripTitle());
        // The date text is shown as the model returns it, without formatting.
        txtDate.setText(trip.getTripDate());
        String image = trip.getTripImage();
        if (image == null || image.isEmpty()) {
            // Only this branch cancels explicitly. A recycled row may still have a load pending
            // for its previous trip, which would otherwise replace the icon set next; in the load
            // branches, the new request takes the place of any earlier request for the same view.
            Picasso.get().cancelRequest(imgTrip);
            imgTrip.setImageResource(R.drawable.ic_launcher);
        } else if (FileUtils.isLocalPath(image)) {
            // fit sizes the picture to the view and centerCrop fills it; the launcher icon shows
            // until the picture arrives.
            Picasso.get().load(new File(image)).fit().centerCrop().placeholder(R.drawable.ic_launcher).into(imgTrip);
        } else {
            Picasso.get().load(image).fit().centerCrop().placeholder(R.drawable.ic_launcher).into(imgTrip);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands back the model object captured for this row.
                if (listAction != null) listAction.selectTrip(trip);
            }
        });
        return view;
    }
}
