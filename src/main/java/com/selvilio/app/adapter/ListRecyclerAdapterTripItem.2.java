package com.selvilio.app.adapter;
import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;

import app.sync.BaseRetrofitCallback;
import app.sync.ItemType;
import mainthread.MainThreadScheduler;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.entity.Airport;
import com.selvilio.app.entity.AirportDao;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.TripItemCarRental;
import com.selvilio.app.entity.TripItemCarRentalDao;
import com.selvilio.app.entity.TripItemHomestay;
import com.selvilio.app.entity.TripItemHomestayDao;
import com.selvilio.app.entity.TripItemHotel;
import com.selvilio.app.entity.TripItemHotelDao;
import com.selvilio.app.entity.TripItemLandTrans;
import com.selvilio.app.entity.TripItemLandTransDao;
import com.selvilio.app.entity.TripItemParking;
import com.selvilio.app.entity.TripItemParkingDao;
import com.selvilio.app.entity.TripItemTrain;
import com.selvilio.app.entity.TripItemTrainDao;
import com.selvilio.app.model.TripItenList;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.GIntegratedLink;
import com.selvilio.app.networks.response.IntegratedLinkResponse;
import schedulers.RxSchedulers;
import java.util.List;

/**
 * Adapter over trip items. Besides binding rows, it queries the local database through dao to
 * decide the flag rows, and it fetches deal links through networkServiceRx.
 */
public class ListRecyclerAdapterTripItem extends RecyclerView.Adapter<ListRecyclerAdapterTripItem.ViewHolder> {

    private NetworkServiceRx networkServiceRx;

    private List<TripItenList> listData;
    private Activity context;

    /**
     * Used for synchronous lookups on the calling thread by the flag checks.
     */
    private DaoSession dao;

    /**
     * Result of getIntegratedDealLink. onLink gets a non-empty URL, and onCancel is called only
     * when the request fails.
     */
    private interface ActionCallback {
        void onLink(String url);

        void onCancel();
    }

