package com.selvilio.app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.selvilio.app.activity.BaseActivity;
import com.selvilio.app.activity.deals.PageCategoryDeals;
import com.selvilio.app.activity.deals.PageDeals;
import com.selvilio.app.activity.dialog.DialogDealsBlur;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.Deals;
import com.selvilio.app.entity.DealsDao;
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
import com.selvilio.app.networks.gson.GIntegratedLink;
import util.TripItemTypeUtil;

/**
 * Adapter for trip item rows. The methods here open deals for a banner, using the location of the
 * trip item the banner belongs to.
 */
public class ListRecyclerAdapterTripItem extends RecyclerView.Adapter<ListRecyclerAdapterTripItem.ViewHolder> {
    /**
     * Used as the context for every Intent. In the popup path it is also cast to BaseActivity for
     * its fragment manager.
     */
    private Activity context;
    /**
     * Session for all local lookups. Every lookup here matches on the server id of the trip item
     * or of the deal, never on the local id.
     */
    private DaoSession dao;

    /**
     * Opens the deals category page for the banner, filtered by where the trip item takes place.
     * Which fields give the location depends on the item's type. A missing detail row still opens
     * the page, with an empty location.
     */
    private void openDealsCategoryPage(MsigBanner banner, TripItems items) {
        String categoryName = banner.getCategory();

        // These three are final, so every case below, including the not-found branches and
        // default, must assign each one exactly once. A branch that skips one will not compile.
        // Empty string stands for "unknown" in all three.
        final String iataCode;
        final String city;
        final String country;
        String type = "";

        // Check-in and check-out, pickup and drop-off variants share one case with their parent
        // type, so they read the same detail row.
        switch (TripItemTypeUtil.getItemType(items.getTripItemType())) {
            case RESTAURANT:
                // limit(1) keeps greenDAO's unique() from throwing when several local rows share
                // the same server id. It then returns the first match, or null when there is none.
                TripItemRestaurant tripItemRestaurant = dao.getTripItemRestaurantDao().queryBuilder()
                        .where(TripItemRestaurantDao.Properties.Id_server.eq(items.getId_server()))
                        .limit(1)
                        .unique();

                if (tripItemRestaurant != null) {
                    city = tripItemRestaurant.getRest_address_city();
                    country = tripItemRestaurant.getRest_address_country();
                } else {
                    city = "";
                    country = "";
                }
                iataCode = "";
                break;
            case LAND_TRANS:
                TripItemLandTrans tripItemLandTrans = dao.getTripItemLandTransDao().queryBuilder()
                        .where(TripItemLandTransDao.Properties.Id_server.eq(items.getId_server()))
                        .limit(1)
                        .unique();

                if (tripItemLandTrans != null) {
                    // Land transport is placed by where it drops off, not where it starts.
                    city = tripItemLandTrans.getLandtrans_dropoff_city();
                    country = tripItemLandTrans.getLandtrans_dropoff_country();
                } else {
                    city = "";
                    country = "";
                }
                iataCode = "";
                break;
            case POI:
                TripItemPoi tripItemPoi = dao.getTripItemPoiDao().queryBuilder()
                        .where(TripItemPoiDao.Properties.Id_server.eq(items.getId_server()))
                        .limit(1)
                        .unique();

                if (tripItemPoi != null) {
                    city = tripItemPoi.getTipoi_address_city();
                    country = tripItemPoi.getTipoi_address_country();
                } else {
                    city = "";
                    country = "";
                }
                iataCode = "";
                break;
            case APPOINTMENT:
                TripItemMeeting tripItemMeeting = dao.getTripItemMeetingDao().queryBuilder()
                        .where(TripItemMeetingDao.Properties.Id_server.eq(items.getId_server()))
                        .limit(1)
                        .unique();

                if (tripItemMeeting != null) {
                    city = tripItemMeeting.getMeeting_location_city();
                    country = tripItemMeeting.getMeeting_location_country();
                } else {
                    city = "";
                    country = "";
                }
                iataCode = "";
                break;
            case CAR_RENTAL:
            // Pickup and drop-off entries of a rental both resolve to the drop-off city of the
            // same rental row.
            case CAR_RENTAL_PICKUP:
            case CAR_RENTAL_DROPOFF:
                TripItemCarRental tripItemCarRental = dao.getTripItemCarRentalDao().queryBuilder()
                        .where(TripItemCarRentalDao.Properties.Id_server.eq(items.getId_server()))
                        .limit(1)
                        .unique();

                if (tripItemCarRental != null) {
                    city = tripItemCarRental.getCarrental_dropoff_city();
                    country = tripItemCarRental.getCarrental_dropoff_country();
                } else {
                    city = "";
                    country = "";
                }
                iataCode = "";
                break;
            case TRAIN:
                TripItemTrain tripItemTrain = dao.getTripItemTrainDao().queryBuilder()
                        .where(TripItemTrainDao.Properties.Id_server.eq(items.getId_server()))
                        .limit(1)
                        .unique();

                if (tripItemTrain != null) {
                    // Train, coach, cruise and ferry all use the arrival end of the journey.
                    city = tripItemTrain.getTrain_arrival_city();
                    country = tripItemTrain.getTrain_arrival_country();
                } else {
                    city = "";
                    country = "";
                }
                iataCode = "";
                break;
            case COACH:
                TripItemCoach tripItemCoach = dao.getTripItemCoachDao().queryBuilder()
                        .where(TripItemCoachDao.Properties.Id_server.eq(items.getId_server()))
                        .limit(1)
                        .unique();

                if (tripItemCoach != null) {
                    city = tripItemCoach.getCoach_arrival_city();
                    country = tripItemCoach.getCoach_arrival_country();
                } else {
                    city = "";
                    country = "";
                }
                iataCode = "";
                break;
            case CRUISE:
                TripItemCruise tripItemCruise = dao.getTripItemCruiseDao().queryBuilder()
                        .where(TripItemCruiseDao.Properties.Id_server.eq(items.getId_server()))
                        .limit(1)
                        .unique();

                if (tripItemCruise != null) {
                    city = tripItemCruise.getCruise_arrival_city();
                    country = tripItemCruise.getCruise_arrival_country();
                } else {
                    city = "";
                    country = "";
                }
                iataCode = "";
                break;
            case FERRY:
                TripItemFerry tripItemFerry = dao.getTripItemFerryDao().queryBuilder()
                        .where(TripItemFerryDao.Properties.Id_server.eq(items.getId_server()))
                        .limit(1)
                        .unique();

                if (tripItemFerry != null) {
                    city = tripItemFerry.getFerry_arrival_city();
                    country = tripItemFerry.getFerry_arrival_country();
                } else {
                    city = "";
                    country = "";
                }
                iataCode = "";
                break;
            case EVENT:
                TripItemEvent tripItemEvent = dao.getTripItemEventDao().queryBuilder()
                        .where(TripItemEventDao.Properties.Id_server.eq(items.getId_server()))
                        .limit(1)
                        .unique();

                if (tripItemEvent != null) {
                    city = tripItemEvent.getEvent_address_city();
                    country = tripItemEvent.getEvent_address_country();
                } else {
                    city = "";
                    country = "";
                }
                iataCode = "";
                break;
            case SPORT_EVENT:
                TripItemSport tripItemSport = dao.getTripItemSportDao().queryBuilder()
                        .where(TripItemSportDao.Properties.Id_server.eq(items.getId_server()))
                        .limit(1)
                        .unique();

                if (tripItemSport != null) {
                    city = tripItemSport.getSport_address_city();
                    country = tripItemSport.getSport_address_country();
                } else {
                    city = "";
                    country = "";
                }
                iataCode = "";
                break;
            case HOTEL:
            case HOTEL_CI:
            case HOTEL_CO:
                TripItemHotel tripItemHotel = dao.getTripItemHotelDao().queryBuilder()
                        .where(TripItemHotelDao.Properties.Id_server.eq(items.getId_server()))
                        .limit(1)
                        .unique();

                if (tripItemHotel != null) {
                    city = tripItemHotel.getHotel_city();
                    country = tripItemHotel.getHotel_country();
                } else {
                    city = "";
                    country = "";
                }
                iataCode = "";
                break;
            case HOMESTAY:
            case HOMESTAY_CI:
            case HOMESTAY_CO:
                TripItemHomestay tripItemHomestay = dao.getTripItemHomestayDao().queryBuilder()
                        .where(TripItemHomestayDao.Properties.Id_server.eq(items.getId_server()))
                        .limit(1)
                        .unique();

                if (tripItemHomestay != null) {
                    city = tripItemHomestay.getHomestay_address_city();
                    country = tripItemHomestay.getHomestay_address_country();
                } else {
                    city = "";
                    country = "";
                }
                iataCode = "";
                break;
            case FLIGHT:
                TripItemFlights tripItemFlights = dao.getTripItemFlightsDao().queryBuilder()
                        .where(TripItemFlightsDao.Properties.Id_server.eq(items.getId_server()))
                        .limit(1)
                        .unique();

                if (tripItemFlights != null) {
                    // Flights are placed only by the arrival airport name, sent as iataCode. City
                    // and country are always empty for this type, so a found flight with an empty
                    // airport name yields no type.
                    iataCode = tripItemFlights.getFlight_arrival_airport_name();
                } else {
                    iataCode = "";
                }
                city = "";
                country = "";
                break;
            case PARKING:
            case PARKING_DO:
            case PARKING_PU:
                TripItemParking tripItemParking = dao.getTripItemParkingDao().queryBuilder()
                        .where(TripItemParkingDao.Properties.Id_server.eq(items.getId_server()))
                        .limit(1)
                        .unique();

                if (tripItemParking != null) {
                    city = tripItemParking.getParking_address_city();
                    country = tripItemParking.getParking_address_country();
                } else {
                    city = "";
                    country = "";
                }
                iataCode = "";
                break;
            // Item types not listed here get no location, so the category page opens with all
            // three values empty and type "".
            default:
                iataCode = "";
                city = "";
                country = "";
                break;
        }

        // The precedence is airport, then city, then country. A city counts only together with a
        // country: city "A" with an empty country matches no branch, and type stays "" in the
        // extras.
        if (iataCode != null && !iataCode.isEmpty()) {
            type = "airport";
        } else if (city != null && !city.isEmpty() &&
                country != null && !country.isEmpty()) {
            type = "city";
        } else if (country != null && !country.isEmpty()) {
            type = "country";
        }

        // Getter values may be null and are passed on as they are. Only the type check above
        // guards against null.
        Intent intent = new Intent(context, PageCategoryDeals.class);
        intent.putExtra("dealsId", banner.getDeals_id());
        intent.putExtra("category", categoryName);
        intent.putExtra("city", city);
        intent.putExtra("country", country);
        intent.putExtra("iataCode", iataCode);
        intent.putExtra("type", type);
        // The banner's track id is passed as "ib_id" here and in the popup link below.
        intent.putExtra("ib_id", banner.getTrack_id());

        context.startActivity(intent);
    }

