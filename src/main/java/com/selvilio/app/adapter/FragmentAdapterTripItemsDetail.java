/*
 * Turns a trip's ordered item list into one detail page per item for a view pager. The constructor
 * picks each page's fragment class from the item's type and stores the built pages in a list that
 * getItem and getCount read. A check-in or drop-off item that is directly followed by its matching
 * check-out or pick-up is shown as one combined page. The follower's source index is then recorded
 * in hiddenPositions, so callers can map between the source list and the shorter page list. No
 * method changes the page list after construction.
 */
package com.selvilio.app.adapter;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.selvilio.app.fragment.tripitem.FragmentCarRental;
import com.selvilio.app.fragment.tripitem.FragmentCoach;
import com.selvilio.app.fragment.tripitem.FragmentCruise;
import com.selvilio.app.fragment.tripitem.FragmentEvent;
import com.selvilio.app.fragment.tripitem.FragmentFlight;
import com.selvilio.app.fragment.tripitem.FragmentHomestay;
import com.selvilio.app.fragment.tripitem.FragmentHotel;
import com.selvilio.app.fragment.tripitem.FragmentLandTransfer;
import com.selvilio.app.fragment.tripitem.FragmentMeeting;
import com.selvilio.app.fragment.tripitem.FragmentParking;
import com.selvilio.app.fragment.tripitem.FragmentPlaceInterest;
import com.selvilio.app.fragment.tripitem.FragmentRestaurant;
import com.selvilio.app.fragment.tripitem.FragmentSport;
import com.selvilio.app.fragment.tripitem.FragmentTrain;
import com.selvilio.app.model.TripItenList;

import app.sync.ItemType;

import java.util.ArrayList;
import java.util.List;

public class FragmentAdapterTripItemsDetail extends FragmentStatePagerAdapter {
    /**
     * Pages in display order. The index here is the pager position, which falls behind the source
     * index by the number of hidden entries before it.
     */
    private List<Fragment> listFragments = new ArrayList<Fragment>();
    /**
     * Source-list indices, not pager positions, of check-out and pick-up items merged into the
     * page before them. Example: [HOTEL_CI, HOTEL_CO, TRAIN] yields two pages, hotel then train,
     * and this list holds [1].
     */
    ArrayList<Integer> hiddenPositions = new ArrayList<>();