    /**
     * Decides whether the item at position follows a flight that lands in the country of its stay,
     * or a stay in the same city and country. Only items before position are read, so the first
     * row always yields false.
     */
    private boolean checkFlagFlight(int position){
        boolean showFlag = false;
        TripItenList tripItenList = listData.get(position);

        for (int i = 0; i < listData.size(); i++) {
            TripItenList result = listData.get(i);
            if (i >= position){
                continue;
            }

            // This is checked on every pass rather than once before the loop, so a null target
            // gives false after a full scan.
            if (tripItenList == null){
                continue;
            }

            if (result.getItenType().equals(ItemType.FLIGHT)){
                String cektarget = "";
                if (tripItenList.getItenType().equals(ItemType.HOTEL) || tripItenList.getItenType().equals(ItemType.HOTEL_CI)){
                    TripItemHotel hotel = dao.getTripItemHotelDao().queryBuilder()
                            .where(TripItemHotelDao.Properties.Id_server.eq(tripItenList.getItenServerId())).limit(1).unique();
                    if (hotel != null){
                        String str = hotel.getHotel_country();

                        // The country comes from the airport table, keyed by the flight's arrival
                        // IATA code. If that airport is missing, cektarget stays at its starting
                        // value.
                        Airport airport = dao.getAirportDao().queryBuilder()
                                .where(AirportDao.Properties.Iata.eq(result.getAirportArrival())).limit(1).unique();
                        if (airport != null){
                            cektarget = airport.getCountry();
                        }

                        // Each earlier flight overwrites showFlag, not only sets it, so the last
                        // flight before position decides the result; it also clears a true that an
                        // earlier hotel or homestay match set.
                        showFlag = cektarget.equals(str);
                    }
                } else if (tripItenList.getItenType().equals(ItemType.HOMESTAY) || tripItenList.getItenType().equals(ItemType.HOMESTAY_CI)){
                    TripItemHomestay homestay = dao.getTripItemHomestayDao().queryBuilder()
                            .where(TripItemHomestayDao.Properties.Id_server.eq(tripItenList.getItenServerId())).limit(1).unique();
                    if (homestay != null){
                        String str = homestay.getHomestay_address_country();

                        Airport airport = dao.getAirportDao().queryBuilder()
                                .where(AirportDao.Properties.Iata.eq(result.getAirportArrival())).limit(1).unique();
                        if (airport != null){
                            cektarget = airport.getCountry();
                        }

                        showFlag = cektarget.equals(str);
                    }
                }
            } else if (result.getItenType().equals(ItemType.HOTEL_CI) || result.getItenType().equals(ItemType.HOTEL)){
                String cek = "";
                String cektarget = "";
                if (tripItenList.getItenType().equals(ItemType.HOTEL) || tripItenList.getItenType().equals(ItemType.HOTEL_CI)){
                    TripItemHotel hotel = dao.getTripItemHotelDao().queryBuilder()
                            .where(TripItemHotelDao.Properties.Id_server.eq(tripItenList.getItenServerId())).limit(1).unique();
                    if (hotel != null){
                        cek = hotel.getHotel_city();
                        cektarget = hotel.getHotel_country();
                    }
                } else {
                    TripItemHomestay homestay = dao.getTripItemHomestayDao().queryBuilder()
                            .where(TripItemHomestayDao.Properties.Id_server.eq(tripItenList.getItenServerId())).limit(1).unique();
                    if (homestay != null){

                        cek = homestay.getHomestay_address_city();
                        cektarget = homestay.getHomestay_address_country();
                    }

                }

                // The earlier item is looked up in the hotel table by its own server id, and both
                // city and country must match the target's. Unlike the flight branch, this branch
                // never resets showFlag to false.
                TripItemHotel hotel = dao.getTripItemHotelDao().queryBuilder()
                        .where(TripItemHotelDao.Properties.Id_server.eq(result.getItenServerId())).limit(1).unique();
                if (hotel != null){
                    if (cek.equals(hotel.getHotel_city()) && cektarget.equals(hotel.getHotel_country())) {
                        showFlag = true;
                    }
                }
            } else if (result.getItenType().equals(ItemType.HOMESTAY_CI) || result.getItenType().equals(ItemType.HOMESTAY)){
                String cek = "";
                String cektarget = "";

                if (tripItenList.getItenType().equals(ItemType.HOTEL) || tripItenList.getItenType().equals(ItemType.HOTEL_CI)){
                    TripItemHotel hotel = dao.getTripItemHotelDao().queryBuilder()
                            .where(TripItemHotelDao.Properties.Id_server.eq(tripItenList.getItenServerId())).limit(1).unique();
                    if (hotel != null){
                        cek = hotel.getHotel_city();
                        cektarget = hotel.getHotel_country();
                    }
                } else {
                    TripItemHomestay homestay = dao.getTripItemHomestayDao().queryBuilder()
                            .where(TripItemHomestayDao.Properties.Id_server.eq(tripItenList.getItenServerId())).limit(1).unique();
                    if (homestay != null){

                        cek = homestay.getHomestay_address_city();
                        cektarget = homestay.getHomestay_address_country();
                    }

                }

                // Same as the hotel branch, but the earlier item is read from the homestay table;
                // a match only sets showFlag to true.
                TripItemHomestay homestay = dao.getTripItemHomestayDao().queryBuilder()
                        .where(TripItemHomestayDao.Properties.Id_server.eq(result.getItenServerId())).limit(1).unique();
                if (homestay != null){
                    if (cek.equals(homestay.getHomestay_address_city()) && cektarget.equals(homestay.getHomestay_address_country())) {
                        showFlag = true;
                    }
                }
            }
        }

        return showFlag;
    }