    /**
     * Shows the deal named by dealsId for a trip item. It falls back to the general deals page
     * when dealsId is null or empty, when no local deal has that server id, or when the item
     * yields no airport, city or country.
     */
    private void openDealsPopup(MsigBanner banner, String dealsId, TripItems items) {
        if (dealsId != null && !dealsId.isEmpty()) {
            final Deals deals = dao.getDealsDao().queryBuilder()
                    .where(DealsDao.Properties.Id_server.eq(dealsId))
                    .limit(1)
                    .unique();

            if (deals != null) {
                // These locals are never read outside their own branch, so they need no default.
                // The link fields stay unset for any type, or any item, that finds no row.
                String iataCode;
                String city;
                String country;

                GIntegratedLink gIntegratedLink = new GIntegratedLink();
                // The deal's server id is set first. The whole link object is still discarded
                // later if no location type applies.
                gIntegratedLink.id = deals.getId_server();

                switch (TripItemTypeUtil.getItemType(items.getTripItemType())) {
                    case RESTAURANT:
                        TripItemRestaurant tripItemRestaurant = dao.getTripItemRestaurantDao().queryBuilder()
                                .where(TripItemRestaurantDao.Properties.Id_server.eq(items.getId_server()))
                                .limit(1)
                                .unique();

                        if (tripItemRestaurant != null) {
                            city = tripItemRestaurant.getRest_address_city();
                            country = tripItemRestaurant.getRest_address_country();

                            gIntegratedLink.city = city;
                            gIntegratedLink.country = country;
                        }
                        break;
                    case LAND_TRANS:
                        TripItemLandTrans tripItemLandTrans = dao.getTripItemLandTransDao().queryBuilder()
                                .where(TripItemLandTransDao.Properties.Id_server.eq(items.getId_server()))
                                .limit(1)
                                .unique();

                        if (tripItemLandTrans != null) {
                            city = tripItemLandTrans.getLandtrans_dropoff_city();
                            country = tripItemLandTrans.getLandtrans_dropoff_country();

                            gIntegratedLink.city = city;
                            gIntegratedLink.country = country;
                        }
                        break;
                    case POI:
                        TripItemPoi tripItemPoi = dao.getTripItemPoiDao().queryBuilder()
                                .where(TripItemPoiDao.Properties.Id_server.eq(items.getId_server()))
                                .limit(1)
                                .unique();

                        if (tripItemPoi != null) {
                            city = tripItemPoi.getTipoi_address_city();
                            country = tripItemPoi.getTipoi_address_country();

                            gIntegratedLink.city = city;
                            gIntegratedLink.country = country;
                        }
                        break;
                    case APPOINTMENT:
                        TripItemMeeting tripItemMeeting = dao.getTripItemMeetingDao().queryBuilder()
                                .where(TripItemMeetingDao.Properties.Id_server.eq(items.getId_server()))
                                .limit(1)
                                .unique();

                        if (tripItemMeeting != null) {
                            city = tripItemMeeting.getMeeting_location_city();
                            country = tripItemMeeting.getMeeting_location_country();

                            gIntegratedLink.city = city;
                            gIntegratedLink.country = country;
                        }
                        break;
                    case CAR_RENTAL:
                    case CAR_RENTAL_PICKUP:
                    case CAR_RENTAL_DROPOFF:
                        TripItemCarRental tripItemCarRental = dao.getTripItemCarRentalDao().queryBuilder()
                                .where(TripItemCarRentalDao.Properties.Id_server.eq(items.getId_server()))
                                .limit(1)
                                .unique();

                        if (tripItemCarRental != null) {
                            city = tripItemCarRental.getCarrental_dropoff_city();
                            country = tripItemCarRental.getCarrental_dropoff_country();

                            gIntegratedLink.city = city;
                            gIntegratedLink.country = country;
                        }
                        break;
                    case TRAIN:
                        TripItemTrain tripItemTrain = dao.getTripItemTrainDao().queryBuilder()
                                .where(TripItemTrainDao.Properties.Id_server.eq(items.getId_server()))
                                .limit(1)
                                .unique();

                        if (tripItemTrain != null) {
                            city = tripItemTrain.getTrain_arrival_city();
                            country = tripItemTrain.getTrain_arrival_country();

                            gIntegratedLink.city = city;
                            gIntegratedLink.country = country;
                        }
                        break;
                    case COACH:
                        TripItemCoach tripItemCoach = dao.getTripItemCoachDao().queryBuilder()
                                .where(TripItemCoachDao.Properties.Id_server.eq(items.getId_server()))
                                .limit(1)
                                .unique();

                        if (tripItemCoach != null) {
                            city = tripItemCoach.getCoach_arrival_city();
                            country = tripItemCoach.getCoach_arrival_country();

                            gIntegratedLink.city = city;
                            gIntegratedLink.country = country;
                        }
                        break;
                    case CRUISE:
                        TripItemCruise tripItemCruise = dao.getTripItemCruiseDao().queryBuilder()
                                .where(TripItemCruiseDao.Properties.Id_server.eq(items.getId_server()))
                                .limit(1)
                                .unique();

                        if (tripItemCruise != null) {
                            city = tripItemCruise.getCruise_arrival_city();
                            country = tripItemCruise.getCruise_arrival_country();

                            gIntegratedLink.city = city;
                            gIntegratedLink.country = country;
                        }
                        break;
                    case FERRY:
                        TripItemFerry tripItemFerry = dao.getTripItemFerryDao().queryBuilder()
                                .where(TripItemFerryDao.Properties.Id_server.eq(items.getId_server()))
                                .limit(1)
                                .unique();

                        if (tripItemFerry != null) {
                            city = tripItemFerry.getFerry_arrival_city();
                            country = tripItemFerry.getFerry_arrival_country();

                            gIntegratedLink.city = city;
                            gIntegratedLink.country = country;
                        }
                        break;
                    case EVENT:
                        TripItemEvent tripItemEvent = dao.getTripItemEventDao().queryBuilder()
                                .where(TripItemEventDao.Properties.Id_server.eq(items.getId_server()))
                                .limit(1)
                                .unique();

                        if (tripItemEvent != null) {
                            city = tripItemEvent.getEvent_address_city();
                            country = tripItemEvent.getEvent_address_country();

                            gIntegratedLink.city = city;
                            gIntegratedLink.country = country;
                        }
                        break;
                    case SPORT_EVENT:
                        TripItemSport tripItemSport = dao.getTripItemSportDao().queryBuilder()
                                .where(TripItemSportDao.Properties.Id_server.eq(items.getId_server()))
                                .limit(1)
                                .unique();

                        if (tripItemSport != null) {
                            city = tripItemSport.getSport_address_city();
                            country = tripItemSport.getSport_address_country();

                            gIntegratedLink.city = city;
                            gIntegratedLink.country = country;
                        }
                        break;
                    case HOTEL:
                    case HOTEL_CI:
                    case HOTEL_CO:
                        TripItemHotel tripItemHotel = dao.getTripItemHotelDao().queryBuilder()
                                .where(TripItemHotelDao.Properties.Id_server.eq(items.getId_server()))
                                .limit(1)
                                .unique();

                        if (tripItemHotel != null) {
                            city = tripItemHotel.getHotel_city();
                            country = tripItemHotel.getHotel_country();

                            gIntegratedLink.city = city;
                            gIntegratedLink.country = country;
                        }
                        break;
                    case HOMESTAY:
                    case HOMESTAY_CI:
                    case HOMESTAY_CO:
                        TripItemHomestay tripItemHomestay = dao.getTripItemHomestayDao().queryBuilder()
                                .where(TripItemHomestayDao.Properties.Id_server.eq(items.getId_server()))
                                .limit(1)
                                .unique();

                        if (tripItemHomestay != null) {
                            city = tripItemHomestay.getHomestay_address_city();
                            country = tripItemHomestay.getHomestay_address_country();

                            gIntegratedLink.city = city;
                            gIntegratedLink.country = country;
                        }
                        break;
                    case FLIGHT:
                        TripItemFlights tripItemFlights = dao.getTripItemFlightsDao().queryBuilder()
                                .where(TripItemFlightsDao.Properties.Id_server.eq(items.getId_server()))
                                .limit(1)
                                .unique();

                        if (tripItemFlights != null) {
                            iataCode = tripItemFlights.getFlight_arrival_airport_name();

                            gIntegratedLink.iata_code = iataCode;
                        }
                        break;
                    case PARKING:
                    case PARKING_DO:
                    case PARKING_PU:
                        TripItemParking tripItemParking = dao.getTripItemParkingDao().queryBuilder()
                                .where(TripItemParkingDao.Properties.Id_server.eq(items.getId_server()))
                                .limit(1)
                                .unique();

                        if (tripItemParking != null) {
                            city = tripItemParking.getParking_address_city();
                            country = tripItemParking.getParking_address_country();

                            gIntegratedLink.city = city;
                            gIntegratedLink.country = country;
                        }
                        break;
                    default:
                        break;
                }

                // This uses the same precedence as the category page. When no type applies, the
                // link is dropped and the general deals page opens instead of sending an untyped
                // request.
                if (gIntegratedLink.iata_code != null && !gIntegratedLink.iata_code.isEmpty()) {
                    gIntegratedLink.type = "airport";
                } else if (gIntegratedLink.city != null && !gIntegratedLink.city.isEmpty() &&
                        gIntegratedLink.country != null && !gIntegratedLink.country.isEmpty()) {
                    gIntegratedLink.type = "city";
                } else if (gIntegratedLink.country != null && !gIntegratedLink.country.isEmpty()) {
                    gIntegratedLink.type = "country";
                } else {
                    gIntegratedLink = null;
                }

                if (gIntegratedLink != null) {
                    gIntegratedLink.ib_id = banner.getTrack_id();

                    // deals is final so that this callback can hand the same deal to the dialog
                    // later.
                    getIntegratedDealLink(gIntegratedLink, new ActionCallback() {
                        @Override
                        public void onLink(String s) {
                            // App deep links are opened directly, other links are shown in the deals dialog
                            if (s.contains("selvilio:") || s.contains("travelerbuddyqa:")) {
                                // The scheme match is a substring test. Any link containing either
                                // scheme text anywhere is opened here through ACTION_VIEW rather
                                // than in the dialog.
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(s));
                                context.startActivity(intent);
                            } else {
                                // The cast requires context to be a BaseActivity. Any other
                                // Activity throws ClassCastException here.
                                FragmentManager fm = ((BaseActivity) context).getSupportFragmentManager();
                                DialogDealsBlur dialogDealsBlur = new DialogDealsBlur(deals);
                                dialogDealsBlur.setDealLink(s);
                                dialogDealsBlur.show(fm, "dialog_in_app_ads");
                            }
                        }

                        @Override
                        public void onCancel() {
                            // Without a link the dialog is still shown for the same deal, just
                            // with no link set on it.
                            FragmentManager fm = ((BaseActivity) context).getSupportFragmentManager();
                            DialogDealsBlur dialogDealsBlur = new DialogDealsBlur(deals);
                            dialogDealsBlur.show(fm, "dialog_in_app_ads");
                        }
                    });
                } else {
                    // No location type could be derived, so the generic deals page opens without
                    // any extras.
                    Intent intent = new Intent(context, PageDeals.class);
                    context.startActivity(intent);
                }
            } else {
                // The deal id did not match any locally stored deal.
                Intent intent = new Intent(context, PageDeals.class);
                context.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(context, PageDeals.class);
            context.startActivity(intent);
        }
    }

    /**
     * Result hook for getIntegratedDealLink. In openDealsPopup both outcomes end with the deal
     * shown: a link opens as a deep link or in the dialog, and a cancel shows the plain dialog.
     */
    private interface ActionCallback {
        void onLink(String s);

        void onCancel();
    }
}
