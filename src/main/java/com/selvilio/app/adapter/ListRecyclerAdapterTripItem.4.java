package com.selvilio.app.adapter;

import android.app.Activity;
import android.view.View;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import be.b_2;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.MsigBanner;
import com.selvilio.app.entity.TripItemCarRental;
import com.selvilio.app.entity.TripItemCarRentalDao;
import com.selvilio.app.entity.TripItemCoach;
import com.selvilio.app.entity.TripItemCoachDao;
import com.selvilio.app.entity.TripItemCruise;
import com.selvilio.app.entity.TripItemCruiseDao;
import com.selvilio.app.entity.TripItemEvent;
import com.selvilio.app.entity.TripItemEventDao;
import com.selvilio.app.entity.TripItemFerry;
import com.selvilio.app.entity.TripItemFerryDao;
import com.selvilio.app.entity.TripItemFlights;
import com.selvilio.app.entity.TripItemFlightsDao;
import com.selvilio.app.entity.TripItemHomestay;
import com.selvilio.app.entity.TripItemHomestayDao;
import com.selvilio.app.entity.TripItemHotel;
import com.selvilio.app.entity.TripItemHotelDao;
import com.selvilio.app.entity.TripItemLandTrans;
import com.selvilio.app.entity.TripItemLandTransDao;
import com.selvilio.app.entity.TripItemMeeting;
import com.selvilio.app.entity.TripItemMeetingDao;
import com.selvilio.app.entity.TripItemParking;
import com.selvilio.app.entity.TripItemParkingDao;
import com.selvilio.app.entity.TripItemPoi;
import com.selvilio.app.entity.TripItemPoiDao;
import com.selvilio.app.entity.TripItemRestaurant;
import com.selvilio.app.entity.TripItemRestaurantDao;
import com.selvilio.app.entity.TripItemSport;
import com.selvilio.app.entity.TripItemSportDao;
import com.selvilio.app.entity.TripItemTrain;
import com.selvilio.app.entity.TripItemTrainDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.model.TripItenList;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.GIntegratedTrack;
import com.selvilio.app.networks.response.BaseResponse;
import app.sync.AppUtil;
import app.sync.BaseRetrofitCallback;
import app.sync.ItemType;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists trip itinerary rows from listData and looks up each row's details in the local database by
 * server id. It also tracks which check-out or pick-up rows are folded into the row before them.
 */
public class ListRecyclerAdapterTripItem extends RecyclerView.Adapter<ListRecyclerAdapterTripItem.ViewHolder> {

    private DaoSession dao;
    private ListAction listAction;
    private List<TripItenList> listData;
    private Activity context;

    private NetworkServiceRx networkServiceRx;

    private int activeTripItem;

    /**
     * Indices into listData of rows folded into the row before them; rebuilt by
     * refreshHiddenPositions.
     */
    ArrayList<Integer> hiddenPositions;

    RecyclerView mRecyclerView;

    boolean mergeHomestayCIAndCO;
    boolean mergeHotelCIAndCO;
    boolean mergeParkingDOAndPU;

    String lastItemCountry;

    private boolean removeTopLine;

    private boolean showEditMode;
    private boolean missingAddress;

    String imgBg;

    boolean isTNLUrlRefreshed;

