package com.selvilio.app.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.animation.Animation;

import androidx.recyclerview.widget.RecyclerView;

import com.selvilio.app.R;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.TripItemCarRental;
import com.selvilio.app.entity.TripItemCarRentalDao;
import com.selvilio.app.model.TripItenList;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.services.DbService;

import app.sync.AnimationHelper;
import app.sync.ItemType;
import app.sync.ProfileDefaults;
import app.sync.TripStatus;

import java.util.ArrayList;
import java.util.List;

public class ListRecyclerAdapterTripItem extends RecyclerView.Adapter<ListRecyclerAdapterTripItem.ViewHolder> {
    /**
     * Cleared after the first future row starts its fade, so at most one icon per adapter instance
     * gets the infinite animation.
     */
    private boolean FLAG_IS_ANIMATION_NOT_YET_SHOWING = true;

    private int activeTripItem;
    private Activity context;
    private NetworkServiceRx networkServiceRx = NetworkManagerRx.getInstance();
    private LayoutInflater mInflater;

    private DaoSession dao = DbService.getSessionInstance();
    private List<TripItenList> listData;

    private Animation animate;
    RecyclerView mRecyclerView;
    String lastItemCountry = "";

    boolean mergeHotelCIAndCO = false;
    boolean mergeHomestayCIAndCO = false;
    boolean mergeParkingDOAndPU = false;
    /**
     * Holds positions as Integer objects. remove(int) on this list removes by index, not by value.
     */
    ArrayList<Integer> hiddenPositions = new ArrayList<>();
    boolean isHotelItemFound = false;
    /**
     * -1 marks that no position has been recorded for this slot. The same applies to the other pos
     * fields below.
     */
    int posShowBeforeHotelMTIR = -1;
    int posShowAfterHotelMTIR = -1;
    int posShowAfterFlightMTIR = -1;
    int posShowBeforePOIMTIR = -1;
    int posShowAfterUpcomingMTIR = -1;

    public interface ListAction {
        void jumpToMissingShareTrip(TripItenList trip, int imgBG);

        void jumpToImmigration(TripItenList trip);

        void tripItenClicked(TripItenList item, int position);

        void tripItenDelete(TripItenList item, int position);

        void removeFromArray(int position);

        void addToArray(int position);

        void synchronizeTrip(int position);

        void cancelSyncronize(int position);

        void onlineCheckIn(TripItenList trip, int isAvailable, boolean isPast);

        void shareButton(TripItenList trip);

        void syncItemCalendar(TripItenList trip);

        void packingListButton();

        void addHotel(TripItenList trip, int imgBg);
    }

    private ListAction listAction;

    /**
     * The Handler is created with the thread that builds the adapter, so posted animation work
     * runs on that thread's looper.
     */
    private Handler handlerAnimation = new Handler();
    private List<ViewHolder> futureViewHolder = new ArrayList<>();

    private boolean missingAddress;
    private boolean showEditMode = false;

    private boolean removeTopLine = true;

    String imgBg = "";

    List<String> hotelHomestayIds = new ArrayList<>();
    String profileResidenceCountry = ProfileDefaults.getResidenceCountry();
    List<String> showingBottomBannerItemId = new ArrayList<>();
    boolean isTNLUrlRefreshed = false;

