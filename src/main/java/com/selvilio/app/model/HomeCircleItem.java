package com.selvilio.app.model;

/**
 * One trip item placed on the home screen's day circle. position is the item's index, tripDay
 * its day within the trip and tripItemDay its 1-based place within that day. tripItemPosition is
 * the angle in degrees, set once all items are counted.
 */
public class HomeCircleItem {

    private int position;
    private int tripDay;
    private int tripItemDay;
    private int tripItemPosition;

    public HomeCircleItem(int position, int tripDay, int tripItemDay) {
        this.position = position;
        this.tripDay = tripDay;
        this.tripItemDay = tripItemDay;
    }

    public int getPosition() {
        return position;
    }

    public int getTripDay() {
        return tripDay;
    }

    public int getTripItemDay() {
        return tripItemDay;
    }

    public int getTripItemPosition() {
        return tripItemPosition;
    }

    public void setTripItemPosition(int tripItemPosition) {
        this.tripItemPosition = tripItemPosition;
    }
}