    /**
     * Walks the items once, in order. An index is added to hiddenPositions only while handling the
     * item just before it, so it is already present when the loop reaches that index. The three
     * flags reach only the flight pages, and an item type matched by no case adds no page.
     */
    public FragmentAdapterTripItemsDetail(FragmentManager fm, ArrayList<TripItenList> tripItemLists, boolean isMeeting, boolean isFlight, boolean isFlightReturn) {
        super(fm);
        for (int i = 0; i < tripItemLists.size(); i++) {
            TripItenList data = tripItemLists.get(i);
            switch (data.getItenType()) {
                case FLIGHT:
                    listFragments.add(new FragmentFlight().newInstance(data.getItenMobileId(),
                            data.getItenServerId(), isMeeting, isFlight, isFlightReturn, data.isAfterFlight()));
                    break;
                case HOTEL_CI:
                    // Merges only when the very next item is the hotel check-out, and the bounds
                    // check stops the last item from reading past the end. The merged page is
                    // created with the HOTEL type instead of HOTEL_CI.
                    if (i + 1 < tripItemLists.size() && tripItemLists.get(i + 1).getItenType().equals(ItemType.HOTEL_CO)) {
                        hiddenPositions.add(i + 1);
                        listFragments.add(new FragmentHotel().newInstance(data.getItenMobileId(), data.getItenServerId(), ItemType.HOTEL.toString()));
                    } else
                        listFragments.add(new FragmentHotel().newInstance(data.getItenMobileId(), data.getItenServerId(), data.getItenType().toString()));
                    break;
                case HOTEL_CO:
                    // The page is built before the hidden check and dropped if this check-out was
                    // already merged into the preceding check-in.
                    Fragment hotel = new FragmentHotel().newInstance(data.getItenMobileId(), data.getItenServerId(), data.getItenType().toString());
                    if (!hiddenPositions.contains(i)) {
                        listFragments.add(hotel);
                    }
                    break;
                case RESTAURANT:
                    listFragments.add(new FragmentRestaurant().newInstance(data.getItenMobileId(), data.getItenServerId()));
                    break;
                case LAND_TRANS:
                    listFragments.add(new FragmentLandTransfer().newInstance(data.getItenMobileId(), data.getItenServerId()));
                    break;
                case POI:
                    listFragments.add(new FragmentPlaceInterest().newInstance(data.getItenMobileId(), data.getItenServerId()));
                    break;
                case APPOINTMENT:
                    listFragments.add(new FragmentMeeting().newInstance(data.getItenMobileId(), data.getItenServerId(), data.getItenDate()));
                    break;
                // A plain rental item opens the same pickup view, with the same arguments, as
                // CAR_RENTAL_PICKUP.
                case CAR_RENTAL:
                    listFragments.add(new FragmentCarRental().newInstance(data.getItenMobileId(), data.getItenServerId(), "PICKUP", ItemType.CAR_RENTAL_PICKUP.toString()));
                    break;
                case CAR_RENTAL_PICKUP:
                    listFragments.add(new FragmentCarRental().newInstance(data.getItenMobileId(), data.getItenServerId(), "PICKUP", ItemType.CAR_RENTAL_PICKUP.toString()));
                    break;
                case CAR_RENTAL_DROPOFF:
                    listFragments.add(new FragmentCarRental().newInstance(data.getItenMobileId(), data.getItenServerId(), "DROPOFF", ItemType.CAR_RENTAL_DROPOFF.toString()));
                    break;
                case TRAIN:
                    listFragments.add(new FragmentTrain().newInstance(data.getItenMobileId(), data.getItenServerId()));
                    break;
                case COACH:
                    listFragments.add(new FragmentCoach().newInstance(data.getItenMobileId(), data.getItenServerId()));
                    break;
                case CRUISE:
                    listFragments.add(new FragmentCruise().newInstance(data.getItenMobileId(), data.getItenServerId()));
                    break;
                case EVENT:
                    listFragments.add(new FragmentEvent().newInstance(data.getItenMobileId(), data.getItenServerId(), data.getItenDate()));
                    break;
                case SPORT_EVENT:
                    listFragments.add(new FragmentSport().newInstance(data.getItenMobileId(), data.getItenServerId()));
                    break;
                // HOMESTAY falls through to the same merge rule as HOMESTAY_CI, so a bare homestay
                // followed by a check-out also becomes one combined page typed HOMESTAY.
                case HOMESTAY_CI:
                case HOMESTAY:
                    if (i + 1 < tripItemLists.size() && tripItemLists.get(i + 1).getItenType().equals(ItemType.HOMESTAY_CO)) {
                        hiddenPositions.add(i + 1);
                        listFragments.add(new FragmentHomestay().newInstance(data.getItenMobileId(), data.getItenServerId(), ItemType.HOMESTAY.toString()));
                    } else
                        listFragments.add(new FragmentHomestay().newInstance(data.getItenMobileId(), data.getItenServerId(), data.getItenType().toString()));
                    break;
                case HOMESTAY_CO:
                    Fragment homestay = new FragmentHomestay().newInstance(data.getItenMobileId(), data.getItenServerId(), data.getItenType().toString());
                    if (!hiddenPositions.contains(i)) {
                        listFragments.add(homestay);
                    }
                    break;
                // Parking pairs run drop-off then pick-up. PARKING or PARKING_DO followed directly
                // by PARKING_PU becomes one page typed PARKING.
                case PARKING:
                case PARKING_DO:
                    if (i + 1 < tripItemLists.size() && tripItemLists.get(i + 1).getItenType().equals(ItemType.PARKING_PU)) {
                        hiddenPositions.add(i + 1);
                        listFragments.add(new FragmentParking().newInstance(data.getItenMobileId(), data.getItenServerId(), ItemType.PARKING.toString()));
                    } else
                        listFragments.add(new FragmentParking().newInstance(data.getItenMobileId(), data.getItenServerId(), data.getItenType().toString()));
                    break;
                case PARKING_PU:
                    // As with hotel and homestay check-outs, a pick-up that was already merged
                    // adds no page.
                    Fragment parking_pu = new FragmentParking().newInstance(data.getItenMobileId(), data.getItenServerId(), data.getItenType().toString());
                    if (!hiddenPositions.contains(i)) {
                        listFragments.add(parking_pu);
                    }
                    break;
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside the list throws from List.get. A null entry is only logged and is
        // still returned to the pager.
        if (listFragments.get(position) == null)
            Log.e("TBV-TB", "Content null");
        return listFragments.get(position);
    }

    @Override
    public int getCount() {
        return listFragments.size();
    }

    /**
     * Returns the live list rather than a copy, so changes made by the caller alter this adapter's
     * record too.
     */
    public ArrayList<Integer> getHiddenIndexes() {
        return hiddenPositions;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and re-request every page on notifyDataSetChanged,
        // and getItem hands back the same stored fragment instances.
        return POSITION_NONE;
    }
}