    private void setImgBg(int position) {
        // Finds the generic trip item by the row's server id, then reads the background from the
        // table for its type. position must be inside listData, or get throws. A type not listed
        // below leaves imgBg unchanged.
        TripItems tr = dao.getTripItemsDao().queryBuilder()
                .where(TripItemsDao.Properties.Id_server.eq(listData.get(position).getItenServerId())).limit(1).unique();

        if (tr != null) {
            // The stored type is a string, so it is compared against ItemType.toString().
            if (tr.getTripItemType().equals(ItemType.FLIGHT.toString())) {
                TripItemFlights t = dao.getTripItemFlightsDao().queryBuilder()
                        .where(TripItemFlightsDao.Properties.Id_server.eq(tr.getId_server())).limit(1).unique();

                if (t != null) {
                    // imgBg is assigned only when a detail record exists; otherwise it keeps the
                    // value from an earlier call. Every branch below follows the same rule.
                    imgBg = t.getBackground();
                }
            } else if (tr.getTripItemType().equals(ItemType.TRAIN.toString())) {
                TripItemTrain t = dao.getTripItemTrainDao().queryBuilder()
                        .where(TripItemTrainDao.Properties.Id_server.eq(tr.getId_server())).limit(1).unique();

                if (t != null) {
                    imgBg = t.getBackground();
                }
            } else if (tr.getTripItemType().equals(ItemType.CAR_RENTAL.toString())) {
                TripItemCarRental t = dao.getTripItemCarRentalDao().queryBuilder()
                        .where(TripItemCarRentalDao.Properties.Id_server.eq(tr.getId_server())).limit(1).unique();

                if (t != null) {
                    imgBg = t.getBackground();
                }
            } else if (tr.getTripItemType().equals(ItemType.LAND_TRANS.toString())) {
                TripItemLandTrans t = dao.getTripItemLandTransDao().queryBuilder()
                        .where(TripItemLandTransDao.Properties.Id_server.eq(tr.getId_server())).limit(1).unique();

                if (t != null) {
                    imgBg = t.getBackground();
                }
            } else if (tr.getTripItemType().equals(ItemType.FERRY.toString())) {
                TripItemFerry t = dao.getTripItemFerryDao().queryBuilder()
                        .where(TripItemFerryDao.Properties.Id_server.eq(tr.getId_server())).limit(1).unique();

                if (t != null) {
                    imgBg = t.getBackground();
                }
            } else if (tr.getTripItemType().equals(ItemType.CRUISE.toString())) {
                TripItemCruise t = dao.getTripItemCruiseDao().queryBuilder()
                        .where(TripItemCruiseDao.Properties.Id_server.eq(tr.getId_server())).limit(1).unique();

                if (t != null) {
                    imgBg = t.getBackground();
                }
            } else if (tr.getTripItemType().equals(ItemType.HOTEL_CI.toString())) {
                TripItemHotel t = dao.getTripItemHotelDao().queryBuilder()
                        .where(TripItemHotelDao.Properties.Id_server.eq(tr.getId_server())).limit(1).unique();

                if (t != null) {
                    imgBg = t.getBackground();
                }
            } else if (tr.getTripItemType().equals(ItemType.RESTAURANT.toString())) {
                TripItemRestaurant t = dao.getTripItemRestaurantDao().queryBuilder()
                        .where(TripItemRestaurantDao.Properties.Id_server.eq(tr.getId_server())).limit(1).unique();

                if (t != null) {
                    imgBg = t.getBackground();
                }
            } else if (tr.getTripItemType().equals(ItemType.POI.toString())) {
                TripItemPoi t = dao.getTripItemPoiDao().queryBuilder()
                        .where(TripItemPoiDao.Properties.Id_server.eq(tr.getId_server())).limit(1).unique();

                if (t != null) {
                    imgBg = t.getBackground();
                }
            } else if (tr.getTripItemType().equals(ItemType.COACH.toString())) {
                TripItemCoach t = dao.getTripItemCoachDao().queryBuilder()
                        .where(TripItemCoachDao.Properties.Id_server.eq(tr.getId_server())).limit(1).unique();

                if (t != null) {
                    imgBg = t.getBackground();
                }
            } else if (tr.getTripItemType().equals(ItemType.EVENT.toString())) {
                TripItemEvent t = dao.getTripItemEventDao().queryBuilder()
                        .where(TripItemEventDao.Properties.Id_server.eq(tr.getId_server())).limit(1).unique();

                if (t != null) {
                    imgBg = t.getBackground();
                }
            } else if (tr.getTripItemType().equals(ItemType.SPORT_EVENT.toString())) {
                TripItemSport t = dao.getTripItemSportDao().queryBuilder()
                        .where(TripItemSportDao.Properties.Id_server.eq(tr.getId_server())).limit(1).unique();

                if (t != null) {
                    imgBg = t.getBackground();
                }
            } else if (tr.getTripItemType().equals(ItemType.HOMESTAY.toString())) {
                TripItemHomestay t = dao.getTripItemHomestayDao().queryBuilder()
                        .where(TripItemHomestayDao.Properties.Id_server.eq(tr.getId_server())).limit(1).unique();

                if (t != null) {
                    imgBg = t.getBackground();
                }
            } else if (tr.getTripItemType().equals(ItemType.APPOINTMENT.toString())) {
                TripItemMeeting t = dao.getTripItemMeetingDao().queryBuilder()
                        .where(TripItemMeetingDao.Properties.Id_server.eq(tr.getId_server())).limit(1).unique();

                if (t != null) {
                    imgBg = t.getBackground();
                }
            } else if (tr.getTripItemType().equals(ItemType.HOTEL_CO.toString())) {
                // Check-out reads the same TripItemHotel record as check-in, matched by the same
                // server id. Car rental drop-off, homestay check-out and parking drop-off or
                // pick-up work the same way.
                TripItemHotel t = dao.getTripItemHotelDao().queryBuilder()
                        .where(TripItemHotelDao.Properties.Id_server.eq(tr.getId_server())).limit(1).unique();

                if (t != null) {
                    imgBg = t.getBackground();
                }
            } else if (tr.getTripItemType().equals(ItemType.CAR_RENTAL_DROPOFF.toString())) {
                TripItemCarRental t = dao.getTripItemCarRentalDao().queryBuilder()
                        .where(TripItemCarRentalDao.Properties.Id_server.eq(tr.getId_server())).limit(1).unique();

                if (t != null) {
                    imgBg = t.getBackground();
                }
            } else if (tr.getTripItemType().equals(ItemType.HOMESTAY_CO.toString())) {
                TripItemHomestay t = dao.getTripItemHomestayDao().queryBuilder()
                        .where(TripItemHomestayDao.Properties.Id_server.eq(tr.getId_server())).limit(1).unique();

                if (t != null) {
                    imgBg = t.getBackground();
                }
            } else if (tr.getTripItemType().equals(ItemType.PARKING.toString()) ||
                    tr.getTripItemType().equals(ItemType.PARKING_DO.toString()) ||
                    tr.getTripItemType().equals(ItemType.PARKING_PU.toString())) {
                TripItemParking t = dao.getTripItemParkingDao().queryBuilder()
                        .where(TripItemParkingDao.Properties.Id_server.eq(tr.getId_server())).limit(1).unique();

                if (t != null) {
                    imgBg = t.getBackground();
                }
            }
        }
    }