    public ListRecyclerAdapterTripItem(Activity context, List<TripItenList> listData) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.listData = listData;
        // Starts true so that the first future row bound by this adapter gets the fade animation.
        FLAG_IS_ANIMATION_NOT_YET_SHOWING = true;
        for (int i = 0; i < listData.size(); i++) {
            // The first ACTIVE or FUTURE item becomes activeTripItem and is handed to setImgBg. If
            // no item has either status, activeTripItem stays 0 and setImgBg is never called.
            if (listData.get(i).getTripStatus().equals(TripStatus.ACTIVE) || listData.get(i).getTripStatus().equals(TripStatus.FUTURE)) {
                activeTripItem = i;
                setImgBg(activeTripItem);
                break;
            }
        }
    }

    /**
     * Styles a row whose item has not happened yet: blue title, blue icons. When isHotel is true,
     * the generic hotel icon is used whatever the item type. Types not listed in the switch leave
     * ivIcon as it already was.
     */
    private void changeUiSytleFuture(TripItenList item, ViewHolder holder, final boolean isHotel) {
        holder.lblTitle.setTextColor(context.getResources().getColor(R.color.blue_text));
        // Only the first future row bound gets the animation. Later future rows keep a static icon
        // because the flag is never set back to true here.
        if (FLAG_IS_ANIMATION_NOT_YET_SHOWING == true) {
            holder.ivIcon.startAnimation(AnimationHelper.loadInfiniteFadeAnimation(context));
            FLAG_IS_ANIMATION_NOT_YET_SHOWING = false;
        }

        if (isHotel) {
            holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_hotels_blue));
        } else {
            switch (item.getItenType()) {
                case RESTAURANT:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_restaurant_blue));
                    break;
                case LAND_TRANS:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_landtransfer_blue));
                    break;
                case POI:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_poi_blue));
                    break;
                case APPOINTMENT:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_meetingappt_blue));
                    break;
                case CAR_RENTAL:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_carrental_blue));
                    break;
                case CAR_RENTAL_PICKUP:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_carrental_blue));
                    break;
                case CAR_RENTAL_DROPOFF:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_carrental_blue));
                    break;
                case TRAIN:
                case COACH:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_train_blue));
                    break;
                case CRUISE:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_cruise_blue));
                    break;
                case FERRY:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_ferry_blue));
                    break;
                case EVENT:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_event_blue));
                    break;
                case SPORT_EVENT:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_event_blue));
                    break;
                case HOTEL:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_hotels_blue));
                    break;
                case HOTEL_CI:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_checkinhotel_blue));
                    break;
                case HOTEL_CO:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_checkouthotel_blue));
                    break;
                case HOMESTAY:
                case HOMESTAY_CI:
                case HOMESTAY_CO:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_itr_homestay_blue));
                    break;
                // Flights also recolour the immigration button, so it matches the icon colour of
                // the row state.
                case FLIGHT:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_flight_blue));
                    holder.btnImmigration.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_list_jump_immigration_blue));
                    break;
                case PARKING:
                case PARKING_DO:
                case PARKING_PU:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_parking_blue));
                    break;
            }
        }
    }

    /**
     * Styles the current row: red title and red icons, following the same type-to-icon mapping as
     * the future style. It does not touch the fade animation flag.
     */
    private void changeUiSytleNow(TripItenList item, ViewHolder holder, boolean isHotel) {
        holder.lblTitle.setTextColor(context.getResources().getColor(R.color.red_text));

        if (isHotel) {
            holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_hotels_red));
        } else {
            switch (item.getItenType()) {
                case RESTAURANT:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_restaurant_red));
                    break;
                case LAND_TRANS:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_landtransfer_red));
                    break;
                case POI:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_poi_red));
                    break;
                case APPOINTMENT:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_meetingappt_red));
                    break;
                case CAR_RENTAL:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_carrental_red));
                    break;
                case CAR_RENTAL_PICKUP:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_carrental_red));
                    break;
                case CAR_RENTAL_DROPOFF:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_carrental_red));
                    break;
                case TRAIN:
                case COACH:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_train_red));
                    break;
                case CRUISE:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_cruise_red));
                    break;
                case FERRY:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_ferry_red));
                    break;
                case EVENT:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_event_red));
                    break;
                case SPORT_EVENT:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_event_red));
                    break;
                case HOTEL:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_hotels_red));
                    break;
                case HOTEL_CI:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_checkinhotel_red));
                    break;
                case HOTEL_CO:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_checkouthotel_red));
                    break;
                case HOMESTAY:
                case HOMESTAY_CI:
                case HOMESTAY_CO:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_itr_homestay_red));
                    break;
                case FLIGHT:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_flight_red));
                    holder.btnImmigration.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_list_jump_immigration_red));
                    break;
                case PARKING:
                case PARKING_DO:
                case PARKING_PU:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_parking_red));
                    break;
            }
        }

    }

    /**
     * Styles a past row: white title and the plain icon set. CAR_RENTAL, pickup and dropoff all
     * share one icon, and so do the two event types.
     */
    private void changeUiSytlePast(TripItenList item, ViewHolder holder, boolean isHotel) {
        holder.lblTitle.setTextColor(context.getResources().getColor(R.color.white));
        if (isHotel) {
            holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_hotels));
        } else {
            switch (item.getItenType()) {
                case RESTAURANT:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_restaurant));
                    break;
                case LAND_TRANS:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_landtransfer));
                    break;
                case POI:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_poi));
                    break;
                case APPOINTMENT:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_meetingappt));
                    break;
                case CAR_RENTAL:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_carrental));
                    break;
                case CAR_RENTAL_PICKUP:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_carrental));
                    break;
                case CAR_RENTAL_DROPOFF:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_carrental));
                    break;
                case TRAIN:
                case COACH:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_train));
                    break;
                case CRUISE:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_cruise));
                    break;
                case FERRY:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_ferry));
                    break;
                case EVENT:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_event));
                    break;
                case SPORT_EVENT:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_event));
                    break;
                case HOTEL:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_hotels));
                    break;
                case HOTEL_CI:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_checkinhotel));
                    break;
                case HOTEL_CO:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_checkouthotel));
                    break;
                case HOMESTAY:
                case HOMESTAY_CI:
                case HOMESTAY_CO:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_itr_homestay));
                    break;
                case FLIGHT:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_flight));
                    holder.btnImmigration.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_list_jump_immigration));
                    break;
                case PARKING:
                case PARKING_DO:
                case PARKING_PU:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_parking_white));
                    break;
            }
        }

    }

    // Tells whether a car rental after the given position drops off in the given country.
    private boolean checkCarRentalBelow(int position, String jumpToImmigrationCountry) {
        // A position equal to the list size has no items after it. The loop below only looks at
        // indices greater than position, so any position at or past the last index also ends up
        // false.
        if (position == listData.size()) {
            return false;
        } else {
            boolean hasCountryCode = false;
            for (int i = 0; i < listData.size(); i++) {
                TripItenList item = listData.get(i);
                // Only items strictly after position count. Earlier items are visited but skipped.
                if (i > position) {
                    if (item.getItenType().equals(ItemType.CAR_RENTAL)
                            || item.getItenType().equals(ItemType.CAR_RENTAL_PICKUP)
                            || item.getItenType().equals(ItemType.CAR_RENTAL_DROPOFF)) {
                        String carRentalDropOffCountryCode = "";
                        switch (item.getItenType()) {
                            case CAR_RENTAL:
                            case CAR_RENTAL_PICKUP:
                            case CAR_RENTAL_DROPOFF:
                                // One database lookup is made for each later car rental row,
                                // matched by server id. If no record is found, the drop-off code
                                // stays empty for the comparison below.
                                TripItemCarRental itemCR = dao.getTripItemCarRentalDao().queryBuilder()
                                        .where(TripItemCarRentalDao.Properties.Id_server.eq(item.getItenServerId()))
                                        .limit(1)
                                        .unique();
                                if (itemCR != null)
                                    carRentalDropOffCountryCode = itemCR.getCarrental_dropoff_country_code();
                                break;
                            default:
                                carRentalDropOffCountryCode = "";
                                break;
                        }
                        // A match on any later car rental sets the result, not only the nearest
                        // one. The scan does not stop early, so every later car rental is still
                        // queried.
                        if (carRentalDropOffCountryCode.equals(jumpToImmigrationCountry))
                            hasCountryCode = true;
                    }
                }
            }
            return hasCountryCode;
        }
    }

    // Collects the hotel and homestay items that follow the given position, up to the next flight.
    private void checkFlag(int position) {
        // Once a flight has been seen after position, this stays true for the rest of the loop.
        // Hotel and homestay items beyond the first later flight are therefore not collected.
        boolean isFoundFlight = false;
        for (int i = 0; i < listData.size(); i++) {
            TripItenList item = listData.get(i);
            if (i > position) {
                // The flight check runs before the hotel check. This is harmless because a FLIGHT
                // item never matches the hotel and homestay types.
                if (item.getItenType().equals(ItemType.FLIGHT)) {
                    isFoundFlight = true;
                }

                if (isFoundFlight == false) {
                    // Check-in and check-out rows are collected the same way as the plain HOTEL
                    // and HOMESTAY types.
                    if (item.getItenType().equals(ItemType.HOTEL) ||
                            item.getItenType().equals(ItemType.HOTEL_CI) ||
                            item.getItenType().equals(ItemType.HOTEL_CO) ||
                            item.getItenType().equals(ItemType.HOMESTAY) ||
                            item.getItenType().equals(ItemType.HOMESTAY_CI) ||
                            item.getItenType().equals(ItemType.HOMESTAY_CO)) {
                        isHotelItemFound = true;
                        // Ids are appended to hotelHomestayIds, and isHotelItemFound is only ever
                        // set to true here. Neither is cleared, so results from earlier calls
                        // remain and calling again with the same position appends the same ids
                        // again.
                        hotelHomestayIds.add(item.getItenServerId());
                    }
                }
            }
        }
    }

}
