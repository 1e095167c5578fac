package com.selvilio.app.adapter;

import android.app.Activity;
import android.view.View;

import com.google.android.libraries.places.api.net.PlacesClient;
import com.selvilio.app.model.Waypoint;

import app.sync.TripHelper;

import java.util.List;

/**
 * The stops of the route planner: the editable stop rows of RecyAdapterStopsAddressEdt, which
 * are read-only (no delete button or drag handle) until edit mode is switched on.
 */
public class RecyAdapterRouteAddress extends RecyAdapterStopsAddressEdt {
    private final Activity activity;
    private boolean editMode = false;

    public RecyAdapterRouteAddress(Activity context, List<Waypoint> list, PlacesAutoCompleteAdapter placesAdapter, PlacesClient placesClient) {
        super(context, list, placesAdapter, placesClient);
        this.activity = context;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * The names of the trip item types a stop belongs to ("" for a stop the user typed in); a stop
     * shared by two items has both, joined with "/".
     */
    public String getTypeText(Waypoint waypoint) {
        if (waypoint == null || waypoint.type == null) return "";
        StringBuilder text = new StringBuilder();
        for (String type : waypoint.type.split("/")) {
            String name = TripHelper.getItemTypeName(activity, type);
            if (name.isEmpty()) continue;
            if (text.length() > 0) text.append("/");
            text.append(name);
        }
        return text.toString();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (!editMode) {
            holder.edtAddress.setEnabled(false);
            holder.btnDelete.setVisibility(View.GONE);
            holder.dragHandle.setVisibility(View.GONE);
        }
    }
}
