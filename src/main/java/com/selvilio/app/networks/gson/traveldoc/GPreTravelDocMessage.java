package com.selvilio.app.networks.gson.traveldoc;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One message of a pre-travel check level and its status tag. Parcelable, so message lists can
 * travel in intent extras.
 */
public class GPreTravelDocMessage implements Parcelable {
    public String message;
    public String message_status;

    public static final Creator<GPreTravelDocMessage> CREATOR = new Creator<GPreTravelDocMessage>() {
        @Override
        public GPreTravelDocMessage createFromParcel(Parcel in) {
            GPreTravelDocMessage m = new GPreTravelDocMessage();
            m.message = in.readString();
            m.message_status = in.readString();
            return m;
        }

        @Override
        public GPreTravelDocMessage[] newArray(int size) {
            return new GPreTravelDocMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeString(message_status);
    }
}