    /**
     * True when any transport or parking item before position ends in the country given by
     * cekCckCode. A match only ever sets the flag, so one hit anywhere above is enough.
     */
    private boolean checkFlagLandTransportAbove(int position, String cekCckCode) {
        // Nothing lies above the first row.
        if (position == 0) {
            return false;
        }

        boolean showFlag = false;

        // Every earlier item of a matching type costs a database query, so checking row k runs up
        // to k lookups.
        for (int i = 0; i < listData.size(); i++) {
            TripItenList tripItenListCek = listData.get(i);

            if (i >= position){
                continue;
            }

            if (tripItenListCek.getItenType().equals(ItemType.PUBLIC_TRANSPORT) ||
                    tripItenListCek.getItenType().equals(ItemType.TRAIN) ||
                    tripItenListCek.getItenType().equals(ItemType.PARKING) ||
                    tripItenListCek.getItenType().equals(ItemType.PARKING_PU) ||
                    tripItenListCek.getItenType().equals(ItemType.PARKING_DO) ||
                    tripItenListCek.getItenType().equals(ItemType.CAR_RENTAL) ||
                    tripItenListCek.getItenType().equals(ItemType.CAR_RENTAL_PICKUP) ||
                    tripItenListCek.getItenType().equals(ItemType.CAR_RENTAL_DROPOFF) ||
                    tripItenListCek.getItenType().equals(ItemType.LAND_TRANS)) {

                String cicoCekCode = "";

                // The code to compare depends on the item type: the drop-off country for car
                // rentals and land transfers, the address country for parking, and the arrival
                // country for trains. Public transport shares the train table.
                switch (tripItenListCek.getItenType()) {
                    case CAR_RENTAL:
                    case CAR_RENTAL_PICKUP:
                    case CAR_RENTAL_DROPOFF: {
                        TripItemCarRental carRental = dao.getTripItemCarRentalDao().queryBuilder()
                                .where(TripItemCarRentalDao.Properties.Id_server.eq(tripItenListCek.getItenServerId()))
                                .limit(1).unique();
                        if (carRental != null){
                            cicoCekCode = carRental.getCarrental_dropoff_country_code();
                        }
                    }
                    break;
                    case PARKING:
                    case PARKING_PU:
                    case PARKING_DO: {
                        TripItemParking parking = dao.getTripItemParkingDao().queryBuilder()
                                .where(TripItemParkingDao.Properties.Id_server.eq(tripItenListCek.getItenServerId()))
                                .limit(1).unique();
                        if (parking != null) {
                            cicoCekCode = parking.getParking_address_country_code();
                        }
                    }
                    break;
                    case TRAIN:
                    case PUBLIC_TRANSPORT: {
                        TripItemTrain train = dao.getTripItemTrainDao().queryBuilder()
                                .where(TripItemTrainDao.Properties.Id_server.eq(tripItenListCek.getItenServerId()))
                                .limit(1).unique();
                        if (train != null) {
                            cicoCekCode = train.getTrain_arrival_country_code();
                        }
                    }
                    break;
                    case LAND_TRANS: {
                        TripItemLandTrans landTrans = dao.getTripItemLandTransDao().queryBuilder()
                                .where(TripItemLandTransDao.Properties.Id_server.eq(tripItenListCek.getItenServerId()))
                                .limit(1).unique();
                        if (landTrans != null) {
                            cicoCekCode = landTrans.getLandtrans_dropoff_country_code();
                        }
                    }
                    break;
                }

                if (cicoCekCode.equals(cekCckCode)) {
                    showFlag = true;
                }
            }
        }

        return showFlag;
    }

    /**
     * Mirror of checkFlagLandTransportAbove that scans only the items after position.
     */
    private boolean checkFlagLandTransportBelow(int position, String cekCckCode) {

        // For the last valid position, the loop below already finds nothing. This guard only
        // covers a position equal to the list size.
        if (position == listData.size()) {
            return false;
        }

        boolean showFlag = false;

        for (int i = 0; i < listData.size(); i++) {
            TripItenList tripItenListCek = listData.get(i);

            // The item at position itself is skipped, as well as every item before it.
            if (i <= position){
                continue;
            }

            if (tripItenListCek.getItenType().equals(ItemType.PUBLIC_TRANSPORT) ||
                    tripItenListCek.getItenType().equals(ItemType.TRAIN) ||
                    tripItenListCek.getItenType().equals(ItemType.PARKING) ||
                    tripItenListCek.getItenType().equals(ItemType.PARKING_PU) ||
                    tripItenListCek.getItenType().equals(ItemType.PARKING_DO) ||
                    tripItenListCek.getItenType().equals(ItemType.CAR_RENTAL) ||
                    tripItenListCek.getItenType().equals(ItemType.CAR_RENTAL_PICKUP) ||
                    tripItenListCek.getItenType().equals(ItemType.CAR_RENTAL_DROPOFF) ||
                    tripItenListCek.getItenType().equals(ItemType.LAND_TRANS)) {

                String cicoCekCode = "";

                switch (tripItenListCek.getItenType()) {
                    case CAR_RENTAL:
                    case CAR_RENTAL_PICKUP:
                    case CAR_RENTAL_DROPOFF: {
                        TripItemCarRental carRental = dao.getTripItemCarRentalDao().queryBuilder()
                                .where(TripItemCarRentalDao.Properties.Id_server.eq(tripItenListCek.getItenServerId()))
                                .limit(1).unique();
                        if (carRental != null){
                            cicoCekCode = carRental.getCarrental_dropoff_country_code();
                        }
                    }
                    break;
                    case PARKING:
                    case PARKING_PU:
                    case PARKING_DO: {
                        TripItemParking parking = dao.getTripItemParkingDao().queryBuilder()
                                .where(TripItemParkingDao.Properties.Id_server.eq(tripItenListCek.getItenServerId()))
                                .limit(1).unique();
                        if (parking != null) {
                            cicoCekCode = parking.getParking_address_country_code();
                        }
                    }
                    break;
                    case TRAIN:
                    case PUBLIC_TRANSPORT: {
                        TripItemTrain train = dao.getTripItemTrainDao().queryBuilder()
                                .where(TripItemTrainDao.Properties.Id_server.eq(tripItenListCek.getItenServerId()))
                                .limit(1).unique();
                        if (train != null) {
                            cicoCekCode = train.getTrain_arrival_country_code();
                        }
                    }
                    break;
                    case LAND_TRANS: {
                        TripItemLandTrans landTrans = dao.getTripItemLandTransDao().queryBuilder()
                                .where(TripItemLandTransDao.Properties.Id_server.eq(tripItenListCek.getItenServerId()))
                                .limit(1).unique();
                        if (landTrans != null) {
                            cicoCekCode = landTrans.getLandtrans_dropoff_country_code();
                        }
                    }
                    break;
                }

                if (cicoCekCode.equals(cekCckCode)) {
                    showFlag = true;
                }
            }
        }

        return showFlag;
    }

