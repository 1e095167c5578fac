package com.selvilio.app.activity.trips;
import android.webkit.URLUtil;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.squareup.picasso.Picasso;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.dialog.DialogSyncTrip;
import com.selvilio.app.model.TripItenList;
import app.sync.ItemType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PageTripItemList extends BaseHomeActivity implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    @BindView(R.id.icon_umbrella)
    ImageView msigIcon;

    private ArrayList<TripItenList> tripItems;
    private boolean isFromTripSetup = false;

    
    /**
     * Only two pairs compare as lower: a flight against a hotel check-in, and a hotel check-out
     * against a flight, each at the same UTC time. Those pairs give 0 at different times; every
     * other pair gives 1.
     */
    private void sortByTypeAndTime(List<TripItenList> items) {
        Collections.sort(items, new Comparator<TripItenList>() {
            @Override public int compare(final TripItenList o1, final TripItenList o2) {
                // At the same time, a flight goes before a hotel check-in and a hotel check-out before a flight.
                if (o2.getItenType().equals(ItemType.HOTEL_CI) && o1.getItenType().equals(ItemType.FLIGHT)) {
                    if (o2.getUtcDateTime() == o1.getUtcDateTime()) return -1;
                    else return 0;
                }
                if (o2.getItenType().equals(ItemType.FLIGHT) && o1.getItenType().equals(ItemType.HOTEL_CO)) {
                    if (o2.getUtcDateTime() == o1.getUtcDateTime()) return -1;
                    else return 0;
                }
                return 1;
            }
        });
    }

    /**
     * Orders items by ascending UTC date-time, using the difference of the two times as the
     * result.
     */
    private void sortByUtcDateTime(List<TripItenList> items) {
        Collections.sort(items, new Comparator<TripItenList>() {
            @Override public int compare(final TripItenList o1, final TripItenList o2) {
                return (int) (o1.getUtcDateTime() - o2.getUtcDateTime());
            }
        });
    }

    /**
     * A hotel or homestay check-in as o1 gives -1 against an item at the same UTC time and 0
     * otherwise; any other o1 gives 1.
     */
    private void sortCheckInsFirst(List<TripItenList> items) {
        Collections.sort(items, new Comparator<TripItenList>() {
            @Override public int compare(final TripItenList o1, final TripItenList o2) {
                if (o1.getItenType().equals(ItemType.HOTEL_CI)) {
                    if (o2.getUtcDateTime() == o1.getUtcDateTime()) return -1;
                    else return 0;
                }
                if (o1.getItenType().equals(ItemType.HOMESTAY_CI)) {
                    if (o2.getUtcDateTime() == o1.getUtcDateTime()) return -1;
                    else return 0;
                }
                return 1;
            }
        });
    }

    /**
     * A valid URL is loaded from the network; any other value is read as a category key. The key
     * must not be null, since switching on a null String throws NullPointerException.
     */
    private void loadItemIcon(String iconUrl) {
        if (URLUtil.isValidUrl(iconUrl)) {
            Picasso.get()
                    .load(iconUrl)
                    .g()
                    .b().into(msigIcon);
        } else {
            switch (iconUrl) {
                case "flights":
                    Picasso.get()
                            .load(R.drawable.ico_itr_flight)
                            .g()
                            .a()
                            .into(msigIcon);
                    break;
                case "accomodation":
                    Picasso.get()
                            .load(R.drawable.ico_itr_hotels)
                            .g()
                            .a()
                            .into(msigIcon);
                    break;
                case "car_rental":
                    Picasso.get()
                            .load(R.drawable.ico_itr_carrental)
                            .g()
                            .a()
                            .into(msigIcon);
                    break;
                // Travel gear and shopping share the shop icon.
                case "travel_gear":
                case "shopping":
                    Picasso.get()
                            .load(R.drawable.icon_shop)
                            .g()
                            .a()
                            .into(msigIcon);
                    break;
                case "finance":
                    Picasso.get()
                            .load(R.drawable.finance)
                            .g()
                            .a()
                            .into(msigIcon);
                    break;
                case "sightseeing":
                    Picasso.get()
                            .load(R.drawable.ico_itr_poi)
                            .g()
                            .a()
                            .into(msigIcon);
                    break;
                case "visa_services":
                    // Only the visa branch sets a background, and no branch clears it, so it stays
                    // on the view for later loads.
                    msigIcon.setBackground(getResources().getDrawable(R.drawable.ic_circle_white));
                    Picasso.get()
                            .load(R.drawable.ic_profile_visas_new)
                            .g()
                            .a()
                            .into(msigIcon);
                    break;
                // Any key not matched above gets the umbrella icon.
                default:
                    Picasso.get()
                            .load(R.drawable.ic_travel_insurance_umbrella)
                            .g()
                            .a()
                            .into(msigIcon);
                    break;
            }
        }
    }

    private void showSyncDialog() {
        FragmentManager fm = getSupportFragmentManager();
        // With no items there is nothing to choose, so the sync runs at once with option 0.
        if (tripItems.size() > 0) {
            DialogSyncTrip dialog = new DialogSyncTrip(new DialogSyncTrip.TripSyncListener() {

                @Override
                public void onOptionSelected(int options) {
                    // The chosen option goes unchanged to the calendar sync.
                    syncTripItemsToCalendar(options);
                }

                @Override
                public void onCancelled() {
                }
            });
            dialog.S(fm, "dialog_sync_trip");
        } else {
            syncTripItemsToCalendar(0);
        }
    }

}
