package com.selvilio.app.networks.gson;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvilio.app.model.Waypoint;

import java.util.List;

/**
 * One day of a trip route plan: the day (unix seconds) and the stops in visiting order.
 * Parcelable, so saved plans can be handed to the route planner in a bundle.
 */
public class GRoutePlannerBody implements Parcelable {
    public Long date;
    public List<Waypoint> locations;

    public static final Creator<GRoutePlannerBody> CREATOR = new Creator<GRoutePlannerBody>() {
        @Override
        public GRoutePlannerBody createFromParcel(Parcel in) {
            GRoutePlannerBody body = new GRoutePlannerBody();
            body.date = (Long) in.readValue(Long.class.getClassLoader());
            body.locations = in.createTypedArrayList(Waypoint.CREATOR);
            return body;
        }

        @Override
        public GRoutePlannerBody[] newArray(int size) {
            return new GRoutePlannerBody[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(date);
        dest.writeTypedList(locations);
    }
}