    /**
     * Fallback label for an item. All homestay and parking variants share one label, and any type
     * not listed gives an empty string.
     */
    private String getDefaultName(TripItenList item) {
        String itemName;
        switch (item.getItenType()) {
            case FLIGHT:
                itemName = "FLIGHT";
                break;
            case HOTEL:
                itemName = "HOTEL";
                break;
            case HOTEL_CI:
                itemName = "CHECK IN";
                break;
            case HOTEL_CO:
                itemName = "CHECK OUT";
                break;
            case HOMESTAY:
            case HOMESTAY_CI:
            case HOMESTAY_CO:
                itemName = "HOMESTAY";
                break;
            case FERRY:
                itemName = "FERRY";
                break;
            case CRUISE:
                itemName = "CRUISE";
                break;
            case COACH:
                itemName = "COACH";
                break;
            case TRAIN:
                itemName = "TRAIN";
                break;
            case LAND_TRANS:
                itemName = "LAND TRANSFER";
                break;
            case EVENT:
                itemName = "EVENT";
                break;
            case SPORT_EVENT:
                itemName = "SPORT EVENT";
                break;
            case POI:
                itemName = "PLACE OF INTEREST";
                break;
            case RESTAURANT:
                itemName = "RESTAURANT";
                break;
            // Appointments are labelled as meetings.
            case APPOINTMENT:
                itemName = "MEETING";
                break;
            case CAR_RENTAL:
                itemName = "CAR RENTAL";
                break;
            case CAR_RENTAL_PICKUP:
                itemName = "PICK UP";
                break;
            case CAR_RENTAL_DROPOFF:
                itemName = "DROP OFF";
                break;
            case PARKING:
            case PARKING_PU:
            case PARKING_DO:
                itemName = "PARKING";
                break;
            default:
                itemName = "";
                break;
        }

        return itemName;
    }

    /**
     * Posts the deal request on the io scheduler and delivers the result on the main thread, so
     * both callbacks run on the main thread.
     */
    private void getIntegratedDealLink(GIntegratedLink data, ActionCallback callback) {
        networkServiceRx.postIntegratedDealLink("android", data)
            .subscribeOn(RxSchedulers.io())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe(new BaseRetrofitCallback<IntegratedLinkResponse>(
                context, (TravellerBuddy)context.getApplicationContext(), null
            ) {
                @Override
                protected void onRequestSuccess(IntegratedLinkResponse data) {
                    // An empty URL calls neither onLink nor onCancel, so the caller gets no signal
                    // in that case.
                    if (!data.data.url.isEmpty()) {
                        callback.onLink(data.data.url);
                    }
                }

                @Override
                protected void onRequestFinished() {
                }

                @Override
                public void onError(Throwable e) {
                    // The base handler runs first, then the caller is told to cancel.
                    super.onError(e);
                    callback.onCancel();
                }
            });
    }
}