    private void trackReminder(MsigBanner msigBanner, String type) {
        // A null banner sends no track request.
        if (msigBanner != null) {
            GIntegratedTrack t = new GIntegratedTrack();
            t.track_id = msigBanner.getTrack_id();
            t.ref_id = msigBanner.getRef_id();
            // Every track request from this adapter carries the same platform tag.
            t.ref_user = "android";
            t.type = type;

            // Success, finish and error callbacks are all empty, so the outcome of the track post
            // is ignored. The cast requires the application object to be a TravellerBuddy.
            networkServiceRx.postIntegratedTrack(t).t(re.a_2.b()).n(b_2.e())
                    .d(new BaseRetrofitCallback<BaseResponse>(context, (TravellerBuddy) context.getApplicationContext(), null) {
                        @Override
                        protected void onRequestSuccess(BaseResponse response) {

                        }

                        @Override
                        protected void onRequestFinished() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        }
    }

    public int getActiveTripItem() {
        return activeTripItem;
    }

    public String getImgBg() {
        // Never returns null; an unset background reads as an empty string.
        return imgBg != null? imgBg: "";
    }

    TripItenList getItem(int pos){
        // An index past the end returns null instead of throwing; a negative index still throws
        // from List.get.
        if(pos >= listData.size()){
            return null;
        }
        return listData.get(pos);
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    int getItemCountWithoutHiddenIdx(){
        // Rows left after hiding, e.g. 5 items with hiddenPositions [1, 3] gives 3. It reflects
        // listData only as it was at the last refreshHiddenPositions call.
        return listData.size() - hiddenPositions.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns the RecyclerView default, so rows have no stable ids.
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the single default view type.
        return super.getItemViewType(position);
    }

    public boolean getMissingAddress() {
        return missingAddress;
    }

    public boolean getShowEditMode(){
        return showEditMode;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    public void refreshHiddenPositions(){
        // lastItemCountry is reset to an empty string on every refresh.
        lastItemCountry = "";

        // The contains checks below keep hiddenPositions free of duplicates.
        // getItemCountWithoutHiddenIdx depends on that when it subtracts the hidden count from the
        // list size.
        hiddenPositions.clear();
        // Hide a check-out / pick-up row that directly follows its check-in / drop-off row
        for (int i = 0; i < listData.size(); i++) {
            TripItenList dec = getItem(i);
            switch (dec.getItenType()){
                case HOTEL_CI:
                case HOTEL:
                    if(i == listData.size() - 1) break;
                    // Only the row directly after a check-in, hotel or drop-off is checked. A
                    // check-out with any other row between it and its check-in is never added to
                    // hiddenPositions. For HOTEL_CI, HOTEL_CO, FLIGHT the result is
                    // hiddenPositions = [1].
                    if(getItem(i + 1).getItenType().equals(ItemType.HOTEL_CO)) {
                        // The merge flags are only ever set to true in this class. A later refresh
                        // that finds no matching pair leaves them true.
                        mergeHotelCIAndCO = true;
                        if(i + 1 >= listData.size()) {
                            if (!hiddenPositions.contains(i))
                                hiddenPositions.add(i);
                            break;
                        }
                        if (!hiddenPositions.contains(i + 1))
                            hiddenPositions.add(i + 1);
                    }
                    break;
                case HOMESTAY_CI:
                case HOMESTAY:
                    if(i == listData.size() - 1) break;
                    if(getItem(i + 1).getItenType().equals(ItemType.HOMESTAY_CO)) {
                        mergeHomestayCIAndCO = true;
                        if(i + 1 >= listData.size()) {
                            if (!hiddenPositions.contains(i))
                                hiddenPositions.add(i);
                            break;
                        }
                        if (!hiddenPositions.contains(i + 1))
                            hiddenPositions.add(i + 1);
                    }
                    break;
                case PARKING_DO:
                case PARKING:
                    if(i == listData.size() - 1) break;
                    if(getItem(i + 1).getItenType().equals(ItemType.PARKING_PU)) {
                        mergeParkingDOAndPU = true;
                        if(i + 1 >= listData.size()) {
                            if (!hiddenPositions.contains(i))
                                hiddenPositions.add(i);
                            break;
                        }
                        if (!hiddenPositions.contains(i + 1))
                            hiddenPositions.add(i + 1);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public void refreshTNLUrl(String email){
        // The flag is set before the fetch, so the URL is requested at most once per adapter
        // instance, even if that request fails. Emails passed on later calls are ignored.
        if (!isTNLUrlRefreshed) {
            isTNLUrlRefreshed = true;
            AppUtil.fetchTravelLeisureUrl(context, (TravellerBuddy) context.getApplicationContext(), "integrated_banner", email);
        }
    }

    void setLineColor(int position, ViewHolder holder){
        holder.lineBelow.setBackgroundColor(context.getResources().getColor(R.color.gray_flight_on_list_label));
        holder.lineAbove.setBackgroundColor(context.getResources().getColor(R.color.gray_flight_on_list_label));
        holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_flight_gray));

        // Both lines start gray with the gray flight icon. The upper line turns white unless the
        // previous row is also a flight, so the gray connector joins only consecutive flight rows.
        // Position 0 keeps its gray upper line.
        if (position != 0 && (position - 1) < getItemCount() && !getItem((position - 1)).getItenType().equals(ItemType.FLIGHT)) {
            holder.lineAbove.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
    }

    public void setOnListActionClicked(ListAction listAction) {
        this.listAction = listAction;
    }

    public void setRemoveTopLine(final boolean shouldRemoveTopLine){
        removeTopLine = shouldRemoveTopLine;
        // Discards pooled view holders so that none built under the old top-line setting are
        // reused. mRecyclerView is set only in onAttachedToRecyclerView, so calling this before
        // the adapter is attached throws a NullPointerException.
        mRecyclerView.getRecycledViewPool().clear();
        notifyDataSetChanged();
    }

    public void setShowEditMode(boolean showEditMode) {
        this.showEditMode = showEditMode;
    }

    void setTextColorToGray(TripItenList TripItenList, ViewHolder holder, int position){
        holder.txtFlightStatus.setVisibility(View.GONE);
        holder.lblDate.setTextColor(ContextCompat.getColor(context, R.color.white));
        if(TripItenList.getItenType().equals(ItemType.FLIGHT)) {
            // Runs a flight query on every call. A flight row with no stored record keeps only the
            // reset above: status label hidden and date white.
            TripItemFlights flight = dao.getTripItemFlightsDao().queryBuilder().where(TripItemFlightsDao.Properties.Id_server.eq(TripItenList.getItenServerId())).limit(1).unique();
            if (flight != null) {
                // Both "cancelled" and "readed" count as cancelled here and in the check for the
                // row below. A cancelled flight gets gray text, shows the status label and hides
                // its immigration, calendar sync and online check-in buttons.
                if (flight.getCancel_status() != null && (flight.getCancel_status().equals("cancelled") || flight.getCancel_status().equals("readed"))) {
                    holder.lblDate.setTextColor(ContextCompat.getColor(context, R.color.gray_flight_on_list_label));
                    holder.lblTitle.setTextColor(ContextCompat.getColor(context, R.color.gray_flight_on_list_label));
                    holder.txtFlightStatus.setVisibility(View.VISIBLE);
                    holder.btnImmigration.setVisibility(View.GONE);
                    holder.btnCalSync.setVisibility(View.GONE);
                    holder.btnOnlineCheckIn.setVisibility(View.GONE);
                    setLineColor(position, holder);
                } else {
                    holder.lblDate.setTextColor(ContextCompat.getColor(context, R.color.white));

                    switch (TripItenList.getTripStatus()) {
                        case PAST:
                            // mergeHotelCIAndCO is passed for every trip status and holds whatever
                            // the last refreshHiddenPositions left in it.
                            changeUiSytlePast(TripItenList, holder, mergeHotelCIAndCO);
                            break;
                        case ACTIVE:
                            changeUiSytleNow(TripItenList, holder, mergeHotelCIAndCO);
                            break;
                        case FUTURE:
                            changeUiSytleFuture(TripItenList, holder, mergeHotelCIAndCO);
                            break;
                    }

                    holder.lineBelow.setBackgroundColor(context.getResources().getColor(R.color.white));
                    holder.lineAbove.setBackgroundColor(context.getResources().getColor(R.color.white));
                    holder.txtFlightStatus.setVisibility(View.GONE);
                }
            }
        } else {
            // For a non-flight row, a cancelled flight directly above turns this row's upper line
            // gray, so it meets that flight's gray lower line.
            if (position != 0 && (position - 1) < getItemCount()) {
                TripItenList dec = getItem(position - 1);
                if (dec.getItenType().equals(ItemType.FLIGHT)) {
                    TripItemFlights flight = dao.getTripItemFlightsDao().queryBuilder().where(TripItemFlightsDao.Properties.Id_server.eq(dec.getItenServerId())).limit(1).unique();
                    if (flight != null && flight.getCancel_status() != null && (flight.getCancel_status().equals("cancelled") || flight.getCancel_status().equals("readed"))) {
                        holder.lineAbove.setBackgroundColor(context.getResources().getColor(R.color.gray_flight_on_list_label));
                    }
                }
            }
        }
    }

    /**
     * Row callbacks to the host, registered through setOnListActionClicked; listAction stays null
     * until then.
     */
    public static interface ListAction {
        void onlineCheckIn(TripItenList TripItenList, int position, boolean newStatus);
        void shareButton(TripItenList TripItenList);
        void tripItenClicked(TripItenList TripItenList, int position);
        void tripItenDelete(TripItenList TripItenList, int position);
        void synchronizeTrip(int position);
        void syncItemCalendar(TripItenList TripItenList);
        void cancelSyncronize(int position);
        void packingListButton();
        void jumpToMissingShareTrip(TripItenList TripItenList, int position);
        void jumpToImmigration(TripItenList TripItenList);
        void addToArray(int pos);
        void removeFromArray(int pos);
        void addHotel(TripItenList TripItenList, int position);
    }
}
