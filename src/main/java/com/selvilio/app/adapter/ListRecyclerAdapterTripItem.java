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
import app.sync.StringUtil;
import app.sync.TripStatus;
import java.util.ArrayList;
import java.util.List;
import app.sync.BaseRetrofitCallback;
import mainthread.MainThreadScheduler;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.entity.Airport;
import com.selvilio.app.entity.AirportDao;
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
import com.selvilio.app.networks.gson.GIntegratedLink;
import com.selvilio.app.networks.response.IntegratedLinkResponse;
import schedulers.RxSchedulers;
import android.content.Intent;
import android.net.Uri;
import androidx.fragment.app.FragmentManager;
import com.selvilio.app.activity.BaseActivity;
import com.selvilio.app.activity.deals.PageCategoryDeals;
import com.selvilio.app.activity.deals.PageDeals;
import com.selvilio.app.activity.dialog.DialogDealsBlur;
import com.selvilio.app.entity.Deals;
import com.selvilio.app.entity.DealsDao;
import com.selvilio.app.entity.MsigBanner;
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
import com.selvilio.app.entity.TripItemMeeting;
import com.selvilio.app.entity.TripItemMeetingDao;
import com.selvilio.app.entity.TripItemPoi;
import com.selvilio.app.entity.TripItemPoiDao;
import com.selvilio.app.entity.TripItemRestaurant;
import com.selvilio.app.entity.TripItemRestaurantDao;
import com.selvilio.app.entity.TripItemSport;
import com.selvilio.app.entity.TripItemSportDao;
import com.selvilio.app.entity.TripItems;
import android.view.View;
import androidx.core.content.ContextCompat;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.networks.gson.GIntegratedTrack;
import com.selvilio.app.networks.response.BaseResponse;
import app.sync.AppUtils;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.PageInAppWebviewV2;
import com.selvilio.app.entity.Airlines;
import com.selvilio.app.entity.AirlinesDao;
import com.selvilio.app.entity.Credit;
import com.selvilio.app.entity.CreditDao;
import com.selvilio.app.entity.MsigBannerDao;
import app.sync.AppPrefs;
import app.sync.GuestHelper;
import app.sync.TripHelper;
import app.sync.DateUtil;
import app.sync.FileUtils;
import android.util.TypedValue;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import app.sync.DisplayUtils;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Adapter over trip items. Besides binding rows, it queries the local database through dao to
 * decide the flag rows, and it fetches deal links through networkServiceRx.
 *
 * Adapter for trip item rows. The methods here open deals for a banner, using the location of the
 * trip item the banner belongs to.
 *
 * Lists trip itinerary rows from listData and looks up each row's details in the local database by
 * server id. It also tracks which check-out or pick-up rows are folded into the row before them.
 *
 * Adapter for the rows of one trip itinerary. Some rows are paired, such as a hotel or homestay
 * check-in followed directly by its check-out, or a parking drop-off followed by its pick-up. A
 * pair is shown as one row: the second row is recorded in hiddenPositions and collapsed to zero
 * size, and the first row shows both dates. Each row can show at most one banner above it and one
 * below it. Which banners appear depends on fields that carry over from one bind to the next, so
 * the result depends on the order in which rows are bound.
 */
public class ListRecyclerAdapterTripItem extends RecyclerView.Adapter<ListRecyclerAdapterTripItem.ViewHolder> {
    /**
     * Cleared after the first future row starts its fade, so at most one icon per adapter instance
     * gets the infinite animation.
     */
    private boolean FLAG_IS_ANIMATION_NOT_YET_SHOWING = true;

    /**
     * Row that received the infinite fade; it gets the fade again whenever it is bound.
     */
    private TripItenList animatedItem;

    private int activeTripItem;
    /**
     * Used as the context for every Intent. In the popup path it is also cast to BaseActivity for
     * its fragment manager.
     */
    private Activity context;
    private NetworkServiceRx networkServiceRx = NetworkManagerRx.getInstance();
    private LayoutInflater mInflater;

    /**
     * Used for synchronous lookups on the calling thread by the flag checks.
     *
     * Session for all local lookups. Every lookup here matches on the server id of the trip item
     * or of the deal, never on the local id.
     */
    private DaoSession dao = DbService.getSessionInstance();
    /**
     * Rows in display order. Pairing and transit checks look at position + 1, so a check-in must
     * sit directly before its check-out for the pair to merge.
     */
    private List<TripItenList> listData;

    private Animation animate;
    /**
     * Held so that a closed banner can reset its recycled view pool before the whole list is
     * rebound.
     */
    RecyclerView mRecyclerView;
    /**
     * Country of the last row that showed an after-flight or after-upcoming banner. The default
     * branch shows no after-upcoming banner for a row in this same country, so consecutive rows in
     * one country show the banner only once.
     */
    String lastItemCountry = "";

    boolean mergeHotelCIAndCO = false;
    boolean mergeHomestayCIAndCO = false;
    boolean mergeParkingDOAndPU = false;
    /**
     * Holds positions as Integer objects. remove(int) on this list removes by index, not by value.
     *
     * Indices into listData of rows folded into the row before them; rebuilt by
     * refreshHiddenPositions.
     *
     * Adapter positions of rows collapsed because they were merged into the row above them.
     * Entries are added without duplicates and are never removed in this method. The click handler
     * and the divider logic both read this list.
     */
    ArrayList<Integer> hiddenPositions = new ArrayList<>();
    /**
     * isHotelItemFound is reset on every bind and read by the flight and default branches. The
     * three merge flags are also reset on every bind; they are set by the paired cases and later
     * read by the title, date and last-row logic.
     */
    boolean isHotelItemFound = false;
    /**
     * -1 marks that no position has been recorded for this slot. The same applies to the other pos
     * fields below.
     *
     * Each of these holds the adapter position of the row that last showed a banner of that slot,
     * or -1 if none has been shown. The "before" slots are shown again only at exactly that
     * position. The "after" slots are shown again at that position or any earlier one, so once row
     * 6 shows an after-flight banner, rows 7 and later do not.
     */
    int posShowBeforeHotelMTIR = -1;
    int posShowAfterHotelMTIR = -1;
    int posShowAfterFlightMTIR = -1;
    int posShowBeforePOIMTIR = -1;
    int posShowAfterUpcomingMTIR = -1;

    /**
     * Row callbacks to the host, registered through setOnListActionClicked; listAction stays null
     * until then.
     *
     * The host implements these calls to handle row taps, removals, syncing, and the other button
     * actions.
     */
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
     *
     * Posts the delayed start of the check-in button's pop-in animation.
     */
    private Handler handlerAnimation = new Handler();
    private List<ViewHolder> futureViewHolder = new ArrayList<>();

    /**
     * Set to true once any row is missing its map location; this method never sets it back to
     * false.
     */
    private boolean missingAddress;
    private boolean showEditMode = false;

    /**
     * When true, the first row hides its top connecting line and the line above its top banner.
     */
    private boolean removeTopLine = true;

    String imgBg = "";

    /**
     * Server ids of hotel or homestay rows whose country the flight branch compares with the
     * arrival airport country. Cleared at the start of every bind.
     */
    List<String> hotelHomestayIds = new ArrayList<>();
    /**
     * Rows in this country get no location-based banners. It is compared with equals(), so it must
     * be non-null when a banner check runs.
     */
    String profileResidenceCountry = StringUtil.getResidenceCountry();
    /**
     * Server ids of rows whose below-banner is visible. A row reads this set to hide its top
     * divider when the visible row just above it already ends in a banner. Rows whose banner has
     * been closed are removed from it.
     */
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
        // Only the first future row bound gets the animation, again on each rebind. Other future
        // rows keep a static icon because the flag is never set back to true here.
        if (FLAG_IS_ANIMATION_NOT_YET_SHOWING == true || item == animatedItem) {
            holder.ivIcon.startAnimation(AnimationHelper.loadInfiniteFadeAnimation(context));
            FLAG_IS_ANIMATION_NOT_YET_SHOWING = false;
            animatedItem = item;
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

    /**
     * Result of getIntegratedDealLink. onLink gets a non-empty URL, and onCancel is called when
     * the request fails or returns an empty URL.
     *
     * Result hook for getIntegratedDealLink. In openDealsPopup both outcomes end with the deal
     * shown: a link opens as a deep link or in the dialog, and a cancel shows the plain dialog.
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
                    // An empty URL is reported to the caller as a cancel.
                    if (!data.data.url.isEmpty()) {
                        callback.onLink(data.data.url);
                    } else {
                        callback.onCancel();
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
        switch (ItemType.getItemType(items.getTripItemType())) {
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

                switch (ItemType.getItemType(items.getTripItemType())) {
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
            networkServiceRx.postIntegratedTrack(t).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRetrofitCallback<BaseResponse>(context, (TravellerBuddy) context.getApplicationContext(), null) {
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
            AppUtils.fetchTravelLeisureUrl(context, (TravellerBuddy) context.getApplicationContext(), "integrated_banner", email);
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
     * Binds one itinerary row. The holder may be recycled from any other row, so every view that a
     * branch can show is first reset to its default state. The item-type switch then decides on
     * merging, hiding and banners. After it come the title and date, the status styling, the
     * dividers, the last-row footer and the action buttons. Later steps read flags and
     * visibilities that the switch set, so the switch must stay ahead of them.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position)
    {
        // A recycled holder may have been collapsed to GONE and 0x0 for a hidden row. Visibility
        // and normal layout params are restored before any branch decides whether this row hides
        // again.
        holder.root.setVisibility(View.VISIBLE);
        // WRAP_CONTENT height is needed here because the hidden-row path replaces these params
        // with a 0x0 size.
        holder.root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        holder.ivIcon.clearAnimation();
        // Get model
        final TripItenList item = getItem(position);
        if (item != null)
        {
            //set date
            try
            {
                // Both banner slots and the check-in button start hidden on every bind, so a
                // holder reused from a row that showed them does not carry them over. A failure
                // here is logged and binding continues.
                holder.lblDate.setText(item.getItenDate());
                holder.lyBanner_above.setVisibility(View.GONE);
                holder.lyBanner_below.setVisibility(View.GONE);
                holder.btnOnlineCheckIn.setVisibility(View.GONE);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // Shared trip-item record for this row. Banner checks read its banner_record and
            // closed flags, and the close handlers write to it and persist it.
            TripItems tripItems = dao.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
            isHotelItemFound = false;
            // isHotelItemFound and hotelHomestayIds are reset just before checkFlag(position).
            // Only what that call leaves in them counts for this row, and nothing is left over
            // from the row bound before.
            hotelHomestayIds.clear();
            checkFlag(position);

            //reset merge flags
            mergeHotelCIAndCO = false;
            // These flags must be false before the switch. Only the matching paired case sets its
            // flag, and the title and last-row logic that follow read all three.
            mergeHomestayCIAndCO = false;
            mergeParkingDOAndPU = false;
            switch (item.getItenType())
            {
                case FLIGHT:
                {
                    TripItemFlights tipFlight = dao.getTripItemFlightsDao().queryBuilder().where(TripItemFlightsDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                    if (tipFlight != null)
                    {
                        // The airline is looked up first by its carrier name, lower-cased. If that
                        // fails, the code tries the IATA code taken from the flight number.
                        Airlines airlines = dao.getAirlinesDao().queryBuilder().where(AirlinesDao.Properties.Name.eq(tipFlight.getFlight_carrier().toLowerCase())).limit(1).unique();
                        long timeBeforeCheckin = 0;
                        if (airlines != null)
                        {
                            // A missing hours_checkin is treated as 0, which hides the button. The
                            // value is changed only on the in-memory entity; nothing is saved
                            // here.
                            if (airlines.getHours_checkin() == null)
                                airlines.setHours_checkin(0);
                            timeBeforeCheckin = (long) airlines.getHours_checkin();
                        }
                        else
                        {
                            // The first two characters of the flight number are used as the IATA
                            // code. For example, "ab123" becomes "AB". A one-character flight
                            // number is used whole.
                            String checkIata = tipFlight.getFlight_no().toUpperCase();
                            if (tipFlight.getFlight_no().length() > 1)
                                checkIata = tipFlight.getFlight_no().substring(0, 2).toUpperCase();
                            airlines = dao.getAirlinesDao().queryBuilder().where(AirlinesDao.Properties.Iata.eq(checkIata)).limit(1).unique();
                            if (airlines != null)
                            {
                                if (airlines.getHours_checkin() == null)
                                    airlines.setHours_checkin(0);
                                timeBeforeCheckin = (long) airlines.getHours_checkin();
                            }
                        }

                        // With no known check-in lead time, the button stays hidden whatever the
                        // URL.
                        if (timeBeforeCheckin != 0)
                        {
                            //if both check in time and online checkin URL is avaible
                            boolean showCheckinButton = false;
                            // Both a Java null and the literal text "null" count as having no
                            // check-in URL.
                            if (tipFlight.getCheckin_url() != null && !tipFlight.getCheckin_url().equals("null"))
                            {
                                Log.i("testTimeCT", "Check in time and URL are available, so CTA is available");
                                // The departure moment is rebuilt from the date part of the
                                // departure date and the time part of the departure time, then
                                // parsed back into a timestamp. This lets the two stored fields be
                                // compared with the current time.
                                long flightDepartureTime = DateUtil.parseDateTime(DateUtil.formatDate(DateUtil.getDatePattern(), tipFlight.getFlight_departure_date_new().getTime()) + " " + DateUtil.formatTime(tipFlight.getFlight_departure_time_new().getTime()));
                                long currentTime = DateUtil.getCurrentTime();
                                // The check-in window runs from timeBeforeCheckin hours before
                                // departure up to CHECKIN_CLOSE_OFFSET before departure, with both
                                // ends excluded. For example, with hours_checkin of 24 and
                                // departure at 18:00 on day 2, the window opens just after 18:00
                                // on day 1.
                                if ((currentTime > (flightDepartureTime - timeBeforeCheckin * DateUtil.HOUR)) && (currentTime < (flightDepartureTime - DateUtil.CHECKIN_CLOSE_OFFSET)))
                                {
                                    showCheckinButton = true;
                                }
                            }

                            if (showCheckinButton)
                            {
                                // The free category gets a tiered decision: an is_aig trip item
                                // comes first, then a flight-level credit flag, then the remaining
                                // credits. Other categories always get the button with their
                                // position.
                                if (BaseHomeActivity.getUserCategory().equals(BaseHomeActivity.FREE_CATEGORY))
                                {
                                    // This looks up the same row as tripItems at the top of the
                                    // method. If nothing is found, the button stays hidden for the
                                    // free category.
                                    TripItems tripItemOC = dao.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                                    if (tripItemOC != null)
                                    {
                                        if (tripItemOC.getIs_aig() != null && tripItemOC.getIs_aig())
                                        {
                                            holder.btnOnlineCheckIn.setVisibility(View.VISIBLE);
                                            // The button is first shown at scale 0, then grown to
                                            // full size over 350 ms after a 100 ms delay. The end
                                            // listener sets scale 1 explicitly, so the button ends
                                            // at full size even if the animation stops early.
                                            holder.btnOnlineCheckIn.setScaleX(0);
                                            holder.btnOnlineCheckIn.setScaleY(0);
                                            handlerAnimation.postDelayed(new Runnable()
                                            {
                                                @Override
                                                public void run()
                                                {
                                                    holder.btnOnlineCheckIn.animate()
                                                            .scaleX(1).scaleY(1)
                                                            .setDuration(350)
                                                            .setListener(new AnimatorListenerAdapter()
                                                            {
                                                                @Override
                                                                public void onAnimationEnd(Animator animation)
                                                                {
                                                                    super.onAnimationEnd(animation);
                                                                    holder.btnOnlineCheckIn.setScaleX(1);
                                                                    holder.btnOnlineCheckIn.setScaleY(1);
                                                                }
                                                            });
                                                }
                                            }, 100);
                                            holder.btnOnlineCheckIn.setOnClickListener(new View.OnClickListener()
                                            {

                                                @Override
                                                public void onClick(View v)
                                                {
                                                    listAction.onlineCheckIn(item, position, false);
                                                }
                                            });
                                        }
                                        else
                                        {
                                            // The online_checkin credit record decides between
                                            // three outcomes: a paid check-in (third argument
                                            // true), a normal check-in, and position -1.
                                            Credit credit = dao.getCreditDao().queryBuilder().where(CreditDao.Properties.Category.eq("online_checkin")).limit(1).unique();
                                            if (credit != null)
                                            {
                                                // Credits left, for example total 5 and used 3 gives
                                                // 2. Any value above 0 takes the branch that passes
                                                // true as the third argument.
                                                int remainingCredit = credit.getTotal() - credit.getUsed();
                                                // A flight already marked with checkin_credit is
                                                // checked in without spending a credit, so the third
                                                // argument is false.
                                                if (tipFlight.getCheckin_credit() != null && tipFlight.getCheckin_credit())
                                                {
                                                    holder.btnOnlineCheckIn.setVisibility(View.VISIBLE);
                                                    holder.btnOnlineCheckIn.setScaleX(0);
                                                    holder.btnOnlineCheckIn.setScaleY(0);
                                                    handlerAnimation.postDelayed(new Runnable()
                                                    {
                                                        @Override
                                                        public void run()
                                                        {
                                                            holder.btnOnlineCheckIn.animate()
                                                                    .scaleX(1).scaleY(1)
                                                                    .setDuration(350)
                                                                    .setListener(new AnimatorListenerAdapter()
                                                                    {
                                                                        @Override
                                                                        public void onAnimationEnd(Animator animation)
                                                                        {
                                                                            super.onAnimationEnd(animation);
                                                                            holder.btnOnlineCheckIn.setScaleX(1);
                                                                            holder.btnOnlineCheckIn.setScaleY(1);
                                                                        }
                                                                    });
                                                        }
                                                    }, 100);
                                                    holder.btnOnlineCheckIn.setOnClickListener(new View.OnClickListener()
                                                    {

                                                        @Override
                                                        public void onClick(View v)
                                                        {
                                                            listAction.onlineCheckIn(item, position, false);
                                                        }
                                                    });
                                                }
                                                else if (remainingCredit > 0)
                                                {
                                                    holder.btnOnlineCheckIn.setVisibility(View.VISIBLE);
                                                    holder.btnOnlineCheckIn.setScaleX(0);
                                                    holder.btnOnlineCheckIn.setScaleY(0);
                                                    handlerAnimation.postDelayed(new Runnable()
                                                    {
                                                        @Override
                                                        public void run()
                                                        {
                                                            holder.btnOnlineCheckIn.animate()
                                                                    .scaleX(1).scaleY(1)
                                                                    .setDuration(350)
                                                                    .setListener(new AnimatorListenerAdapter()
                                                                    {
                                                                        @Override
                                                                        public void onAnimationEnd(Animator animation)
                                                                        {
                                                                            super.onAnimationEnd(animation);
                                                                            holder.btnOnlineCheckIn.setScaleX(1);
                                                                            holder.btnOnlineCheckIn.setScaleY(1);
                                                                        }
                                                                    });
                                                        }
                                                    }, 100);
                                                    holder.btnOnlineCheckIn.setOnClickListener(new View.OnClickListener()
                                                    {
                                                        @Override
                                                        public void onClick(View v)
                                                        {
                                                            listAction.onlineCheckIn(item, position, true);
                                                        }

                                                    });
                                                }
                                                else
                                                {
                                                    // With no credits left, the button is still shown
                                                    // but passes -1 as the position. This path sets no
                                                    // scale, so the button appears without the pop-in
                                                    // animation.
                                                    holder.btnOnlineCheckIn.setVisibility(View.VISIBLE);
                                                    holder.btnOnlineCheckIn.setOnClickListener(new View.OnClickListener()
                                                    {
                                                        @Override
                                                        public void onClick(View v)
                                                        {
                                                            listAction.onlineCheckIn(item, -1, false);
                                                        }
                                                    });
                                                }
                                            }
                                            else
                                            {
                                                // With no credit record at all, this path behaves
                                                // the same as having no credits left: the position
                                                // passed is -1.
                                                holder.btnOnlineCheckIn.setVisibility(View.VISIBLE);
                                                holder.btnOnlineCheckIn.setOnClickListener(new View.OnClickListener()
                                                {
                                                    @Override
                                                    public void onClick(View v)
                                                    {
                                                        listAction.onlineCheckIn(item, -1, false);
                                                    }
                                                });
                                            }
                                        }
                                    }
                                    else
                                    {
                                        holder.btnOnlineCheckIn.setVisibility(View.GONE);
                                    }
                                }
                                else
                                {
                                    // Categories other than free skip the credit checks entirely.
                                    holder.btnOnlineCheckIn.setVisibility(View.VISIBLE);
                                    holder.btnOnlineCheckIn.setScaleX(0);
                                    holder.btnOnlineCheckIn.setScaleY(0);
                                    handlerAnimation.postDelayed(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            holder.btnOnlineCheckIn.animate()
                                                    .scaleX(1).scaleY(1)
                                                    .setDuration(350)
                                                    .setListener(new AnimatorListenerAdapter()
                                                    {
                                                        @Override
                                                        public void onAnimationEnd(Animator animation)
                                                        {
                                                            super.onAnimationEnd(animation);
                                                            holder.btnOnlineCheckIn.setScaleX(1);
                                                            holder.btnOnlineCheckIn.setScaleY(1);
                                                        }
                                                    });
                                        }
                                    }, 100);
                                    holder.btnOnlineCheckIn.setOnClickListener(new View.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(View v)
                                        {
                                            listAction.onlineCheckIn(item, position, false);
                                        }
                                    });
                                }
                            }
                            else
                                holder.btnOnlineCheckIn.setVisibility(View.GONE);
                        }
                        else
                            holder.btnOnlineCheckIn.setVisibility(View.GONE);
                    }
                    else
                        holder.btnOnlineCheckIn.setVisibility(View.GONE);

                    Log.e("bannerrecord", "ids:" + (tripItems != null ? tripItems.getBanner_record() : null));
                    // The below-banner starts hidden. It is shown only if one of the banners in
                    // the loop passes every check.
                    holder.lyBanner_below.setVisibility(View.GONE);
                    if (tripItems != null && AppUtils.isNetworkAvailable(context) && GuestHelper.isAvailable())
                    {
                        // Banners are tried in ascending PRIORITY, then ascending LAST_SEEN.
                        // Showing a banner stamps LAST_SEEN with the current time, so among
                        // banners of equal priority the one seen least recently is tried first
                        // next time.
                        List<MsigBanner> msigBannerList = dao.getMsigBannerDao().queryBuilder()
                                .where(MsigBannerDao.Properties.Position.eq("after_flight"))
                                .orderRaw("T." + "'PRIORITY' ASC," + "T." + "'LAST_SEEN' ASC")
                                .list();
                        if (msigBannerList.size() > 0)
                        {
                            for (final MsigBanner banner : msigBannerList)
                            {
                                if (banner != null)
                                {
                                    // The accommodation banner is matched on this exact category
                                    // string.
                                    if ((posShowAfterFlightMTIR == -1 || posShowAfterFlightMTIR >= position) && banner.getCategory().equals("accomodation"))
                                    {
                                        // banner_record holds the track ids of banners the user
                                        // closed on this row, joined by "|". The match is a
                                        // substring test, so a track id that is part of a longer
                                        // recorded id also counts as closed.
                                        if (tripItems.getBanner_record() == null || !tripItems.getBanner_record().contains(banner.getTrack_id()))
                                        {
                                            // If the arrival airport is unknown, the country stays
                                            // empty, and that empty value is then compared with
                                            // the hotel and residence countries.
                                            String checkCountry = "";
                                            Airport airport = dao.getAirportDao().queryBuilder().where(AirportDao.Properties.Iata.eq(item.getAirportArrival())).limit(1).unique();
                                            if (airport != null)
                                            {
                                                checkCountry = airport.getCountry();
                                            }

                                            // A hotel or homestay found for this trip only counts
                                            // if every one of them is in the arrival country. The
                                            // first mismatch clears isHotelItemFound and stops the
                                            // loop. An id that is neither a hotel nor a homestay
                                            // leaves the flag unchanged.
                                            if (isHotelItemFound)
                                            {
                                                Log.e("hotelitem id size",""+hotelHomestayIds.size());
                                                for (String idServer : hotelHomestayIds)
                                                {
                                                    Log.e("hotelitem id",""+idServer);
                                                    // Each id is tried as a hotel first and as a
                                                    // homestay only if no hotel matches.
                                                    List<TripItemHotel> tipList = dao.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(idServer)).list();
                                                    List<TripItemHomestay> tipHomestayList = dao.getTripItemHomestayDao().queryBuilder().where(TripItemHomestayDao.Properties.Id_server.eq(idServer)).list();

                                                    if (tipList.size() > 0)
                                                    {
                                                        String hotelCountry = tipList.get(0).getHotel_country();
                                                        Log.e("hotelitem hotel",""+checkCountry.equals(hotelCountry));
                                                        if (!checkCountry.equals(hotelCountry))
                                                        {
                                                            isHotelItemFound = false;
                                                            break;
                                                        }
                                                        else
                                                            isHotelItemFound = true;
                                                    }
                                                    else if (tipHomestayList.size() > 0)
                                                    {
                                                        String hotelCountry = tipHomestayList.get(0).getHomestay_address_country();
                                                        Log.e("hotelitem homestay",""+checkCountry.equals(hotelCountry));
                                                        if (!checkCountry.equals(hotelCountry))
                                                        {
                                                            isHotelItemFound = false;
                                                            break;
                                                        }
                                                        else
                                                            isHotelItemFound = true;
                                                    }
                                                }
                                            }
                                            // The accommodation banner is offered only when no
                                            // accommodation in the arrival country was found, and
                                            // only for active or future rows.
                                            if (!isHotelItemFound && (item.getTripStatus().equals(TripStatus.ACTIVE) || item.getTripStatus().equals(TripStatus.FUTURE)))
                                            {
                                                // The next-row checks run only when a next row
                                                // exists, so position + 1 is always a valid index
                                                // here.
                                                if (position != listData.size() - 1)
                                                {
                                                    if (listData.get(position + 1).getItenType().equals(ItemType.FLIGHT))
                                                    {
                                                        if (listData.get(position + 1).getAirportDeparture() != null && item.getAirportArrival().equals(listData.get(position + 1).getAirportDeparture()))
                                                        {
                                                            //short transit to a connecting flight: no banner
                                                            if (listData.get(position + 1).getStartDate() - item.getEndDate() <= DateUtil.DAY / 2)
                                                            {
                                                                // This break leaves the banner loop, not just this
                                                                // check, so no after-flight banner of any category
                                                                // is tried for this row. For example, an arrival at
                                                                // 10:00 and an onward departure from the same
                                                                // airport at 20:00 are 10 hours apart, which is
                                                                // within half of DateUtils2.DAY, so no banner
                                                                // appears.
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }
                                                // Travel that arrives in the user's residence
                                                // country gets no accommodation banner.
                                                if (!profileResidenceCountry.equals(checkCountry))
                                                {
                                                    // LAST_SEEN is saved immediately, so the ordering
                                                    // query above rotates banners on the next bind.
                                                    banner.setLast_seen(DateUtil.getCurrentUnixTime());
                                                    dao.getMsigBannerDao().update(banner);
                                                    // Both the row flag and the country recorded here
                                                    // are read later. lastItemCountry keeps the default
                                                    // branch from repeating a banner for the same
                                                    // country.
                                                    item.setAfterFlight(true);
                                                    lastItemCountry = checkCountry;
                                                    // Recording this position means no row after this
                                                    // one shows an after-flight banner.
                                                    posShowAfterFlightMTIR = position;
                                                    holder.lyBanner_below.setVisibility(View.VISIBLE);
                                                    // Banners for this client id refresh a stored URL
                                                    // when shown. Their click handler reads that URL
                                                    // from AppPrefs.getTnlUrl instead of the banner's
                                                    // own URL.
                                                    if (banner.getClient_id().equalsIgnoreCase("Travel_&_Leisure"))
                                                        refreshTNLUrl(banner.getTrack_id());
                                                    trackReminder(banner, "showed");
                                                    holder.msigLineAbove_below.setVisibility(View.VISIBLE);
                                                    holder.msigTitle_below.setText(banner.getHeader());
                                                    holder.msigSubTitle_below.setText(banner.getBody());
                                                    // A non-empty body2 is appended on a second line.
                                                    // Otherwise only body is shown.
                                                    if (banner.getBody2() != null && !banner.getBody2().isEmpty())
                                                    {
                                                        holder.msigSubTitle_below.setText(banner.getBody() + "\n" + banner.getBody2());
                                                    }
                                                    // The last row hides the banner's bottom connecting
                                                    // line, because nothing follows it.
                                                    if (position == getItemCount() - 1)
                                                    {
                                                        holder.msigLineBelow_below.setVisibility(View.INVISIBLE);
                                                    }
                                                    // A banner with a valid logo URL loads that logo and
                                                    // hides both connecting lines. Without one, a
                                                    // category icon is shown and the lines keep their
                                                    // state.
                                                    if (URLUtil.isValidUrl(banner.getLogo()))
                                                    {
                                                        Picasso.get().load(banner.getLogo()).fit().centerInside().into(holder.msigIcon_below);
                                                        holder.msigLineAbove_below.setVisibility(View.INVISIBLE);
                                                        holder.msigLineBelow_below.setVisibility(View.INVISIBLE);
                                                    }
                                                    else
                                                    {
                                                        holder.msigIcon_below.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_hotels));
                                                    }

                                                    // The return value of this call is not used.
                                                    banner.getDeal_id();
                                                    // deals_id is a comma-separated list of ids. An
                                                    // empty string gives no ids, where split would
                                                    // otherwise return one empty element. For example,
                                                    // "12,40" gives two ids.
                                                    String[] idArray = banner.getDeals_id().isEmpty() ? new String[0] : banner.getDeals_id().split(",");//comma separated string to array

                                                    Log.e("dealsids", "ids:" + new Gson().toJson(idArray) + " size:" + idArray.length);
                                                    // Deal ids are used only when the banner is not a
                                                    // direct URL. A direct-URL banner always opens the
                                                    // web view.
                                                    if (idArray.length != 0 && !banner.getIs_direct_url())
                                                    {
                                                        // Ids with no stored deal are dropped, so the click
                                                        // target depends on how many deals actually resolve,
                                                        // not on how many ids were listed.
                                                        List<Deals> listDeals = new ArrayList<>();
                                                        for (String id : idArray)
                                                        {
                                                            Deals deals = dao.getDealsDao().queryBuilder().where(DealsDao.Properties.Id_server.eq(id)).limit(1).unique();
                                                            if (deals != null)
                                                                listDeals.add(deals);
                                                        }
                                                        holder.lyBanner_below.setOnClickListener(new View.OnClickListener()
                                                        {
                                                            @Override
                                                            public void onClick(View v)
                                                            {
                                                                trackReminder(banner, "clicked");
                                                                // More than one resolved deal opens the category
                                                                // page and exactly one opens its popup. If none
                                                                // resolve, the banner URL opens in the web view.
                                                                if (listDeals.size() > 1)
                                                                {
                                                                    openDealsCategoryPage(banner, tripItems);
                                                                }
                                                                else if (listDeals.size() == 1)
                                                                {
                                                                    openDealsPopup(banner, listDeals.get(0).getId_server(), tripItems);
                                                                }
                                                                else
                                                                {
                                                                    Intent buyIntent = new Intent(context, PageInAppWebviewV2.class);
                                                                    buyIntent.putExtra("urlWebview", banner.getUrl());
                                                                    buyIntent.putExtra("titleWebview", banner.getHeader());
                                                                    context.startActivity(buyIntent);
                                                                }
                                                            }
                                                        });
                                                    }
                                                    else
                                                    {
                                                        holder.lyBanner_below.setOnClickListener(new View.OnClickListener()
                                                        {
                                                            @Override
                                                            public void onClick(View v)
                                                            {
                                                                trackReminder(banner, "clicked");
                                                                Intent buyIntent = new Intent(context, PageInAppWebviewV2.class);
                                                                // For this client id, the web view opens the stored
                                                                // refreshed URL instead of the banner's own URL.
                                                                if (banner.getClient_id().equalsIgnoreCase("Travel_&_Leisure"))
                                                                    buyIntent.putExtra("urlWebview", AppPrefs.getTnlUrl());
                                                                else
                                                                    buyIntent.putExtra("urlWebview", banner.getUrl());
                                                                buyIntent.putExtra("titleWebview", banner.getHeader());
                                                                context.startActivity(buyIntent);
                                                            }
                                                        });
                                                    }
                                                    holder.bannerClose_below.setOnClickListener(new View.OnClickListener()
                                                    {
                                                        @Override
                                                        public void onClick(View v)
                                                        {
                                                            trackReminder(banner, "closed");
                                                            // The closed banner's track id is appended with a
                                                            // "|" separator. For example, null becomes "t1", and
                                                            // "t1" becomes "t1|t2". The substring check above
                                                            // then keeps it hidden for this row.
                                                            tripItems.setBanner_record(tripItems.getBanner_record() == null ? banner.getTrack_id() : tripItems.getBanner_record() + "|" + banner.getTrack_id());
                                                            holder.lyBanner_below.setVisibility(View.GONE);
                                                            if (tripItems != null)
                                                            {
                                                                // The below-closed flag is also saved. The default
                                                                // branch skips a row whose below reminder is closed.
                                                                tripItems.setIs_reminder_below_closed(true);
                                                                tripItems.update();
                                                            }

                                                            // Closing a banner changes the divider and banner
                                                            // state of other rows, so the pool is reset and
                                                            // every row is rebound.
                                                            mRecyclerView.getRecycledViewPool().clear();
                                                            notifyDataSetChanged();
                                                        }
                                                    });
                                                    // Only one after-flight banner is shown per row. The
                                                    // first one that passes stops the loop.
                                                    break;
                                                }
                                            }
                                        }
                                        else
                                        {
                                            // A banner already closed on this row is removed from
                                            // the showing set, so the next row does not hide its
                                            // top divider because of it.
                                            showingBottomBannerItemId.remove(item.getItenServerId());
                                        }
                                    }
                                    else if (AppUtils.isNetworkAvailable(context) && (posShowAfterFlightMTIR == -1 || posShowAfterFlightMTIR >= position) && banner.getCategory().equals("public_transport"))
                                    {
                                        // A public-transport banner already closed on this row is
                                        // skipped. That row is removed from the showing set so the
                                        // next row's divider stays correct.
                                        if (tripItems.getBanner_record() != null && tripItems.getBanner_record().contains(banner.getTrack_id()))
                                        {
                                            showingBottomBannerItemId.remove(item.getItenServerId());
                                        }
                                        else
                                        {
                                            String checkCountry = "";
                                            String checkCountryCode = "";
                                            // Both the country name and the country code come from
                                            // the arrival airport. The name is compared with the
                                            // residence country, and the code is passed to
                                            // checkFlagLandTransportBelow.
                                            Airport airport = dao.getAirportDao().queryBuilder().where(AirportDao.Properties.Iata.eq(item.getAirportArrival())).limit(1).unique();
                                            if (airport != null)
                                            {
                                                checkCountry = airport.getCountry();
                                                checkCountryCode = airport.getCountry_code();
                                            }

                                            // The public-transport banner is offered only when
                                            // checkFlagLandTransportBelow returns false for the
                                            // arrival country code, and only for active or future
                                            // rows.
                                            if (!checkFlagLandTransportBelow(position, checkCountryCode) && (item.getTripStatus().equals(TripStatus.ACTIVE) || item.getTripStatus().equals(TripStatus.FUTURE)))
                                            {
                                                if (position != listData.size() - 1)
                                                {
                                                    if (listData.get(position + 1).getItenType().equals(ItemType.FLIGHT))
                                                    {
                                                        if (listData.get(position + 1).getAirportDeparture() != null && item.getAirportArrival().equals(listData.get(position + 1).getAirportDeparture()))
                                                        {
                                                            //short transit to a connecting flight: no banner
                                                            if (listData.get(position + 1).getStartDate() - item.getEndDate() <= DateUtil.DAY / 2)
                                                            {
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }
                                                // As with accommodation, arrival in the residence
                                                // country shows no public-transport banner.
                                                if (!profileResidenceCountry.equals(checkCountry))
                                                {
                                                    banner.setLast_seen(DateUtil.getCurrentUnixTime());
                                                    dao.getMsigBannerDao().update(banner);
                                                    item.setAfterFlight(true);
                                                    lastItemCountry = checkCountry;
                                                    posShowAfterFlightMTIR = position;
                                                    holder.lyBanner_below.setVisibility(View.VISIBLE);
                                                    if (banner.getClient_id().equalsIgnoreCase("Travel_&_Leisure"))
                                                        refreshTNLUrl(banner.getTrack_id());
                                                    trackReminder(banner, "showed");
                                                    holder.msigLineAbove_below.setVisibility(View.VISIBLE);
                                                    holder.msigTitle_below.setText(banner.getHeader());
                                                    holder.msigSubTitle_below.setText(banner.getBody());
                                                    if (banner.getBody2() != null && !banner.getBody2().isEmpty())
                                                    {
                                                        holder.msigSubTitle_below.setText(banner.getBody() + "\n" + banner.getBody2());
                                                    }
                                                    if (position == getItemCount() - 1)
                                                    {
                                                        holder.msigLineBelow_below.setVisibility(View.INVISIBLE);
                                                    }
                                                    if (URLUtil.isValidUrl(banner.getLogo()))
                                                    {
                                                        Picasso.get().load(banner.getLogo()).fit().centerInside().into(holder.msigIcon_below);
                                                        holder.msigLineAbove_below.setVisibility(View.INVISIBLE);
                                                        holder.msigLineBelow_below.setVisibility(View.INVISIBLE);
                                                    }
                                                    else
                                                    {
                                                        holder.msigIcon_below.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_train));
                                                    }

                                                    banner.getDeal_id();
                                                    String[] idArray = banner.getDeals_id().isEmpty() ? new String[0] : banner.getDeals_id().split(",");//comma separated string to array

                                                    Log.e("dealsids", "ids:" + new Gson().toJson(idArray) + " size:" + idArray.length);
                                                    if (idArray.length != 0 && !banner.getIs_direct_url())
                                                    {
                                                        List<Deals> listDeals = new ArrayList<>();
                                                        for (String id : idArray)
                                                        {
                                                            Deals deals = dao.getDealsDao().queryBuilder().where(DealsDao.Properties.Id_server.eq(id)).limit(1).unique();
                                                            if (deals != null)
                                                                listDeals.add(deals);
                                                        }
                                                        holder.lyBanner_below.setOnClickListener(new View.OnClickListener()
                                                        {
                                                            @Override
                                                            public void onClick(View v)
                                                            {
                                                                trackReminder(banner, "clicked");
                                                                if (listDeals.size() > 1)
                                                                {
                                                                    openDealsCategoryPage(banner, tripItems);
                                                                }
                                                                else if (listDeals.size() == 1)
                                                                {
                                                                    openDealsPopup(banner, listDeals.get(0).getId_server(), tripItems);
                                                                }
                                                                else
                                                                {
                                                                    Intent buyIntent = new Intent(context, PageInAppWebviewV2.class);
                                                                    buyIntent.putExtra("urlWebview", banner.getUrl());
                                                                    buyIntent.putExtra("titleWebview", banner.getHeader());
                                                                    context.startActivity(buyIntent);
                                                                }
                                                            }
                                                        });
                                                    }
                                                    else
                                                    {
                                                        holder.lyBanner_below.setOnClickListener(new View.OnClickListener()
                                                        {
                                                            @Override
                                                            public void onClick(View v)
                                                            {
                                                                trackReminder(banner, "clicked");
                                                                Intent buyIntent = new Intent(context, PageInAppWebviewV2.class);
                                                                if (banner.getClient_id().equalsIgnoreCase("Travel_&_Leisure"))
                                                                    buyIntent.putExtra("urlWebview", AppPrefs.getTnlUrl());
                                                                else
                                                                    buyIntent.putExtra("urlWebview", banner.getUrl());
                                                                buyIntent.putExtra("titleWebview", banner.getHeader());
                                                                context.startActivity(buyIntent);
                                                            }
                                                        });
                                                    }
                                                    holder.bannerClose_below.setOnClickListener(new View.OnClickListener()
                                                    {
                                                        @Override
                                                        public void onClick(View v)
                                                        {
                                                            trackReminder(banner, "closed");
                                                            tripItems.setBanner_record(tripItems.getBanner_record() == null ? banner.getTrack_id() : tripItems.getBanner_record() + "|" + banner.getTrack_id());
                                                            holder.lyBanner_below.setVisibility(View.GONE);
                                                            if (tripItems != null)
                                                            {
                                                                tripItems.setIs_reminder_below_closed(true);
                                                                tripItems.update();
                                                            }

                                                            mRecyclerView.getRecycledViewPool().clear();
                                                            notifyDataSetChanged();
                                                        }
                                                    });
                                                    // Only one banner is shown below the flight row.
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The flight branch ends here. The title, status and divider logic below still
                    // run for this row.
                    break;
                }
                case HOTEL:
                case HOTEL_CI:

                    // Pairing needs a next row, so the last row of the list is never merged.
                    if (position != listData.size() - 1)
                    {
                        // A check-in directly followed by a check-out becomes one row. For
                        // example, with check-in at 4 and check-out at 5, row 5 is added to
                        // hiddenPositions and row 4 shows both dates.
                        if (getItem(position + 1).getItenType().equals(ItemType.HOTEL_CO))
                        {
                            // This flag makes the title logic show both dates on this row, and
                            // makes the last-row logic treat this row as last when the hidden row
                            // is the final one.
                            mergeHotelCIAndCO = true;
                            int position2 = position + 1;
                            if (position2 >= listData.size())
                            {
                                if (!hiddenPositions.contains(position))
                                    hiddenPositions.add(position);

                            }
                            else
                            {
                                if (!hiddenPositions.contains(position2))
                                    hiddenPositions.add(position2);

                            }
                            TripItems tripItems2 = dao.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(getItem(position2).getItenServerId())).limit(1).unique();
                            // The merged row's status is recomputed over the span from check-in
                            // start to check-out start, instead of from the check-in moment alone,
                            // so the row keeps its status while the stay lasts.
                            if (tripItems2 != null)
                                item.setTripStatus(TripStatus.getTripStatusUtc(tripItems.getUtc_start_date_new().getTime(), tripItems2.getUtc_start_date_new().getTime()));
                        }
                    }

                    // The above-banner starts hidden. It is shown only if a before_hotel banner
                    // passes every check.
                    holder.lyBanner_above.setVisibility(View.GONE);
                    if (GuestHelper.isAvailable())
                    {
                        if (tripItems != null)
                        {
                            List<MsigBanner> msigBannerList = dao.getMsigBannerDao().queryBuilder()
                                    .where(MsigBannerDao.Properties.Position.eq("before_hotel"))
                                    .orderRaw("T." + "'PRIORITY' ASC," + "T." + "'LAST_SEEN' ASC")
                                    .list();
                            if (msigBannerList.size() > 0)
                            {
                                for (final MsigBanner banner : msigBannerList)
                                {
                                    if (banner != null)
                                    {
                                        // Before-hotel banners use an exact position match, so
                                        // only the row that first showed one can show it again on
                                        // rebind.
                                        if ((posShowBeforeHotelMTIR == -1 || posShowBeforeHotelMTIR == position) && banner.getCategory().equals("flights"))
                                        {
                                            if (tripItems.getBanner_record() == null || !tripItems.getBanner_record().contains(banner.getTrack_id()))
                                            {
                                                // The hotel record is found by this row's server id.
                                                // A row without one gets no before-hotel banner.
                                                TripItemHotel tipHotel = dao.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(item.getItenServerId()))
                                                        .limit(1).unique();
                                                if (tipHotel != null)
                                                {
                                                    // The flight banner before a hotel needs a network,
                                                    // a false result from checkFlagFlight(position), an
                                                    // active or future row, and a hotel outside the
                                                    // residence country.
                                                    if (AppUtils.isNetworkAvailable(context) && !checkFlagFlight(position) && (item.getTripStatus().equals(TripStatus.ACTIVE) || item.getTripStatus().equals(TripStatus.FUTURE)) && !profileResidenceCountry.equals(tipHotel.getHotel_country()))
                                                    {
                                                        banner.setLast_seen(DateUtil.getCurrentUnixTime());
                                                        dao.getMsigBannerDao().update(banner);
                                                        // Storing this position blocks the before-hotel slot
                                                        // on every other row.
                                                        posShowBeforeHotelMTIR = position;
                                                        holder.lyBanner_above.setVisibility(View.VISIBLE);
                                                        if (banner.getClient_id().equalsIgnoreCase("Travel_&_Leisure"))
                                                            refreshTNLUrl(banner.getTrack_id());
                                                        trackReminder(banner, "showed");
                                                        holder.msigTitle_above.setText(banner.getHeader());
                                                        holder.msigSubTitle_above.setText(banner.getBody());
                                                        if (banner.getBody2() != null && !banner.getBody2().isEmpty())
                                                        {
                                                            holder.msigSubTitle_above.setText(banner.getBody() + "\n" + banner.getBody2());
                                                        }

                                                        // The first row hides the banner's top line only
                                                        // when removeTopLine is set.
                                                        if (position == 0 && removeTopLine)
                                                        {
                                                            holder.msigLineAbove_above.setVisibility(View.INVISIBLE);
                                                        }
                                                        // A logo URL replaces the category icon and hides
                                                        // both connecting lines of the above-banner.
                                                        if (URLUtil.isValidUrl(banner.getLogo()))
                                                        {
                                                            Picasso.get().load(banner.getLogo()).fit().centerInside().into(holder.msigIcon_above);
                                                            holder.msigLineAbove_above.setVisibility(View.INVISIBLE);
                                                            holder.msigLineBelow_above.setVisibility(View.INVISIBLE);
                                                        }
                                                        else
                                                        {
                                                            holder.msigIcon_above.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_flight));
                                                        }


                                                        banner.getDeal_id();
                                                        String[] idArray = banner.getDeals_id().isEmpty() ? new String[0] : banner.getDeals_id().split(",");//comma separated string to array

                                                        if (idArray.length != 0 && !banner.getIs_direct_url())
                                                        {
                                                            List<Deals> listDeals = new ArrayList<>();
                                                            for (String id : idArray)
                                                            {
                                                                Deals deals = dao.getDealsDao().queryBuilder().where(DealsDao.Properties.Id_server.eq(id)).limit(1).unique();
                                                                if (deals != null)
                                                                    listDeals.add(deals);
                                                            }
                                                            holder.lyBanner_above.setOnClickListener(new View.OnClickListener()
                                                            {
                                                                @Override
                                                                public void onClick(View v)
                                                                {
                                                                    trackReminder(banner, "clicked");
                                                                    if (listDeals.size() > 1)
                                                                    {
                                                                        openDealsCategoryPage(banner, tripItems);
                                                                    }
                                                                    else if (listDeals.size() == 1)
                                                                    {
                                                                        openDealsPopup(banner, listDeals.get(0).getId_server(), tripItems);
                                                                    }
                                                                    else
                                                                    {
                                                                        Intent buyIntent = new Intent(context, PageInAppWebviewV2.class);
                                                                        buyIntent.putExtra("urlWebview", banner.getUrl());
                                                                        buyIntent.putExtra("titleWebview", banner.getHeader());
                                                                        context.startActivity(buyIntent);
                                                                    }
                                                                }
                                                            });
                                                        }
                                                        else
                                                        {
                                                            holder.lyBanner_above.setOnClickListener(new View.OnClickListener()
                                                            {
                                                                @Override
                                                                public void onClick(View v)
                                                                {
                                                                    trackReminder(banner, "clicked");
                                                                    Intent buyIntent = new Intent(context, PageInAppWebviewV2.class);
                                                                    if (banner.getClient_id().equalsIgnoreCase("Travel_&_Leisure"))
                                                                        buyIntent.putExtra("urlWebview", AppPrefs.getTnlUrl());
                                                                    else
                                                                        buyIntent.putExtra("urlWebview", banner.getUrl());
                                                                    buyIntent.putExtra("titleWebview", banner.getHeader());
                                                                    context.startActivity(buyIntent);
                                                                }
                                                            });
                                                        }


                                                        holder.bannerClose_above.setOnClickListener(new View.OnClickListener()
                                                        {
                                                            @Override
                                                            public void onClick(View v)
                                                            {
                                                                trackReminder(banner, "closed");
                                                                tripItems.setBanner_record(tripItems.getBanner_record() == null ? banner.getTrack_id() : tripItems.getBanner_record() + "|" + banner.getTrack_id());
                                                                holder.lyBanner_above.setVisibility(View.GONE);
                                                                if (tripItems != null)
                                                                {
                                                                    tripItems.setIs_reminder_above_closed(true);
                                                                    tripItems.update();
                                                                }
                                                                mRecyclerView.getRecycledViewPool().clear();
                                                                notifyDataSetChanged();
                                                            }
                                                        });
                                                        // One above-banner per row: the first banner that
                                                        // passes ends the loop.
                                                        break;
                                                    }
                                                    else
                                                    {
                                                        // A failed check here only hides the slot. The loop
                                                        // goes on to the next banner.
                                                        holder.lyBanner_above.setVisibility(View.GONE);
                                                    }
                                                }
                                            }
                                            else
                                            {
                                                // A before-hotel banner already closed on this row
                                                // is also removed from the showing set of
                                                // below-banners.
                                                showingBottomBannerItemId.remove(item.getItenServerId());
                                            }
                                        }
                                        else if ((posShowBeforeHotelMTIR == -1 || posShowBeforeHotelMTIR == position) && banner.getCategory().equals("public_transport"))
                                        {
                                            if (tripItems.getBanner_record() == null || !tripItems.getBanner_record().contains(banner.getTrack_id()))
                                            {
                                                TripItemHotel tipHotel = dao.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                                                if (tipHotel != null)
                                                {
                                                    // The public-transport banner before a hotel needs
                                                    // checkFlagLandTransportAbove to return false for
                                                    // the hotel's country code, plus the same status and
                                                    // residence checks as the flight banner.
                                                    if (AppUtils.isNetworkAvailable(context) && !checkFlagLandTransportAbove(position, tipHotel.getHotel_country_code()) && (item.getTripStatus().equals(TripStatus.ACTIVE) || item.getTripStatus().equals(TripStatus.FUTURE)) && !profileResidenceCountry.equals(tipHotel.getHotel_country()))
                                                    {
                                                        banner.setLast_seen(DateUtil.getCurrentUnixTime());
                                                        dao.getMsigBannerDao().update(banner);
                                                        posShowBeforeHotelMTIR = position;
                                                        holder.lyBanner_above.setVisibility(View.VISIBLE);
                                                        if (banner.getClient_id().equalsIgnoreCase("Travel_&_Leisure"))
                                                            refreshTNLUrl(banner.getTrack_id());
                                                        trackReminder(banner, "showed");
                                                        holder.msigTitle_above.setText(banner.getHeader());
                                                        holder.msigSubTitle_above.setText(banner.getBody());
                                                        if (banner.getBody2() != null && !banner.getBody2().isEmpty())
                                                        {
                                                            holder.msigSubTitle_above.setText(banner.getBody() + "\n" + banner.getBody2());
                                                        }

                                                        if (position == 0 && removeTopLine)
                                                        {
                                                            holder.msigLineAbove_above.setVisibility(View.INVISIBLE);
                                                        }
                                                        if (URLUtil.isValidUrl(banner.getLogo()))
                                                        {
                                                            Picasso.get().load(banner.getLogo()).fit().centerInside().into(holder.msigIcon_above);
                                                            holder.msigLineAbove_above.setVisibility(View.INVISIBLE);
                                                            holder.msigLineBelow_above.setVisibility(View.INVISIBLE);
                                                        }
                                                        else
                                                        {
                                                            holder.msigIcon_above.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_train));
                                                        }


                                                        banner.getDeal_id();
                                                        String[] idArray = banner.getDeals_id().isEmpty() ? new String[0] : banner.getDeals_id().split(",");//comma separated string to array

                                                        if (idArray.length != 0 && !banner.getIs_direct_url())
                                                        {
                                                            List<Deals> listDeals = new ArrayList<>();
                                                            for (String id : idArray)
                                                            {
                                                                Deals deals = dao.getDealsDao().queryBuilder().where(DealsDao.Properties.Id_server.eq(id)).limit(1).unique();
                                                                if (deals != null)
                                                                    listDeals.add(deals);
                                                            }
                                                            holder.lyBanner_above.setOnClickListener(new View.OnClickListener()
                                                            {
                                                                @Override
                                                                public void onClick(View v)
                                                                {
                                                                    trackReminder(banner, "clicked");
                                                                    if (listDeals.size() > 1)
                                                                    {
                                                                        openDealsCategoryPage(banner, tripItems);
                                                                    }
                                                                    else if (listDeals.size() == 1)
                                                                    {
                                                                        openDealsPopup(banner, listDeals.get(0).getId_server(), tripItems);
                                                                    }
                                                                    else
                                                                    {
                                                                        Intent buyIntent = new Intent(context, PageInAppWebviewV2.class);
                                                                        buyIntent.putExtra("urlWebview", banner.getUrl());
                                                                        buyIntent.putExtra("titleWebview", banner.getHeader());
                                                                        context.startActivity(buyIntent);
                                                                    }
                                                                }
                                                            });
                                                        }
                                                        else
                                                        {
                                                            holder.lyBanner_above.setOnClickListener(new View.OnClickListener()
                                                            {
                                                                @Override
                                                                public void onClick(View v)
                                                                {
                                                                    trackReminder(banner, "clicked");
                                                                    Intent buyIntent = new Intent(context, PageInAppWebviewV2.class);
                                                                    if (banner.getClient_id().equalsIgnoreCase("Travel_&_Leisure"))
                                                                        buyIntent.putExtra("urlWebview", AppPrefs.getTnlUrl());
                                                                    else
                                                                        buyIntent.putExtra("urlWebview", banner.getUrl());
                                                                    buyIntent.putExtra("titleWebview", banner.getHeader());
                                                                    context.startActivity(buyIntent);
                                                                }
                                                            });
                                                        }

                                                        holder.bannerClose_above.setOnClickListener(new View.OnClickListener()
                                                        {
                                                            @Override
                                                            public void onClick(View v)
                                                            {
                                                                trackReminder(banner, "closed");
                                                                tripItems.setBanner_record(tripItems.getBanner_record() == null ? banner.getTrack_id() : tripItems.getBanner_record() + "|" + banner.getTrack_id());
                                                                holder.lyBanner_above.setVisibility(View.GONE);
                                                                if (tripItems != null)
                                                                {
                                                                    tripItems.setIs_reminder_above_closed(true);
                                                                    tripItems.update();
                                                                }
                                                                mRecyclerView.getRecycledViewPool().clear();
                                                                notifyDataSetChanged();
                                                            }
                                                        });
                                                        break;
                                                    }
                                                    else
                                                    {
                                                        holder.lyBanner_above.setVisibility(View.GONE);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // The below-banner is decided separately from the above-banner, so a hotel row
                    // can show both.
                    holder.lyBanner_below.setVisibility(View.GONE);
                    if (GuestHelper.isAvailable())
                    {
                        if (tripItems != null)
                        {
                            // After-hotel banners are tried in the same priority and last-seen
                            // order as the other positions.
                            List<MsigBanner> msigBannerList = dao.getMsigBannerDao().queryBuilder()
                                    .where(MsigBannerDao.Properties.Position.eq("after_hotel"))
                                    .orderRaw("T." + "'PRIORITY' ASC," + "T." + "'LAST_SEEN' ASC")
                                    .list();
                            if (msigBannerList.size() > 0)
                            {
                                for (final MsigBanner banner : msigBannerList)
                                {
                                    if (banner != null)
                                    {
                                        // Sightseeing after a hotel depends only on status and the
                                        // closed record. No country check is made.
                                        if ((posShowAfterHotelMTIR == -1 || posShowAfterHotelMTIR >= position) && ((item.getTripStatus().equals(TripStatus.ACTIVE) || item.getTripStatus().equals(TripStatus.FUTURE)) && banner.getCategory().equals("sightseeing")))
                                        {

                                            // The network and closed-record checks are combined
                                            // here, so when either one fails, the else branch
                                            // hides the slot.
                                            if (AppUtils.isNetworkAvailable(context) && (tripItems.getBanner_record() == null || !tripItems.getBanner_record().contains(banner.getTrack_id())))
                                            {
                                                banner.setLast_seen(DateUtil.getCurrentUnixTime());
                                                dao.getMsigBannerDao().update(banner);
                                                posShowAfterHotelMTIR = position;
                                                holder.lyBanner_below.setVisibility(View.VISIBLE);
                                                if (banner.getClient_id().equalsIgnoreCase("Travel_&_Leisure"))
                                                    refreshTNLUrl(banner.getTrack_id());
                                                trackReminder(banner, "showed");
                                                holder.msigLineAbove_below.setVisibility(View.VISIBLE);
                                                holder.msigTitle_below.setText(banner.getHeader());
                                                holder.msigSubTitle_below.setText(banner.getBody());
                                                if (banner.getBody2() != null && !banner.getBody2().isEmpty())
                                                {
                                                    holder.msigSubTitle_below.setText(banner.getBody() + "\n" + banner.getBody2());
                                                }
                                                if (position == getItemCount() - 1)
                                                {
                                                    holder.msigLineBelow_below.setVisibility(View.INVISIBLE);
                                                }
                                                if (URLUtil.isValidUrl(banner.getLogo()))
                                                {
                                                    Picasso.get().load(banner.getLogo()).fit().centerInside().into(holder.msigIcon_below);
                                                    holder.msigLineAbove_below.setVisibility(View.INVISIBLE);
                                                    holder.msigLineBelow_below.setVisibility(View.INVISIBLE);
                                                }
                                                else
                                                {
                                                    holder.msigIcon_below.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_poi));
                                                }

                                                banner.getDeal_id();
                                                String[] idArray = banner.getDeals_id().isEmpty() ? new String[0] : banner.getDeals_id().split(",");//comma separated string to array

                                                if (idArray.length != 0 && !banner.getIs_direct_url())
                                                {
                                                    List<Deals> listDeals = new ArrayList<>();
                                                    for (String id : idArray)
                                                    {
                                                        Deals deals = dao.getDealsDao().queryBuilder().where(DealsDao.Properties.Id_server.eq(id)).limit(1).unique();
                                                        if (deals != null)
                                                            listDeals.add(deals);
                                                    }
                                                    holder.lyBanner_below.setOnClickListener(new View.OnClickListener()
                                                    {
                                                        @Override
                                                        public void onClick(View v)
                                                        {
                                                            trackReminder(banner, "clicked");
                                                            if (listDeals.size() > 1)
                                                            {
                                                                openDealsCategoryPage(banner, tripItems);
                                                            }
                                                            else if (listDeals.size() == 1)
                                                            {
                                                                openDealsPopup(banner, listDeals.get(0).getId_server(), tripItems);
                                                            }
                                                            else
                                                            {
                                                                Intent buyIntent = new Intent(context, PageInAppWebviewV2.class);
                                                                buyIntent.putExtra("urlWebview", banner.getUrl());
                                                                buyIntent.putExtra("titleWebview", banner.getHeader());
                                                                context.startActivity(buyIntent);
                                                            }
                                                        }
                                                    });
                                                }
                                                else
                                                {
                                                    holder.lyBanner_below.setOnClickListener(new View.OnClickListener()
                                                    {
                                                        @Override
                                                        public void onClick(View v)
                                                        {
                                                            trackReminder(banner, "clicked");
                                                            Intent buyIntent = new Intent(context, PageInAppWebviewV2.class);
                                                            if (banner.getClient_id().equalsIgnoreCase("Travel_&_Leisure"))
                                                                buyIntent.putExtra("urlWebview", AppPrefs.getTnlUrl());
                                                            else
                                                                buyIntent.putExtra("urlWebview", banner.getUrl());
                                                            buyIntent.putExtra("titleWebview", banner.getHeader());
                                                            context.startActivity(buyIntent);
                                                        }
                                                    });
                                                }

                                                holder.bannerClose_below.setOnClickListener(new View.OnClickListener()
                                                {
                                                    @Override
                                                    public void onClick(View v)
                                                    {
                                                        trackReminder(banner, "closed");
                                                        tripItems.setBanner_record(tripItems.getBanner_record() == null ? banner.getTrack_id() : tripItems.getBanner_record() + "|" + banner.getTrack_id());
                                                        holder.lyBanner_below.setVisibility(View.GONE);
                                                        if (tripItems != null)
                                                        {
                                                            tripItems.setIs_reminder_below_closed(true);
                                                            tripItems.update();
                                                        }
                                                        mRecyclerView.getRecycledViewPool().clear();
                                                        notifyDataSetChanged();
                                                    }
                                                });
                                                // Only the first passing after-hotel banner is
                                                // shown.
                                                break;
                                            }
                                            else
                                            {
                                                // When a banner fails, this row is removed from the
                                                // showing set so the next row keeps its divider. A
                                                // later banner in the loop may still add it back
                                                // when shown.
                                                holder.lyBanner_below.setVisibility(View.GONE);
                                                showingBottomBannerItemId.remove(item.getItenServerId());
                                            }
                                        }
                                        else if ((posShowAfterHotelMTIR == -1 || posShowAfterHotelMTIR >= position) && banner.getCategory().equals("public_transport"))
                                        {
                                            // Public transport after a hotel needs the network, a
                                            // banner not yet closed, and a false result from
                                            // checkFlagLandTransportBelow for the hotel's country
                                            // code.
                                            if (AppUtils.isNetworkAvailable(context) && (tripItems.getBanner_record() == null || !tripItems.getBanner_record().contains(banner.getTrack_id())))
                                            {
                                                TripItemHotel tipHotel = dao.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(item.getItenServerId()))
                                                        .limit(1).unique();
                                                // A missing hotel record fails this check quietly
                                                // without hiding the slot. The slot stays hidden
                                                // from the reset at 1000.
                                                if (tipHotel != null && !checkFlagLandTransportBelow(position, tipHotel.getHotel_country_code()) && (item.getTripStatus().equals(TripStatus.ACTIVE) || item.getTripStatus().equals(TripStatus.FUTURE)) && !profileResidenceCountry.equals(tipHotel.getHotel_country()))
                                                {
                                                    banner.setLast_seen(DateUtil.getCurrentUnixTime());
                                                    dao.getMsigBannerDao().update(banner);
                                                    posShowAfterHotelMTIR = position;
                                                    holder.lyBanner_below.setVisibility(View.VISIBLE);
                                                    if (banner.getClient_id().equalsIgnoreCase("Travel_&_Leisure"))
                                                        refreshTNLUrl(banner.getTrack_id());
                                                    trackReminder(banner, "showed");
                                                    holder.msigLineAbove_below.setVisibility(View.VISIBLE);
                                                    holder.msigTitle_below.setText(banner.getHeader());
                                                    holder.msigSubTitle_below.setText(banner.getBody());
                                                    if (banner.getBody2() != null && !banner.getBody2().isEmpty())
                                                    {
                                                        holder.msigSubTitle_below.setText(banner.getBody() + "\n" + banner.getBody2());
                                                    }
                                                    if (position == getItemCount() - 1)
                                                    {
                                                        holder.msigLineBelow_below.setVisibility(View.INVISIBLE);
                                                    }
                                                    if (URLUtil.isValidUrl(banner.getLogo()))
                                                    {
                                                        Picasso.get().load(banner.getLogo()).fit().centerInside().into(holder.msigIcon_below);
                                                        holder.msigLineAbove_below.setVisibility(View.INVISIBLE);
                                                        holder.msigLineBelow_below.setVisibility(View.INVISIBLE);
                                                    }
                                                    else
                                                    {
                                                        holder.msigIcon_below.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_train));
                                                    }


                                                    banner.getDeal_id();
                                                    String[] idArray = banner.getDeals_id().isEmpty() ? new String[0] : banner.getDeals_id().split(",");//comma separated string to array

                                                    if (idArray.length != 0 && !banner.getIs_direct_url())
                                                    {
                                                        List<Deals> listDeals = new ArrayList<>();
                                                        for (String id : idArray)
                                                        {
                                                            Deals deals = dao.getDealsDao().queryBuilder().where(DealsDao.Properties.Id_server.eq(id)).limit(1).unique();
                                                            if (deals != null)
                                                                listDeals.add(deals);
                                                        }
                                                        holder.lyBanner_below.setOnClickListener(new View.OnClickListener()
                                                        {
                                                            @Override
                                                            public void onClick(View v)
                                                            {
                                                                trackReminder(banner, "clicked");
                                                                if (listDeals.size() > 1)
                                                                {
                                                                    openDealsCategoryPage(banner, tripItems);
                                                                }
                                                                else if (listDeals.size() == 1)
                                                                {
                                                                    openDealsPopup(banner, listDeals.get(0).getId_server(), tripItems);
                                                                }
                                                                else
                                                                {
                                                                    Intent buyIntent = new Intent(context, PageInAppWebviewV2.class);
                                                                    buyIntent.putExtra("urlWebview", banner.getUrl());
                                                                    buyIntent.putExtra("titleWebview", banner.getHeader());
                                                                    context.startActivity(buyIntent);
                                                                }
                                                            }
                                                        });
                                                    }
                                                    else
                                                    {
                                                        holder.lyBanner_below.setOnClickListener(new View.OnClickListener()
                                                        {
                                                            @Override
                                                            public void onClick(View v)
                                                            {
                                                                trackReminder(banner, "clicked");
                                                                Intent buyIntent = new Intent(context, PageInAppWebviewV2.class);
                                                                if (banner.getClient_id().equalsIgnoreCase("Travel_&_Leisure"))
                                                                    buyIntent.putExtra("urlWebview", AppPrefs.getTnlUrl());
                                                                else
                                                                    buyIntent.putExtra("urlWebview", banner.getUrl());
                                                                buyIntent.putExtra("titleWebview", banner.getHeader());
                                                                context.startActivity(buyIntent);
                                                            }
                                                        });
                                                    }

                                                    holder.bannerClose_below.setOnClickListener(new View.OnClickListener()
                                                    {
                                                        @Override
                                                        public void onClick(View v)
                                                        {
                                                            trackReminder(banner, "closed");
                                                            tripItems.setBanner_record(tripItems.getBanner_record() == null ? banner.getTrack_id() : tripItems.getBanner_record() + "|" + banner.getTrack_id());
                                                            holder.lyBanner_below.setVisibility(View.GONE);
                                                            if (tripItems != null)
                                                            {
                                                                tripItems.setIs_reminder_below_closed(true);
                                                                tripItems.update();
                                                            }
                                                            mRecyclerView.getRecycledViewPool().clear();
                                                            notifyDataSetChanged();
                                                        }
                                                    });
                                                    break;
                                                }
                                            }
                                            else
                                            {
                                                holder.lyBanner_below.setVisibility(View.GONE);
                                                showingBottomBannerItemId.remove(item.getItenServerId());
                                            }
                                        }
                                        else if ((posShowAfterHotelMTIR == -1 || posShowAfterHotelMTIR >= position) && banner.getCategory().equals("car_rental"))
                                        {
                                            // Car-rental banners after a hotel follow the same
                                            // gating, using checkCarRentalBelow instead of the
                                            // land-transport check.
                                            if (AppUtils.isNetworkAvailable(context) && (tripItems.getBanner_record() == null || !tripItems.getBanner_record().contains(banner.getTrack_id())))
                                            {
                                                TripItemHotel tipHotel = dao.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(item.getItenServerId()))
                                                        .limit(1).unique();
                                                // The car-rental banner also requires
                                                // checkCarRentalBelow to return false for the
                                                // hotel's country code.
                                                if (tipHotel != null && !checkCarRentalBelow(position, tipHotel.getHotel_country_code()) && (item.getTripStatus().equals(TripStatus.ACTIVE) || item.getTripStatus().equals(TripStatus.FUTURE)) && !profileResidenceCountry.equals(tipHotel.getHotel_country()))
                                                {
                                                    banner.setLast_seen(DateUtil.getCurrentUnixTime());
                                                    dao.getMsigBannerDao().update(banner);
                                                    posShowAfterHotelMTIR = position;
                                                    holder.lyBanner_below.setVisibility(View.VISIBLE);
                                                    if (banner.getClient_id().equalsIgnoreCase("Travel_&_Leisure"))
                                                        refreshTNLUrl(banner.getTrack_id());
                                                    trackReminder(banner, "showed");
                                                    holder.msigLineAbove_below.setVisibility(View.VISIBLE);
                                                    holder.msigTitle_below.setText(banner.getHeader());
                                                    holder.msigSubTitle_below.setText(banner.getBody());
                                                    if (banner.getBody2() != null && !banner.getBody2().isEmpty())
                                                    {
                                                        holder.msigSubTitle_below.setText(banner.getBody() + "\n" + banner.getBody2());
                                                    }
                                                    if (position == getItemCount() - 1)
                                                    {
                                                        holder.msigLineBelow_below.setVisibility(View.INVISIBLE);
                                                    }
                                                    if (URLUtil.isValidUrl(banner.getLogo()))
                                                    {
                                                        Picasso.get().load(banner.getLogo()).fit().centerInside().into(holder.msigIcon_below);
                                                        holder.msigLineAbove_below.setVisibility(View.INVISIBLE);
                                                        holder.msigLineBelow_below.setVisibility(View.INVISIBLE);
                                                    }
                                                    else
                                                    {
                                                        holder.msigIcon_below.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_carrental));
                                                    }


                                                    banner.getDeal_id();
                                                    String[] idArray = banner.getDeals_id().isEmpty() ? new String[0] : banner.getDeals_id().split(",");//comma separated string to array

                                                    if (idArray.length != 0 && !banner.getIs_direct_url())
                                                    {
                                                        List<Deals> listDeals = new ArrayList<>();
                                                        for (String id : idArray)
                                                        {
                                                            Deals deals = dao.getDealsDao().queryBuilder().where(DealsDao.Properties.Id_server.eq(id)).limit(1).unique();
                                                            if (deals != null)
                                                                listDeals.add(deals);
                                                        }
                                                        holder.lyBanner_below.setOnClickListener(new View.OnClickListener()
                                                        {
                                                            @Override
                                                            public void onClick(View v)
                                                            {
                                                                trackReminder(banner, "clicked");
                                                                if (listDeals.size() > 1)
                                                                {
                                                                    openDealsCategoryPage(banner, tripItems);
                                                                }
                                                                else if (listDeals.size() == 1)
                                                                {
                                                                    openDealsPopup(banner, listDeals.get(0).getId_server(), tripItems);
                                                                }
                                                                else
                                                                {
                                                                    Intent buyIntent = new Intent(context, PageInAppWebviewV2.class);
                                                                    buyIntent.putExtra("urlWebview", banner.getUrl());
                                                                    buyIntent.putExtra("titleWebview", banner.getHeader());
                                                                    context.startActivity(buyIntent);
                                                                }
                                                            }
                                                        });
                                                    }
                                                    else
                                                    {
                                                        holder.lyBanner_below.setOnClickListener(new View.OnClickListener()
                                                        {
                                                            @Override
                                                            public void onClick(View v)
                                                            {
                                                                trackReminder(banner, "clicked");
                                                                Intent buyIntent = new Intent(context, PageInAppWebviewV2.class);
                                                                if (banner.getClient_id().equalsIgnoreCase("Travel_&_Leisure"))
                                                                    buyIntent.putExtra("urlWebview", AppPrefs.getTnlUrl());
                                                                else
                                                                    buyIntent.putExtra("urlWebview", banner.getUrl());
                                                                buyIntent.putExtra("titleWebview", banner.getHeader());
                                                                context.startActivity(buyIntent);
                                                            }
                                                        });
                                                    }

                                                    holder.bannerClose_below.setOnClickListener(new View.OnClickListener()
                                                    {
                                                        @Override
                                                        public void onClick(View v)
                                                        {
                                                            trackReminder(banner, "closed");
                                                            tripItems.setBanner_record(tripItems.getBanner_record() == null ? banner.getTrack_id() : tripItems.getBanner_record() + "|" + banner.getTrack_id());
                                                            holder.lyBanner_below.setVisibility(View.GONE);
                                                            if (tripItems != null)
                                                            {
                                                                tripItems.setIs_reminder_below_closed(true);
                                                                tripItems.update();
                                                            }
                                                            mRecyclerView.getRecycledViewPool().clear();
                                                            notifyDataSetChanged();
                                                        }
                                                    });
                                                    break;
                                                }
                                            }
                                            else
                                            {
                                                holder.lyBanner_below.setVisibility(View.GONE);
                                                showingBottomBannerItemId.remove(item.getItenServerId());
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    }
                    // falls through: the check-in shares the hidden state and date handling of the check-out
                case HOTEL_CO:
                    // This runs for check-in rows as well, through the fall-through. Only a row
                    // recorded as hidden collapses; an unmerged check-out still shows.
                    if (hiddenPositions.contains(position))
                    {
                        // Both GONE and a 0x0 layout are needed. GONE alone would still leave the
                        // row holding its layout params from an earlier bind.
                        holder.root.setVisibility(View.GONE);
                        holder.root.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                    }
                    else
                        holder.lblDate.setText(DateUtil.formatItemDate(item.getItenDate()));
                    break;
                // Point-of-interest rows can show only a public-transport banner above them.
                case POI:
                    holder.lyBanner_above.setVisibility(View.GONE);
                    if (GuestHelper.isAvailable())
                    {
                        if (tripItems != null)
                        {
                            List<MsigBanner> msigBannerList = dao.getMsigBannerDao().queryBuilder()
                                    .where(MsigBannerDao.Properties.Position.eq("before_sightseeing"))
                                    .orderRaw("T." + "'PRIORITY' ASC," + "T." + "'LAST_SEEN' ASC")
                                    .list();
                            if (msigBannerList.size() > 0)
                            {
                                for (final MsigBanner banner : msigBannerList)
                                {
                                    if (banner != null)
                                    {
                                        // The before-sightseeing slot uses an exact position
                                        // match, like the before-hotel slot.
                                        if ((posShowBeforePOIMTIR == -1 || posShowBeforePOIMTIR == position) && banner.getCategory().equals("public_transport"))
                                        {
                                            if (tripItems.getBanner_record() == null || !tripItems.getBanner_record().contains(banner.getTrack_id()))
                                            {
                                                TripItemPoi tipPOI = dao.getTripItemPoiDao().queryBuilder().where(TripItemPoiDao.Properties.Id_server.eq(item.getItenServerId()))
                                                        .limit(1).unique();
                                                if (tipPOI != null)
                                                {
                                                    // The point of interest's country code goes to
                                                    // checkFlagLandTransportAbove, and its country name
                                                    // is compared with the residence country.
                                                    if (AppUtils.isNetworkAvailable(context) && !checkFlagLandTransportAbove(position, tipPOI.getTipoi_address_country_code()) && (item.getTripStatus().equals(TripStatus.ACTIVE) || item.getTripStatus().equals(TripStatus.FUTURE)) && !profileResidenceCountry.equals(tipPOI.getTipoi_address_country()))
                                                    {
                                                        banner.setLast_seen(DateUtil.getCurrentUnixTime());
                                                        dao.getMsigBannerDao().update(banner);
                                                        posShowBeforePOIMTIR = position;
                                                        holder.lyBanner_above.setVisibility(View.VISIBLE);
                                                        if (banner.getClient_id().equalsIgnoreCase("Travel_&_Leisure"))
                                                            refreshTNLUrl(banner.getTrack_id());
                                                        trackReminder(banner, "showed");
                                                        holder.msigTitle_above.setText(banner.getHeader());
                                                        holder.msigSubTitle_above.setText(banner.getBody());
                                                        if (banner.getBody2() != null && !banner.getBody2().isEmpty())
                                                        {
                                                            holder.msigSubTitle_above.setText(banner.getBody() + "\n" + banner.getBody2());
                                                        }

                                                        if (position == 0 && removeTopLine)
                                                        {
                                                            holder.msigLineAbove_above.setVisibility(View.INVISIBLE);
                                                        }
                                                        if (URLUtil.isValidUrl(banner.getLogo()))
                                                        {
                                                            Picasso.get().load(banner.getLogo()).fit().centerInside().into(holder.msigIcon_above);
                                                            holder.msigLineAbove_above.setVisibility(View.INVISIBLE);
                                                            holder.msigLineBelow_above.setVisibility(View.INVISIBLE);
                                                        }
                                                        else
                                                        {
                                                            holder.msigIcon_above.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_train));
                                                        }


                                                        banner.getDeal_id();
                                                        String[] idArray = banner.getDeals_id().isEmpty() ? new String[0] : banner.getDeals_id().split(",");//comma separated string to array

                                                        if (idArray.length != 0 && !banner.getIs_direct_url())
                                                        {
                                                            List<Deals> listDeals = new ArrayList<>();
                                                            for (String id : idArray)
                                                            {
                                                                Deals deals = dao.getDealsDao().queryBuilder().where(DealsDao.Properties.Id_server.eq(id)).limit(1).unique();
                                                                if (deals != null)
                                                                    listDeals.add(deals);
                                                            }
                                                            holder.lyBanner_above.setOnClickListener(new View.OnClickListener()
                                                            {
                                                                @Override
                                                                public void onClick(View v)
                                                                {
                                                                    trackReminder(banner, "clicked");
                                                                    if (listDeals.size() > 1)
                                                                    {
                                                                        openDealsCategoryPage(banner, tripItems);
                                                                    }
                                                                    else if (listDeals.size() == 1)
                                                                    {
                                                                        openDealsPopup(banner, listDeals.get(0).getId_server(), tripItems);
                                                                    }
                                                                    else
                                                                    {
                                                                        Intent buyIntent = new Intent(context, PageInAppWebviewV2.class);
                                                                        buyIntent.putExtra("urlWebview", banner.getUrl());
                                                                        buyIntent.putExtra("titleWebview", banner.getHeader());
                                                                        context.startActivity(buyIntent);
                                                                    }
                                                                }
                                                            });
                                                        }
                                                        else
                                                        {
                                                            holder.lyBanner_above.setOnClickListener(new View.OnClickListener()
                                                            {
                                                                @Override
                                                                public void onClick(View v)
                                                                {
                                                                    trackReminder(banner, "clicked");
                                                                    Intent buyIntent = new Intent(context, PageInAppWebviewV2.class);
                                                                    if (banner.getClient_id().equalsIgnoreCase("Travel_&_Leisure"))
                                                                        buyIntent.putExtra("urlWebview", AppPrefs.getTnlUrl());
                                                                    else
                                                                        buyIntent.putExtra("urlWebview", banner.getUrl());
                                                                    buyIntent.putExtra("titleWebview", banner.getHeader());
                                                                    context.startActivity(buyIntent);
                                                                }
                                                            });
                                                        }


                                                        holder.bannerClose_above.setOnClickListener(new View.OnClickListener()
                                                        {
                                                            @Override
                                                            public void onClick(View v)
                                                            {
                                                                trackReminder(banner, "closed");
                                                                tripItems.setBanner_record(tripItems.getBanner_record() == null ? banner.getTrack_id() : tripItems.getBanner_record() + "|" + banner.getTrack_id());
                                                                holder.lyBanner_above.setVisibility(View.GONE);
                                                                if (tripItems != null)
                                                                {
                                                                    tripItems.setIs_reminder_above_closed(true);
                                                                    tripItems.update();
                                                                }
                                                                mRecyclerView.getRecycledViewPool().clear();
                                                                notifyDataSetChanged();
                                                            }
                                                        });
                                                        // One above-banner per point-of-interest row.
                                                        break;
                                                    }
                                                    else
                                                    {
                                                        holder.lyBanner_above.setVisibility(View.GONE);
                                                    }
                                                }
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }

                    break;
                // default sits in the middle of the switch. It still runs only for types without
                // their own case label, and its break keeps it from running into the homestay
                // cases.
                default:
                    if (GuestHelper.isAvailable())
                    {
                        // A row whose below reminder was closed is skipped entirely. A null flag
                        // counts as not closed.
                        if (tripItems != null && (tripItems.getIs_reminder_below_closed() == null || !tripItems.getIs_reminder_below_closed()))//if not closed
                        {
                            // A hotel in the trip, as left in isHotelItemFound by checkFlag,
                            // suppresses the after-upcoming banner.
                            if (!isHotelItemFound && (item.getTripStatus().equals(TripStatus.ACTIVE) || item.getTripStatus().equals(TripStatus.FUTURE)))
                            {

                                ItemType cat = item.getItenType();
                                // Each type supplies the country where the traveller ends up. If
                                // the type is unknown or the record is missing, the value stays
                                // empty and no banner is shown.
                                String checkHotelCountry = "";
                                switch (cat)
                                {
                                    case RESTAURANT:
                                        TripItemRestaurant tripItemRestaurant = dao.getTripItemRestaurantDao().queryBuilder().where(TripItemRestaurantDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                                        if (tripItemRestaurant != null)
                                            checkHotelCountry = tripItemRestaurant.getRest_address_country();
                                        break;
                                    case TRAIN:
                                        TripItemTrain tripItemTrain = dao.getTripItemTrainDao().queryBuilder().where(TripItemTrainDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                                        if (tripItemTrain != null)
                                            checkHotelCountry = tripItemTrain.getTrain_arrival_country();
                                        break;

                                    case APPOINTMENT:
                                        TripItemMeeting tripItemMeeting = dao.getTripItemMeetingDao().queryBuilder().where(TripItemMeetingDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                                        if (tripItemMeeting != null)
                                            checkHotelCountry = tripItemMeeting.getMeeting_location_country();
                                        break;

                                    case EVENT:
                                        TripItemEvent tipEvent = dao.getTripItemEventDao().queryBuilder().where(TripItemEventDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                                        if (tipEvent != null)
                                            checkHotelCountry = tipEvent.getEvent_address_country();
                                        break;
                                    case SPORT_EVENT:
                                        TripItemSport tipSport = dao.getTripItemSportDao().queryBuilder().where(TripItemSportDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                                        if (tipSport != null)
                                            checkHotelCountry = tipSport.getSport_address_country();
                                        break;
                                    case POI:
                                        TripItemPoi tipPoi = dao.getTripItemPoiDao().queryBuilder().where(TripItemPoiDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                                        if (tipPoi != null)
                                            checkHotelCountry = tipPoi.getTipoi_address_country();
                                        break;
                                    case LAND_TRANS:
                                        TripItemLandTrans tipLandTrans = dao.getTripItemLandTransDao().queryBuilder().where(TripItemLandTransDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                                        if (tipLandTrans != null)
                                            checkHotelCountry = tipLandTrans.getLandtrans_dropoff_country();
                                        break;
                                    case CRUISE:
                                        TripItemCruise tipCruise = dao.getTripItemCruiseDao().queryBuilder().where(TripItemCruiseDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                                        if (tipCruise != null)
                                            checkHotelCountry = tipCruise.getCruise_arrival_country();
                                        break;
                                    case FERRY:
                                        TripItemFerry tipFerry = dao.getTripItemFerryDao().queryBuilder().where(TripItemFerryDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                                        if (tipFerry != null)
                                            checkHotelCountry = tipFerry.getFerry_arrival_country();
                                        break;
                                    case COACH:
                                        TripItemCoach tipCoach = dao.getTripItemCoachDao().queryBuilder().where(TripItemCoachDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                                        if (tipCoach != null)
                                            checkHotelCountry = tipCoach.getCoach_arrival_country();
                                        break;

                                    // All three car-rental types use the drop-off country,
                                    // including a pick-up row.
                                    case CAR_RENTAL:
                                    case CAR_RENTAL_DROPOFF:
                                    case CAR_RENTAL_PICKUP:
                                        TripItemCarRental tipCarRental = dao.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                                        if (tipCarRental != null)
                                            checkHotelCountry = tipCarRental.getCarrental_dropoff_country();
                                        break;
                                    default:
                                        break;
                                }
                                // The banner needs a network, a free or earlier slot, a non-empty
                                // country outside the residence country, and a country different
                                // from the last bannered country. lastItemCountry must be non-null
                                // when this runs.
                                if (AppUtils.isNetworkAvailable(context) && (posShowAfterUpcomingMTIR == -1 || posShowAfterUpcomingMTIR >= position) && !checkHotelCountry.isEmpty() && !profileResidenceCountry.equals(checkHotelCountry) && !lastItemCountry.equals(checkHotelCountry))
                                {
                                    // Only one after_upcoming banner is read. There is no priority
                                    // ordering as in the other slots.
                                    final MsigBanner banner = dao.getMsigBannerDao().queryBuilder().where(MsigBannerDao.Properties.Position.eq("after_upcoming")).limit(1).unique();
                                    if (banner != null)
                                    {
                                        // A banner already closed on this row is only dropped from
                                        // the showing set; nothing else changes.
                                        if (tripItems.getBanner_record() != null && tripItems.getBanner_record().contains(banner.getTrack_id()))
                                        {
                                            showingBottomBannerItemId.remove(item.getItenServerId());//closed, so remove from showing bottom banner
                                        }
                                        else
                                        {
                                            // The country is recorded before the banner is shown,
                                            // so the next row in the same country is skipped.
                                            lastItemCountry = checkHotelCountry;
                                            banner.setLast_seen(DateUtil.getCurrentUnixTime());
                                            dao.getMsigBannerDao().update(banner);
                                            posShowAfterUpcomingMTIR = position;
                                            holder.lyBanner_below.setVisibility(View.VISIBLE);
                                            if (banner.getClient_id().equalsIgnoreCase("Travel_&_Leisure"))
                                                refreshTNLUrl(banner.getTrack_id());
                                            trackReminder(banner, "showed");
                                            holder.msigLineAbove_below.setVisibility(View.VISIBLE);
                                            holder.msigTitle_below.setText(banner.getHeader());
                                            holder.msigSubTitle_below.setText(banner.getBody());
                                            if (banner.getBody2() != null && !banner.getBody2().isEmpty())
                                            {
                                                holder.msigSubTitle_below.setText(banner.getBody() + "\n" + banner.getBody2());
                                            }
                                            if (position == getItemCount() - 1)
                                            {
                                                holder.msigLineBelow_below.setVisibility(View.INVISIBLE);
                                            }
                                            if (URLUtil.isValidUrl(banner.getLogo()))
                                            {
                                                Picasso.get().load(banner.getLogo()).fit().centerInside().into(holder.msigIcon_below);
                                                holder.msigLineAbove_below.setVisibility(View.INVISIBLE);
                                                holder.msigLineBelow_below.setVisibility(View.INVISIBLE);
                                            }
                                            else
                                            {
                                                holder.msigIcon_below.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_hotels));
                                            }

                                            banner.getDeal_id();
                                            String[] idArray = banner.getDeals_id().isEmpty() ? new String[0] : banner.getDeals_id().split(",");//comma separated string to array

                                            if (idArray.length != 0 && !banner.getIs_direct_url())
                                            {
                                                List<Deals> listDeals = new ArrayList<>();
                                                for (String id : idArray)
                                                {
                                                    Deals deals = dao.getDealsDao().queryBuilder().where(DealsDao.Properties.Id_server.eq(id)).limit(1).unique();
                                                    if (deals != null)
                                                        listDeals.add(deals);
                                                }
                                                holder.lyBanner_below.setOnClickListener(new View.OnClickListener()
                                                {
                                                    @Override
                                                    public void onClick(View v)
                                                    {
                                                        trackReminder(banner, "clicked");
                                                        if (listDeals.size() > 1)
                                                        {
                                                            openDealsCategoryPage(banner, tripItems);
                                                        }
                                                        else if (listDeals.size() == 1)
                                                        {
                                                            openDealsPopup(banner, listDeals.get(0).getId_server(), tripItems);
                                                        }
                                                        else
                                                        {
                                                            Intent buyIntent = new Intent(context, PageInAppWebviewV2.class);
                                                            buyIntent.putExtra("urlWebview", banner.getUrl());
                                                            buyIntent.putExtra("titleWebview", banner.getHeader());
                                                            context.startActivity(buyIntent);
                                                        }
                                                    }
                                                });
                                            }
                                            else
                                            {
                                                holder.lyBanner_below.setOnClickListener(new View.OnClickListener()
                                                {
                                                    @Override
                                                    public void onClick(View v)
                                                    {
                                                        trackReminder(banner, "clicked");
                                                        Intent buyIntent = new Intent(context, PageInAppWebviewV2.class);
                                                        if (banner.getClient_id().equalsIgnoreCase("Travel_&_Leisure"))
                                                            buyIntent.putExtra("urlWebview", AppPrefs.getTnlUrl());
                                                        else
                                                            buyIntent.putExtra("urlWebview", banner.getUrl());
                                                        buyIntent.putExtra("titleWebview", banner.getHeader());
                                                        context.startActivity(buyIntent);
                                                    }
                                                });
                                            }
                                            holder.bannerClose_below.setOnClickListener(new View.OnClickListener()
                                            {
                                                @Override
                                                public void onClick(View v)
                                                {
                                                    trackReminder(banner, "closed");
                                                    tripItems.setBanner_record(tripItems.getBanner_record() == null ? banner.getTrack_id() : tripItems.getBanner_record() + "|" + banner.getTrack_id());
                                                    holder.lyBanner_below.setVisibility(View.GONE);
                                                    if (tripItems != null)
                                                    {
                                                        tripItems.setIs_reminder_below_closed(true);
                                                        tripItems.update();
                                                    }
                                                    mRecyclerView.getRecycledViewPool().clear();
                                                    notifyDataSetChanged();
                                                }
                                            });
                                        }
                                    }
                                }
                                else
                                    holder.lyBanner_below.setVisibility(View.GONE);
                            }
                            else
                                holder.lyBanner_below.setVisibility(View.GONE);
                        }
                    }
                    break;
                // Homestays merge with their check-out in the same way as hotels, with the same
                // hiding rules.
                case HOMESTAY:
                case HOMESTAY_CI:
                    // Pairing needs a next row; the last row never merges.
                    if (position != listData.size() - 1)
                    {
                        if (getItem(position + 1).getItenType().equals(ItemType.HOMESTAY_CO))
                        {
                            mergeHomestayCIAndCO = true;
                            int position2 = position + 1;
                            if (position2 >= listData.size())
                            {
                                if (!hiddenPositions.contains(position))
                                    hiddenPositions.add(position);

                            }
                            else
                            {
                                if (!hiddenPositions.contains(position2))
                                    hiddenPositions.add(position2);

                            }
                            TripItems tripItems2 = dao.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(getItem(position2).getItenServerId())).limit(1).unique();
                            if (tripItems2 != null)
                                item.setTripStatus(TripStatus.getTripStatusUtc(tripItems.getUtc_start_date_new().getTime(), tripItems2.getUtc_start_date_new().getTime()));
                        }
                    }

                    // Unlike the hotel case, the above-banner is not hidden first here. The reset
                    // at the top of the method covers it.
                    if (GuestHelper.isAvailable())
                    {
                        if (tripItems != null)
                        {
                            List<MsigBanner> msigBannerList = dao.getMsigBannerDao().queryBuilder()
                                    .where(MsigBannerDao.Properties.Position.eq("before_hotel"))
                                    .orderRaw("T." + "'PRIORITY' ASC," + "T." + "'LAST_SEEN' ASC")
                                    .list();
                            if (msigBannerList.size() > 0)
                            {
                                for (final MsigBanner banner : msigBannerList)
                                {
                                    if (banner != null)
                                    {
                                        if ((posShowBeforeHotelMTIR == -1 || posShowBeforeHotelMTIR == position) && banner.getCategory().equals("flights"))
                                        {
                                            if (tripItems.getBanner_record() == null || !tripItems.getBanner_record().contains(banner.getTrack_id()))
                                            {
                                                TripItemHomestay tipHomestay = dao.getTripItemHomestayDao().queryBuilder().where(TripItemHomestayDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                                                if (tipHomestay != null)
                                                {
                                                    // A flight banner before a homestay needs
                                                    // checkFlagFlight(position) to return false and the
                                                    // homestay to be outside the residence country.
                                                    if (AppUtils.isNetworkAvailable(context) && !checkFlagFlight(position) && (item.getTripStatus().equals(TripStatus.ACTIVE) || item.getTripStatus().equals(TripStatus.FUTURE)) && !profileResidenceCountry.equals(tipHomestay.getHomestay_address_country()))
                                                    {
                                                        banner.setLast_seen(DateUtil.getCurrentUnixTime());
                                                        dao.getMsigBannerDao().update(banner);
                                                        posShowBeforeHotelMTIR = position;
                                                        holder.lyBanner_above.setVisibility(View.VISIBLE);
                                                        if (banner.getClient_id().equalsIgnoreCase("Travel_&_Leisure"))
                                                            refreshTNLUrl(banner.getTrack_id());
                                                        trackReminder(banner, "showed");
                                                        holder.msigTitle_above.setText(banner.getHeader());
                                                        holder.msigSubTitle_above.setText(banner.getBody());
                                                        if (banner.getBody2() != null && !banner.getBody2().isEmpty())
                                                        {
                                                            holder.msigSubTitle_above.setText(banner.getBody() + "\n" + banner.getBody2());
                                                        }

                                                        if (position == 0 && removeTopLine)
                                                        {
                                                            holder.msigLineAbove_above.setVisibility(View.INVISIBLE);
                                                        }
                                                        if (URLUtil.isValidUrl(banner.getLogo()))
                                                        {
                                                            Picasso.get().load(banner.getLogo()).fit().centerInside().into(holder.msigIcon_above);
                                                            holder.msigLineAbove_above.setVisibility(View.INVISIBLE);
                                                            holder.msigLineBelow_above.setVisibility(View.INVISIBLE);
                                                        }
                                                        else
                                                        {
                                                            holder.msigIcon_above.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_flight));
                                                        }

                                                        banner.getDeal_id();
                                                        String[] idArray = banner.getDeals_id().isEmpty() ? new String[0] : banner.getDeals_id().split(",");//comma separated string to array

                                                        if (idArray.length != 0 && !banner.getIs_direct_url())
                                                        {
                                                            List<Deals> listDeals = new ArrayList<>();
                                                            for (String id : idArray)
                                                            {
                                                                Deals deals = dao.getDealsDao().queryBuilder().where(DealsDao.Properties.Id_server.eq(id)).limit(1).unique();
                                                                if (deals != null)
                                                                    listDeals.add(deals);
                                                            }
                                                            holder.lyBanner_above.setOnClickListener(new View.OnClickListener()
                                                            {
                                                                @Override
                                                                public void onClick(View v)
                                                                {
                                                                    trackReminder(banner, "clicked");
                                                                    if (listDeals.size() > 1)
                                                                    {
                                                                        openDealsCategoryPage(banner, tripItems);
                                                                    }
                                                                    else if (listDeals.size() == 1)
                                                                    {
                                                                        openDealsPopup(banner, listDeals.get(0).getId_server(), tripItems);
                                                                    }
                                                                    else
                                                                    {
                                                                        Intent buyIntent = new Intent(context, PageInAppWebviewV2.class);
                                                                        buyIntent.putExtra("urlWebview", banner.getUrl());
                                                                        buyIntent.putExtra("titleWebview", banner.getHeader());
                                                                        context.startActivity(buyIntent);
                                                                    }
                                                                }
                                                            });
                                                        }
                                                        else
                                                        {
                                                            holder.lyBanner_above.setOnClickListener(new View.OnClickListener()
                                                            {
                                                                @Override
                                                                public void onClick(View v)
                                                                {
                                                                    trackReminder(banner, "clicked");
                                                                    Intent buyIntent = new Intent(context, PageInAppWebviewV2.class);
                                                                    if (banner.getClient_id().equalsIgnoreCase("Travel_&_Leisure"))
                                                                        buyIntent.putExtra("urlWebview", AppPrefs.getTnlUrl());
                                                                    else
                                                                        buyIntent.putExtra("urlWebview", banner.getUrl());
                                                                    buyIntent.putExtra("titleWebview", banner.getHeader());
                                                                    context.startActivity(buyIntent);
                                                                }
                                                            });
                                                        }

                                                        holder.bannerClose_above.setOnClickListener(new View.OnClickListener()
                                                        {
                                                            @Override
                                                            public void onClick(View v)
                                                            {
                                                                trackReminder(banner, "closed");
                                                                tripItems.setBanner_record(tripItems.getBanner_record() == null ? banner.getTrack_id() : tripItems.getBanner_record() + "|" + banner.getTrack_id());
                                                                holder.lyBanner_above.setVisibility(View.GONE);
                                                                if (tripItems != null)
                                                                {
                                                                    tripItems.setIs_reminder_above_closed(true);
                                                                    tripItems.update();
                                                                }
                                                                mRecyclerView.getRecycledViewPool().clear();
                                                                notifyDataSetChanged();
                                                            }
                                                        });
                                                        break;
                                                    }
                                                    else
                                                    {
                                                        holder.lyBanner_above.setVisibility(View.GONE);
                                                    }
                                                }
                                            }
                                        }
                                        else if ((posShowBeforeHotelMTIR == -1 || posShowBeforeHotelMTIR == position) && banner.getCategory().equals("public_transport"))
                                        {
                                            if (tripItems.getBanner_record() == null || !tripItems.getBanner_record().contains(banner.getTrack_id()))
                                            {
                                                TripItemHomestay tipHomestay = dao.getTripItemHomestayDao().queryBuilder().where(TripItemHomestayDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                                                if (tipHomestay != null)
                                                {
                                                    // The homestay's country code goes to
                                                    // checkFlagLandTransportAbove for the
                                                    // public-transport banner.
                                                    if (AppUtils.isNetworkAvailable(context) && !checkFlagLandTransportAbove(position, tipHomestay.getHomestay_address_country_code()) && (item.getTripStatus().equals(TripStatus.ACTIVE) || item.getTripStatus().equals(TripStatus.FUTURE)) && !profileResidenceCountry.equals(tipHomestay.getHomestay_address_country()))
                                                    {
                                                        banner.setLast_seen(DateUtil.getCurrentUnixTime());
                                                        dao.getMsigBannerDao().update(banner);
                                                        posShowBeforeHotelMTIR = position;
                                                        holder.lyBanner_above.setVisibility(View.VISIBLE);
                                                        if (banner.getClient_id().equalsIgnoreCase("Travel_&_Leisure"))
                                                            refreshTNLUrl(banner.getTrack_id());
                                                        trackReminder(banner, "showed");
                                                        holder.msigTitle_above.setText(banner.getHeader());
                                                        holder.msigSubTitle_above.setText(banner.getBody());
                                                        if (banner.getBody2() != null && !banner.getBody2().isEmpty())
                                                        {
                                                            holder.msigSubTitle_above.setText(banner.getBody() + "\n" + banner.getBody2());
                                                        }

                                                        if (position == 0 && removeTopLine)
                                                        {
                                                            holder.msigLineAbove_above.setVisibility(View.INVISIBLE);
                                                        }
                                                        if (URLUtil.isValidUrl(banner.getLogo()))
                                                        {
                                                            Picasso.get().load(banner.getLogo()).fit().centerInside().into(holder.msigIcon_above);
                                                            holder.msigLineAbove_above.setVisibility(View.INVISIBLE);
                                                            holder.msigLineBelow_above.setVisibility(View.INVISIBLE);
                                                        }
                                                        else
                                                        {
                                                            holder.msigIcon_above.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_train));
                                                        }

                                                        banner.getDeal_id();
                                                        String[] idArray = banner.getDeals_id().isEmpty() ? new String[0] : banner.getDeals_id().split(",");//comma separated string to array

                                                        if (idArray.length != 0 && !banner.getIs_direct_url())
                                                        {
                                                            List<Deals> listDeals = new ArrayList<>();
                                                            for (String id : idArray)
                                                            {
                                                                Deals deals = dao.getDealsDao().queryBuilder().where(DealsDao.Properties.Id_server.eq(id)).limit(1).unique();
                                                                if (deals != null)
                                                                    listDeals.add(deals);
                                                            }
                                                            holder.lyBanner_above.setOnClickListener(new View.OnClickListener()
                                                            {
                                                                @Override
                                                                public void onClick(View v)
                                                                {
                                                                    trackReminder(banner, "clicked");
                                                                    if (listDeals.size() > 1)
                                                                    {
                                                                        openDealsCategoryPage(banner, tripItems);
                                                                    }
                                                                    else if (listDeals.size() == 1)
                                                                    {
                                                                        openDealsPopup(banner, listDeals.get(0).getId_server(), tripItems);
                                                                    }
                                                                    else
                                                                    {
                                                                        Intent buyIntent = new Intent(context, PageInAppWebviewV2.class);
                                                                        buyIntent.putExtra("urlWebview", banner.getUrl());
                                                                        buyIntent.putExtra("titleWebview", banner.getHeader());
                                                                        context.startActivity(buyIntent);
                                                                    }
                                                                }
                                                            });
                                                        }
                                                        else
                                                        {
                                                            holder.lyBanner_above.setOnClickListener(new View.OnClickListener()
                                                            {
                                                                @Override
                                                                public void onClick(View v)
                                                                {
                                                                    trackReminder(banner, "clicked");
                                                                    Intent buyIntent = new Intent(context, PageInAppWebviewV2.class);
                                                                    if (banner.getClient_id().equalsIgnoreCase("Travel_&_Leisure"))
                                                                        buyIntent.putExtra("urlWebview", AppPrefs.getTnlUrl());
                                                                    else
                                                                        buyIntent.putExtra("urlWebview", banner.getUrl());
                                                                    buyIntent.putExtra("titleWebview", banner.getHeader());
                                                                    context.startActivity(buyIntent);
                                                                }
                                                            });
                                                        }

                                                        holder.bannerClose_above.setOnClickListener(new View.OnClickListener()
                                                        {
                                                            @Override
                                                            public void onClick(View v)
                                                            {
                                                                trackReminder(banner, "closed");
                                                                tripItems.setBanner_record(tripItems.getBanner_record() == null ? banner.getTrack_id() : tripItems.getBanner_record() + "|" + banner.getTrack_id());
                                                                holder.lyBanner_above.setVisibility(View.GONE);
                                                                if (tripItems != null)
                                                                {
                                                                    tripItems.setIs_reminder_above_closed(true);
                                                                    tripItems.update();
                                                                }
                                                                mRecyclerView.getRecycledViewPool().clear();
                                                                notifyDataSetChanged();
                                                            }
                                                        });
                                                        break;
                                                    }
                                                    else
                                                    {
                                                        holder.lyBanner_above.setVisibility(View.GONE);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // The homestay below-banner requires a network for the whole block, not check
                    // by check.
                    holder.lyBanner_below.setVisibility(View.GONE);
                    if (AppUtils.isNetworkAvailable(context) && GuestHelper.isAvailable())
                    {
                        if (tripItems != null)
                        {
                            List<MsigBanner> msigBannerList = dao.getMsigBannerDao().queryBuilder()
                                    .where(MsigBannerDao.Properties.Position.eq("after_hotel"))
                                    .orderRaw("T." + "'PRIORITY' ASC," + "T." + "'LAST_SEEN' ASC")
                                    .list();
                            if (msigBannerList.size() > 0)
                            {
                                for (final MsigBanner banner : msigBannerList)
                                {
                                    if (banner != null)
                                    {
                                        // Sightseeing after a homestay has no country check, as in
                                        // the hotel branch.
                                        if ((posShowAfterHotelMTIR == -1 || posShowAfterHotelMTIR >= position) && (item.getTripStatus().equals(TripStatus.ACTIVE) || item.getTripStatus().equals(TripStatus.FUTURE)) && banner.getCategory().equals("sightseeing"))
                                        {
                                            // A closed sightseeing banner only leaves the showing
                                            // set. The slot stays hidden from 2011.
                                            if (tripItems.getBanner_record() != null && tripItems.getBanner_record().contains(banner.getTrack_id()))
                                            {
                                                showingBottomBannerItemId.remove(item.getItenServerId());
                                            }
                                            else
                                            {
                                                banner.setLast_seen(DateUtil.getCurrentUnixTime());
                                                dao.getMsigBannerDao().update(banner);
                                                posShowAfterHotelMTIR = position;
                                                holder.lyBanner_below.setVisibility(View.VISIBLE);
                                                if (banner.getClient_id().equalsIgnoreCase("Travel_&_Leisure"))
                                                    refreshTNLUrl(banner.getTrack_id());
                                                trackReminder(banner, "showed");
                                                holder.msigLineAbove_below.setVisibility(View.VISIBLE);
                                                holder.msigTitle_below.setText(banner.getHeader());
                                                holder.msigSubTitle_below.setText(banner.getBody());
                                                if (banner.getBody2() != null && !banner.getBody2().isEmpty())
                                                {
                                                    holder.msigSubTitle_below.setText(banner.getBody() + "\n" + banner.getBody2());
                                                }
                                                if (position == getItemCount() - 1)
                                                {
                                                    holder.msigLineBelow_below.setVisibility(View.INVISIBLE);
                                                }
                                                if (URLUtil.isValidUrl(banner.getLogo()))
                                                {
                                                    Picasso.get().load(banner.getLogo()).fit().centerInside().into(holder.msigIcon_below);
                                                    holder.msigLineAbove_below.setVisibility(View.INVISIBLE);
                                                    holder.msigLineBelow_below.setVisibility(View.INVISIBLE);
                                                }
                                                else
                                                {
                                                    holder.msigIcon_below.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_poi));
                                                }

                                                banner.getDeal_id();
                                                String[] idArray = banner.getDeals_id().isEmpty() ? new String[0] : banner.getDeals_id().split(",");//comma separated string to array

                                                if (idArray.length != 0 && !banner.getIs_direct_url())
                                                {
                                                    List<Deals> listDeals = new ArrayList<>();
                                                    for (String id : idArray)
                                                    {
                                                        Deals deals = dao.getDealsDao().queryBuilder().where(DealsDao.Properties.Id_server.eq(id)).limit(1).unique();
                                                        if (deals != null)
                                                            listDeals.add(deals);
                                                    }
                                                    holder.lyBanner_below.setOnClickListener(new View.OnClickListener()
                                                    {
                                                        @Override
                                                        public void onClick(View v)
                                                        {
                                                            trackReminder(banner, "clicked");
                                                            if (listDeals.size() > 1)
                                                            {
                                                                openDealsCategoryPage(banner, tripItems);
                                                            }
                                                            else if (listDeals.size() == 1)
                                                            {
                                                                openDealsPopup(banner, listDeals.get(0).getId_server(), tripItems);
                                                            }
                                                            else
                                                            {
                                                                Intent buyIntent = new Intent(context, PageInAppWebviewV2.class);
                                                                buyIntent.putExtra("urlWebview", banner.getUrl());
                                                                buyIntent.putExtra("titleWebview", banner.getHeader());
                                                                context.startActivity(buyIntent);
                                                            }
                                                        }
                                                    });
                                                }
                                                else
                                                {
                                                    holder.lyBanner_below.setOnClickListener(new View.OnClickListener()
                                                    {
                                                        @Override
                                                        public void onClick(View v)
                                                        {
                                                            trackReminder(banner, "clicked");
                                                            Intent buyIntent = new Intent(context, PageInAppWebviewV2.class);
                                                            if (banner.getClient_id().equalsIgnoreCase("Travel_&_Leisure"))
                                                                buyIntent.putExtra("urlWebview", AppPrefs.getTnlUrl());
                                                            else
                                                                buyIntent.putExtra("urlWebview", banner.getUrl());
                                                            buyIntent.putExtra("titleWebview", banner.getHeader());
                                                            context.startActivity(buyIntent);
                                                        }
                                                    });
                                                }

                                                holder.bannerClose_below.setOnClickListener(new View.OnClickListener()
                                                {
                                                    @Override
                                                    public void onClick(View v)
                                                    {
                                                        trackReminder(banner, "closed");
                                                        tripItems.setBanner_record(tripItems.getBanner_record() == null ? banner.getTrack_id() : tripItems.getBanner_record() + "|" + banner.getTrack_id());
                                                        holder.lyBanner_below.setVisibility(View.GONE);
                                                        if (tripItems != null)
                                                        {
                                                            tripItems.setIs_reminder_below_closed(true);
                                                            tripItems.update();
                                                        }
                                                        mRecyclerView.getRecycledViewPool().clear();
                                                        notifyDataSetChanged();
                                                    }
                                                });
                                                break;
                                            }
                                        }
                                        else if ((posShowAfterHotelMTIR == -1 || posShowAfterHotelMTIR >= position) && banner.getCategory().equals("public_transport"))
                                        {
                                            if (tripItems.getBanner_record() != null && tripItems.getBanner_record().contains(banner.getTrack_id()))
                                            {
                                                showingBottomBannerItemId.remove(item.getItenServerId());
                                            }
                                            else
                                            {
                                                TripItemHomestay tipHomestay = dao.getTripItemHomestayDao().queryBuilder().where(TripItemHomestayDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                                                // Public transport after a homestay uses the
                                                // homestay's country code and country name.
                                                if (tipHomestay != null && !checkFlagLandTransportBelow(position, tipHomestay.getHomestay_address_country_code()) && (item.getTripStatus().equals(TripStatus.ACTIVE) || item.getTripStatus().equals(TripStatus.FUTURE)) && !profileResidenceCountry.equals(tipHomestay.getHomestay_address_country()))
                                                {
                                                    banner.setLast_seen(DateUtil.getCurrentUnixTime());
                                                    dao.getMsigBannerDao().update(banner);
                                                    posShowAfterHotelMTIR = position;
                                                    holder.lyBanner_below.setVisibility(View.VISIBLE);
                                                    if (banner.getClient_id().equalsIgnoreCase("Travel_&_Leisure"))
                                                        refreshTNLUrl(banner.getTrack_id());
                                                    trackReminder(banner, "showed");
                                                    holder.msigLineAbove_below.setVisibility(View.VISIBLE);
                                                    holder.msigTitle_below.setText(banner.getHeader());
                                                    holder.msigSubTitle_below.setText(banner.getBody());
                                                    if (banner.getBody2() != null && !banner.getBody2().isEmpty())
                                                    {
                                                        holder.msigSubTitle_below.setText(banner.getBody() + "\n" + banner.getBody2());
                                                    }
                                                    if (position == getItemCount() - 1)
                                                    {
                                                        holder.msigLineBelow_below.setVisibility(View.INVISIBLE);
                                                    }
                                                    if (URLUtil.isValidUrl(banner.getLogo()))
                                                    {
                                                        Picasso.get().load(banner.getLogo()).fit().centerInside().into(holder.msigIcon_below);
                                                        holder.msigLineAbove_below.setVisibility(View.INVISIBLE);
                                                        holder.msigLineBelow_below.setVisibility(View.INVISIBLE);
                                                    }
                                                    else
                                                    {
                                                        holder.msigIcon_below.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_train));
                                                    }

                                                    banner.getDeal_id();
                                                    String[] idArray = banner.getDeals_id().isEmpty() ? new String[0] : banner.getDeals_id().split(",");//comma separated string to array

                                                    if (idArray.length != 0 && !banner.getIs_direct_url())
                                                    {
                                                        List<Deals> listDeals = new ArrayList<>();
                                                        for (String id : idArray)
                                                        {
                                                            Deals deals = dao.getDealsDao().queryBuilder().where(DealsDao.Properties.Id_server.eq(id)).limit(1).unique();
                                                            if (deals != null)
                                                                listDeals.add(deals);
                                                        }
                                                        holder.lyBanner_below.setOnClickListener(new View.OnClickListener()
                                                        {
                                                            @Override
                                                            public void onClick(View v)
                                                            {
                                                                trackReminder(banner, "clicked");
                                                                if (listDeals.size() > 1)
                                                                {
                                                                    openDealsCategoryPage(banner, tripItems);
                                                                }
                                                                else if (listDeals.size() == 1)
                                                                {
                                                                    openDealsPopup(banner, listDeals.get(0).getId_server(), tripItems);
                                                                }
                                                                else
                                                                {
                                                                    Intent buyIntent = new Intent(context, PageInAppWebviewV2.class);
                                                                    buyIntent.putExtra("urlWebview", banner.getUrl());
                                                                    buyIntent.putExtra("titleWebview", banner.getHeader());
                                                                    context.startActivity(buyIntent);
                                                                }
                                                            }
                                                        });
                                                    }
                                                    else
                                                    {
                                                        holder.lyBanner_below.setOnClickListener(new View.OnClickListener()
                                                        {
                                                            @Override
                                                            public void onClick(View v)
                                                            {
                                                                trackReminder(banner, "clicked");
                                                                Intent buyIntent = new Intent(context, PageInAppWebviewV2.class);
                                                                if (banner.getClient_id().equalsIgnoreCase("Travel_&_Leisure"))
                                                                    buyIntent.putExtra("urlWebview", AppPrefs.getTnlUrl());
                                                                else
                                                                    buyIntent.putExtra("urlWebview", banner.getUrl());
                                                                buyIntent.putExtra("titleWebview", banner.getHeader());
                                                                context.startActivity(buyIntent);
                                                            }
                                                        });
                                                    }

                                                    holder.bannerClose_below.setOnClickListener(new View.OnClickListener()
                                                    {
                                                        @Override
                                                        public void onClick(View v)
                                                        {
                                                            trackReminder(banner, "closed");
                                                            tripItems.setBanner_record(tripItems.getBanner_record() == null ? banner.getTrack_id() : tripItems.getBanner_record() + "|" + banner.getTrack_id());
                                                            holder.lyBanner_below.setVisibility(View.GONE);
                                                            if (tripItems != null)
                                                            {
                                                                tripItems.setIs_reminder_below_closed(true);
                                                                tripItems.update();
                                                            }
                                                            mRecyclerView.getRecycledViewPool().clear();
                                                            notifyDataSetChanged();
                                                        }
                                                    });
                                                    break;
                                                }
                                            }
                                        }
                                        else if ((posShowAfterHotelMTIR == -1 || posShowAfterHotelMTIR >= position) && banner.getCategory().equals("car_rental"))
                                        {
                                            // The car-rental branch checks the network again, in
                                            // addition to the block-level check at 2012.
                                            if (AppUtils.isNetworkAvailable(context) && (tripItems.getBanner_record() == null || !tripItems.getBanner_record().contains(banner.getTrack_id())))
                                            {
                                                TripItemHomestay tipHomestay = dao.getTripItemHomestayDao().queryBuilder().where(TripItemHomestayDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                                                // A missing homestay record or a true result from
                                                // checkCarRentalBelow skips the banner without
                                                // hiding the slot. It stays hidden from 2011.
                                                if (tipHomestay != null && !checkCarRentalBelow(position, tipHomestay.getHomestay_address_country_code()) && (item.getTripStatus().equals(TripStatus.ACTIVE) || item.getTripStatus().equals(TripStatus.FUTURE)) && !profileResidenceCountry.equals(tipHomestay.getHomestay_address_country()))
                                                {
                                                    banner.setLast_seen(DateUtil.getCurrentUnixTime());
                                                    dao.getMsigBannerDao().update(banner);
                                                    posShowAfterHotelMTIR = position;
                                                    holder.lyBanner_below.setVisibility(View.VISIBLE);
                                                    if (banner.getClient_id().equalsIgnoreCase("Travel_&_Leisure"))
                                                        refreshTNLUrl(banner.getTrack_id());
                                                    trackReminder(banner, "showed");
                                                    holder.msigLineAbove_below.setVisibility(View.VISIBLE);
                                                    holder.msigTitle_below.setText(banner.getHeader());
                                                    holder.msigSubTitle_below.setText(banner.getBody());
                                                    if (banner.getBody2() != null && !banner.getBody2().isEmpty())
                                                    {
                                                        holder.msigSubTitle_below.setText(banner.getBody() + "\n" + banner.getBody2());
                                                    }
                                                    if (position == getItemCount() - 1)
                                                    {
                                                        holder.msigLineBelow_below.setVisibility(View.INVISIBLE);
                                                    }
                                                    if (URLUtil.isValidUrl(banner.getLogo()))
                                                    {
                                                        Picasso.get().load(banner.getLogo()).fit().centerInside().into(holder.msigIcon_below);
                                                        holder.msigLineAbove_below.setVisibility(View.INVISIBLE);
                                                        holder.msigLineBelow_below.setVisibility(View.INVISIBLE);
                                                    }
                                                    else
                                                    {
                                                        holder.msigIcon_below.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_carrental));
                                                    }

                                                    banner.getDeal_id();
                                                    String[] idArray = banner.getDeals_id().isEmpty() ? new String[0] : banner.getDeals_id().split(",");//comma separated string to array

                                                    if (idArray.length != 0 && !banner.getIs_direct_url())
                                                    {
                                                        List<Deals> listDeals = new ArrayList<>();
                                                        for (String id : idArray)
                                                        {
                                                            Deals deals = dao.getDealsDao().queryBuilder().where(DealsDao.Properties.Id_server.eq(id)).limit(1).unique();
                                                            if (deals != null)
                                                                listDeals.add(deals);
                                                        }
                                                        holder.lyBanner_below.setOnClickListener(new View.OnClickListener()
                                                        {
                                                            @Override
                                                            public void onClick(View v)
                                                            {
                                                                trackReminder(banner, "clicked");
                                                                if (listDeals.size() > 1)
                                                                {
                                                                    openDealsCategoryPage(banner, tripItems);
                                                                }
                                                                else if (listDeals.size() == 1)
                                                                {
                                                                    openDealsPopup(banner, listDeals.get(0).getId_server(), tripItems);
                                                                }
                                                                else
                                                                {
                                                                    Intent buyIntent = new Intent(context, PageInAppWebviewV2.class);
                                                                    buyIntent.putExtra("urlWebview", banner.getUrl());
                                                                    buyIntent.putExtra("titleWebview", banner.getHeader());
                                                                    context.startActivity(buyIntent);
                                                                }
                                                            }
                                                        });
                                                    }
                                                    else
                                                    {
                                                        holder.lyBanner_below.setOnClickListener(new View.OnClickListener()
                                                        {
                                                            @Override
                                                            public void onClick(View v)
                                                            {
                                                                trackReminder(banner, "clicked");
                                                                Intent buyIntent = new Intent(context, PageInAppWebviewV2.class);
                                                                if (banner.getClient_id().equalsIgnoreCase("Travel_&_Leisure"))
                                                                    buyIntent.putExtra("urlWebview", AppPrefs.getTnlUrl());
                                                                else
                                                                    buyIntent.putExtra("urlWebview", banner.getUrl());
                                                                buyIntent.putExtra("titleWebview", banner.getHeader());
                                                                context.startActivity(buyIntent);
                                                            }
                                                        });
                                                    }

                                                    holder.bannerClose_below.setOnClickListener(new View.OnClickListener()
                                                    {
                                                        @Override
                                                        public void onClick(View v)
                                                        {
                                                            trackReminder(banner, "closed");
                                                            tripItems.setBanner_record(tripItems.getBanner_record() == null ? banner.getTrack_id() : tripItems.getBanner_record() + "|" + banner.getTrack_id());
                                                            holder.lyBanner_below.setVisibility(View.GONE);
                                                            if (tripItems != null)
                                                            {
                                                                tripItems.setIs_reminder_below_closed(true);
                                                                tripItems.update();
                                                            }
                                                            mRecyclerView.getRecycledViewPool().clear();
                                                            notifyDataSetChanged();
                                                        }
                                                    });
                                                    break;
                                                }
                                            }
                                            else
                                            {
                                                showingBottomBannerItemId.remove(item.getItenServerId());
                                                holder.lyBanner_below.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // falls through: the check-in shares the hidden state and date handling of the check-out
                case HOMESTAY_CO:
                    // The homestay check-out date is formatted from the start timestamp, while the
                    // hotel check-out uses the item date string.
                    if (hiddenPositions.contains(position))
                    {
                        holder.root.setVisibility(View.GONE);
                        holder.root.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                    }
                    else
                        holder.lblDate.setText(DateUtil.formatDisplayDate(item.getStartDate()));
                    break;
                // A parking drop-off followed directly by its pick-up becomes one row, and the
                // pick-up row is hidden.
                case PARKING:
                case PARKING_DO:
                    if (position != listData.size() - 1)
                    {
                        if (getItem(position + 1).getItenType().equals(ItemType.PARKING_PU))
                        {
                            // This flag makes the title logic show both dates on this row, and
                            // counts in the last-row check.
                            mergeParkingDOAndPU = true;
                            int position2 = position + 1;
                            if (position2 >= listData.size())
                            {
                                if (!hiddenPositions.contains(position))
                                    hiddenPositions.add(position);

                            }
                            else
                            {
                                if (!hiddenPositions.contains(position2))
                                    hiddenPositions.add(position2);

                            }
                            // The merged parking row's status spans from drop-off start to pick-up
                            // start.
                            TripItems tripItems2 = dao.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(getItem(position2).getItenServerId())).limit(1).unique();
                            if (tripItems2 != null)
                                item.setTripStatus(TripStatus.getTripStatusUtc(tripItems.getUtc_start_date_new().getTime(), tripItems2.getUtc_start_date_new().getTime()));
                        }
                    }
                    // falls through: the drop-off shares the hidden state handling of the pick-up

                case PARKING_PU:
                    // Only a pick-up recorded as hidden collapses. An unmerged pick-up shows
                    // normally.
                    if (hiddenPositions.contains(position))
                    {
                        holder.root.setVisibility(View.GONE);
                        holder.root.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                    }
                    break;
            }
            // Sets the title
            if (item.getItenTitle() == null || item.getItenTitle().isEmpty())
            {
                // A row with no title shows its category name instead. Merged rows then get no
                // combined date line.
                holder.lblTitle.setText(TripHelper.getItemCategoryName(context, item.getItenType().toString()));
            }
            else
            {
                // The order of these branches matters. The merge checks come before the single
                // check-in and check-out labels, so a merged row shows both dates instead of a
                // "check-in:" label.
                if (item.getItenType().equals(ItemType.FLIGHT))
                {
                    // A flight title is followed by its departure and arrival airport codes,
                    // separated by " - ".
                    holder.lblTitle.setText(item.getItenTitle() + " " + item.getAirportDeparture() + " - " + item.getAirportArrival());
                }
                else if (mergeHotelCIAndCO)
                {
                    TripItemHotel tipHotel = dao.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                    if (tipHotel != null)
                    {
                        // The merged hotel row shows the check-in and check-out dates on two
                        // lines, taken from the hotel record.
                        holder.lblDate.setText(DateUtil.formatDisplayDate(tipHotel.getHotel_checkin_date_new().getTime()) + "\n" + DateUtil.formatDisplayDate(tipHotel.getHotel_checkout_date_new().getTime()));
                        if (!FileUtils.isBlank(tipHotel.getHotel_city()))
                        {
                            holder.lblTitle.setText(item.getItenTitle() + "\n" + tipHotel.getHotel_city());
                        }
                        else
                        {
                            holder.lblTitle.setText(item.getItenTitle());
                        }
                    }
                    else
                    {
                        // Without a hotel record, the merged row falls back to the single start
                        // date.
                        holder.lblDate.setText(DateUtil.formatDisplayDate(item.getStartDate()));
                        holder.lblTitle.setText(item.getItenTitle());
                    }
                }
                else if (item.getItenType().equals(ItemType.HOTEL_CI))
                {
                    TripItemHotel tipHotel = dao.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                    if (tipHotel != null)
                    {
                        if (!FileUtils.isBlank(tipHotel.getHotel_city()))
                        {
                            holder.lblTitle.setText(context.getString(R.string.checkIn) + ": " + item.getItenTitle() + "\n" + tipHotel.getHotel_city());
                        }
                        else
                        {
                            holder.lblTitle.setText(context.getString(R.string.checkIn) + ": " + item.getItenTitle());
                        }
                    }
                    else
                    {
                        holder.lblTitle.setText(context.getString(R.string.checkIn) + ": " + item.getItenTitle());
                    }
                }
                else if (item.getItenType().equals(ItemType.HOTEL_CO))
                {
                    TripItemHotel tipHotel = dao.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                    if (tipHotel != null)
                    {
                        if (!FileUtils.isBlank(tipHotel.getHotel_city()))
                        {
                            holder.lblTitle.setText(context.getString(R.string.checkOut) + ": " + item.getItenTitle() + "\n" + tipHotel.getHotel_city());
                        }
                        else
                        {
                            holder.lblTitle.setText(context.getString(R.string.checkOut) + ": " + item.getItenTitle());
                        }
                    }
                    else
                    {
                        holder.lblTitle.setText(context.getString(R.string.checkOut) + ": " + item.getItenTitle());
                    }
                }
                else if (item.getItenType().equals(ItemType.CAR_RENTAL_PICKUP))
                {
                    TripItemCarRental tipCarRental = dao.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                    if (tipCarRental != null)
                    {
                        if (!FileUtils.isBlank(tipCarRental.getCarrental_pickup_city()))
                        {
                            holder.lblTitle.setText(context.getString(R.string.pickup) + ": " + item.getItenTitle() + "\n" + tipCarRental.getCarrental_pickup_city());
                        }
                        else
                        {
                            holder.lblTitle.setText(context.getString(R.string.pickup) + ": " + item.getItenTitle());
                        }
                    }
                    else
                    {
                        holder.lblTitle.setText(context.getString(R.string.pickup) + ": " + item.getItenTitle());
                    }
                }
                else if (item.getItenType().equals(ItemType.CAR_RENTAL_DROPOFF))
                {
                    TripItemCarRental tipCarRental = dao.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                    if (tipCarRental != null)
                    {
                        if (!FileUtils.isBlank(tipCarRental.getCarrental_dropoff_city()))
                        {
                            holder.lblTitle.setText(context.getString(R.string.drop_off) + ": " + item.getItenTitle() + "\n" + tipCarRental.getCarrental_dropoff_city());
                        }
                        else
                        {
                            holder.lblTitle.setText(context.getString(R.string.drop_off) + ": " + item.getItenTitle());
                        }
                    }
                    else
                    {
                        holder.lblTitle.setText(context.getString(R.string.drop_off) + ": " + item.getItenTitle());
                    }
                }
                else if (item.getItenType().equals(ItemType.RESTAURANT))
                {
                    TripItemRestaurant tipRestaurant = dao.getTripItemRestaurantDao().queryBuilder().where(TripItemRestaurantDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                    if (tipRestaurant != null)
                    {
                        if (!FileUtils.isBlank(tipRestaurant.getRest_address_city()))
                        {
                            holder.lblTitle.setText(item.getItenTitle() + "\n" + tipRestaurant.getRest_address_city());
                        }
                        else
                        {
                            holder.lblTitle.setText(item.getItenTitle());
                        }
                    }
                    else
                    {
                        holder.lblTitle.setText(item.getItenTitle());
                    }
                }
                else if (item.getItenType().equals(ItemType.APPOINTMENT))
                {
                    TripItemMeeting tipMeeting = dao.getTripItemMeetingDao().queryBuilder().where(TripItemMeetingDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                    if (tipMeeting != null)
                    {
                        if (!FileUtils.isBlank(tipMeeting.getMeeting_location_city()))
                        {
                            holder.lblTitle.setText(item.getItenTitle() + "\n" + tipMeeting.getMeeting_location_city());
                        }
                        else
                        {
                            holder.lblTitle.setText(item.getItenTitle());
                        }
                    }
                    else
                    {
                        holder.lblTitle.setText(item.getItenTitle());
                    }
                }
                else if (mergeHomestayCIAndCO)
                {
                    // position + 1 is valid here because the merge flag is set only when a next
                    // row exists. The second date comes from the hidden check-out row.
                    holder.lblDate.setText(DateUtil.formatDisplayDate(item.getStartDate()) + "\n" + DateUtil.formatDisplayDate(getItem(position + 1).getStartDate()));

                    TripItemHomestay tipHomestay = dao.getTripItemHomestayDao().queryBuilder().where(TripItemHomestayDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                    if (tipHomestay != null)
                    {
                        if (!FileUtils.isBlank(tipHomestay.getHomestay_address_city()))
                        {
                            holder.lblTitle.setText(item.getItenTitle() + "\n" + tipHomestay.getHomestay_address_city());
                        }
                        else
                        {
                            holder.lblTitle.setText(item.getItenTitle());
                        }
                    }
                    else
                    {
                        holder.lblTitle.setText(item.getItenTitle());
                    }
                }
                else if (item.getItenType().equals(ItemType.HOMESTAY_CI))
                {
                    TripItemHomestay tipHomestay = dao.getTripItemHomestayDao().queryBuilder().where(TripItemHomestayDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                    if (tipHomestay != null)
                    {
                        if (!FileUtils.isBlank(tipHomestay.getHomestay_address_city()))
                        {
                            holder.lblTitle.setText(context.getString(R.string.checkIn) + ": " + item.getItenTitle() + "\n" + tipHomestay.getHomestay_address_city());
                        }
                        else
                        {
                            holder.lblTitle.setText(context.getString(R.string.checkIn) + ": " + item.getItenTitle());
                        }
                    }
                    else
                    {
                        holder.lblTitle.setText(context.getString(R.string.checkIn) + ": " + item.getItenTitle());
                    }
                }
                else if (item.getItenType().equals(ItemType.HOMESTAY_CO))
                {
                    TripItemHomestay tipHomestay = dao.getTripItemHomestayDao().queryBuilder().where(TripItemHomestayDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                    if (tipHomestay != null)
                    {
                        if (!FileUtils.isBlank(tipHomestay.getHomestay_address_city()))
                        {
                            holder.lblTitle.setText(context.getString(R.string.checkOut) + ": " + item.getItenTitle() + "\n" + tipHomestay.getHomestay_address_city());
                        }
                        else
                        {
                            holder.lblTitle.setText(context.getString(R.string.checkOut) + ": " + item.getItenTitle());
                        }
                    }
                    else
                    {
                        holder.lblTitle.setText(context.getString(R.string.checkOut) + ": " + item.getItenTitle());
                    }
                }
                else if (item.getItenType().equals(ItemType.EVENT))
                {
                    TripItemEvent tipEvent = dao.getTripItemEventDao().queryBuilder().where(TripItemEventDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                    if (tipEvent != null)
                    {
                        if (!FileUtils.isBlank(tipEvent.getEvent_address_city()))
                        {
                            holder.lblTitle.setText(item.getItenTitle() + "\n" + tipEvent.getEvent_address_city());
                        }
                        else
                        {
                            holder.lblTitle.setText(item.getItenTitle());
                        }
                    }
                    else
                    {
                        holder.lblTitle.setText(item.getItenTitle());
                    }
                }
                else if (item.getItenType().equals(ItemType.SPORT_EVENT))
                {
                    TripItemSport tipSport = dao.getTripItemSportDao().queryBuilder().where(TripItemSportDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                    if (tipSport != null)
                    {
                        if (!FileUtils.isBlank(tipSport.getSport_address_city()))
                        {
                            holder.lblTitle.setText(item.getItenTitle() + "\n" + tipSport.getSport_address_city());
                        }
                        else
                        {
                            holder.lblTitle.setText(item.getItenTitle());
                        }
                    }
                    else
                    {
                        holder.lblTitle.setText(item.getItenTitle());
                    }
                }
                else if (item.getItenType().equals(ItemType.POI))
                {
                    TripItemPoi tipPoi = dao.getTripItemPoiDao().queryBuilder().where(TripItemPoiDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                    if (tipPoi != null)
                    {
                        if (!FileUtils.isBlank(tipPoi.getTipoi_address_city()))
                        {
                            holder.lblTitle.setText(item.getItenTitle() + "\n" + tipPoi.getTipoi_address_city());
                        }
                        else
                        {
                            holder.lblTitle.setText(item.getItenTitle());
                        }
                    }
                    else
                    {
                        holder.lblTitle.setText(item.getItenTitle());
                    }
                }
                else if (item.getItenType().equals(ItemType.LAND_TRANS))
                {
                    TripItemLandTrans tipLandTrans = dao.getTripItemLandTransDao().queryBuilder().where(TripItemLandTransDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                    if (tipLandTrans != null)
                    {
                        // A route line is added only when both pick-up and drop-off cities are
                        // present.
                        if (!FileUtils.isBlank(tipLandTrans.getLandtrans_pickup_city()) && !FileUtils.isBlank(tipLandTrans.getLandtrans_dropoff_city()))
                        {
                            holder.lblTitle.setText(item.getItenTitle() + "\n" + tipLandTrans.getLandtrans_pickup_city() + " - " + tipLandTrans.getLandtrans_dropoff_city());
                        }
                        else
                        {
                            holder.lblTitle.setText(item.getItenTitle());
                        }
                    }
                    else
                    {
                        holder.lblTitle.setText(item.getItenTitle());
                    }
                }
                else if (item.getItenType().equals(ItemType.TRAIN))
                {
                    TripItemTrain tipTrain = dao.getTripItemTrainDao().queryBuilder().where(TripItemTrainDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                    if (tipTrain != null)
                    {
                        if (!FileUtils.isBlank(tipTrain.getTrain_depature_city()) && !FileUtils.isBlank(tipTrain.getTrain_arrival_city()))
                        {
                            holder.lblTitle.setText(item.getItenTitle() + "\n" + tipTrain.getTrain_depature_city() + " - " + tipTrain.getTrain_arrival_city());
                        }
                        else
                        {
                            holder.lblTitle.setText(item.getItenTitle());
                        }
                    }
                    else
                    {
                        holder.lblTitle.setText(item.getItenTitle());
                    }
                }
                else if (item.getItenType().equals(ItemType.CRUISE))
                {
                    TripItemCruise tipCruise = dao.getTripItemCruiseDao().queryBuilder().where(TripItemCruiseDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                    if (tipCruise != null)
                    {
                        if (!FileUtils.isBlank(tipCruise.getCruise_depature_city()) && !FileUtils.isBlank(tipCruise.getCruise_arrival_city()))
                        {
                            holder.lblTitle.setText(item.getItenTitle() + "\n" + tipCruise.getCruise_depature_city() + " - " + tipCruise.getCruise_arrival_city());
                        }
                        else
                        {
                            holder.lblTitle.setText(item.getItenTitle());
                        }
                    }
                    else
                    {
                        holder.lblTitle.setText(item.getItenTitle());
                    }
                }
                else if (mergeParkingDOAndPU)
                {
                    TripItemParking tipParking = dao.getTripItemParkingDao().queryBuilder().where(TripItemParkingDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                    if (tipParking != null)
                    {
                        // The merged parking row shows both dates only when its parking record
                        // exists. The second date comes from the hidden pick-up row.
                        holder.lblDate.setText(DateUtil.formatDisplayDate(item.getStartDate()) + "\n" + DateUtil.formatDisplayDate(getItem(position + 1).getStartDate()));
                    }
                    else
                    {
                        holder.lblDate.setText(DateUtil.formatDisplayDate(item.getStartDate()));
                    }
                    holder.lblTitle.setText(item.getItenTitle());
                }
                else if (item.getItenType().equals(ItemType.PARKING_PU))
                {
                    TripItemParking tipParking = dao.getTripItemParkingDao().queryBuilder().where(TripItemParkingDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                    if (tipParking != null)
                    {
                        if (!FileUtils.isBlank(tipParking.getParking_address_city()))
                        {
                            holder.lblTitle.setText(context.getString(R.string.pickup) + ": " + item.getItenTitle() + "\n" + tipParking.getParking_address_city());
                        }
                        else
                        {
                            holder.lblTitle.setText(context.getString(R.string.pickup) + ": " + item.getItenTitle());
                        }
                    }
                    else
                    {
                        holder.lblTitle.setText(context.getString(R.string.pickup) + ": " + item.getItenTitle());
                    }
                }
                else if (item.getItenType().equals(ItemType.PARKING_DO))
                {
                    TripItemParking tipParking = dao.getTripItemParkingDao().queryBuilder().where(TripItemParkingDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                    if (tipParking != null)
                    {
                        if (!FileUtils.isBlank(tipParking.getParking_address_city()))
                        {
                            holder.lblTitle.setText(context.getString(R.string.drop_off) + ": " + item.getItenTitle() + "\n" + tipParking.getParking_address_city());
                        }
                        else
                        {
                            holder.lblTitle.setText(context.getString(R.string.drop_off) + ": " + item.getItenTitle());
                        }
                    }
                    else
                    {
                        holder.lblTitle.setText(context.getString(R.string.drop_off) + ": " + item.getItenTitle());
                    }
                }
                else
                {
                    // Types without their own branch show the bare title.
                    holder.lblTitle.setText(item.getItenTitle());
                }
            }

            // Rows that are not editable lose the remove and calendar-sync buttons.
            if (!item.isEditable())
            {
                holder.btnRemove.setVisibility(View.GONE);
                holder.btnCalSync.setVisibility(View.GONE);
            }

            // Sets the the modes
            holder.btnExcMark.setVisibility(View.GONE);

            switch (item.getTripStatus())
            {
                case PAST:
                    // Only the hotel merge flag is passed to the status styling, not the homestay
                    // or parking flags.
                    changeUiSytlePast(item, holder, mergeHotelCIAndCO);
                    break;
                case ACTIVE:
                    changeUiSytleNow(item, holder, mergeHotelCIAndCO);
                    break;
                case FUTURE:
                    changeUiSytleFuture(item, holder, mergeHotelCIAndCO);
                    break;
                default:
                    break;
            }

            holder.lyParent.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Hidden rows are not counted in the index passed on click. For example, with
                    // hiddenPositions [5], clicking row 7 reports 6, and clicking row 4 reports 4.
                    int hideNtotal = 0;
                    // The count is skipped if the captured position is no longer inside the list.
                    if (position < getItemCount())
                    {
                        for (int hiddenPos : hiddenPositions)
                        {
                            if (hiddenPos <= position)
                                hideNtotal++;
                        }
                    }
                    listAction.tripItenClicked(item, position - hideNtotal);
                }
            });
            holder.btnCalSync.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    listAction.syncItemCalendar(item);
                }
            });
            holder.btnRemove.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    listAction.tripItenDelete(item, position);
                }
            });
            holder.btnRemoveHotel.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    holder.lyMissingHotel.setVisibility(View.GONE);
                    // Dismissing the missing-hotel prompt turns it off through AppPrefs, so it is
                    // hidden on every row from then on.
                    AppPrefs.setIsMissingHotelEnable(false);
                }
            });

            holder.btnAdd.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    listAction.addHotel(item, position);
                }
            });

            holder.btnImmigration.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    listAction.jumpToImmigration(item);
                }
            });

            holder.btnMaps.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    listAction.jumpToMissingShareTrip(item, position);
                }
            });

            holder.lySynchronize.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    listAction.synchronizeTrip(position);
                }
            });
            holder.lyCancel.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    listAction.cancelSyncronize(position);
                }
            });

            //set default state
            if (item.isMissingHotel() && AppPrefs.getIsMissingHotelEnable())
            {
                holder.lyMissingHotel.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.lyMissingHotel.setVisibility(View.GONE);
            }

            // The first row, and any row with its own above-banner, never shows the top divider.
            if (holder.lyBanner_above.getVisibility() == View.VISIBLE || position == 0)
                holder.itemDivider1.setVisibility(View.GONE);
            else
            {
                // The divider depends on the nearest visible row above this one. If that row shows
                // a below-banner, this row's divider is hidden, so the banner and the divider do
                // not stack.
                int posToCheck = position - 1;//check previous
                TripItenList itemToShowCheck = listData.get(posToCheck);

                // Only one hidden row is skipped, which is enough because a hidden row always
                // follows a visible one. If the hidden row is at position 0, the hidden row itself
                // is used.
                if (hiddenPositions.contains(posToCheck))
                {
                    posToCheck--;//previous item is hidden, check the one before it
                    if (posToCheck >= 0)
                        itemToShowCheck = listData.get(posToCheck);
                }
                if (showingBottomBannerItemId.contains(itemToShowCheck.getItenServerId()))
                    holder.itemDivider1.setVisibility(View.GONE);
                else
                    holder.itemDivider1.setVisibility(View.VISIBLE);//if previous distinctive item show below banner, then hide divider

            }
            // This runs after the divider check, so a row's own below-banner affects only the row
            // after it, not itself.
            if (holder.lyBanner_below.getVisibility() == View.VISIBLE)//set banner ID, so that divider can check
            {
                if (!showingBottomBannerItemId.contains(item.getItenServerId()))
                    showingBottomBannerItemId.add(item.getItenServerId());
            }

            // The footer goes on the last row, or on the second-to-last row when that row is
            // merged with a hidden final row. For example, in a list of 10 rows where 9 is hidden,
            // row 8 gets the footer.
            if (position == getItemCount() - 1 || (position == getItemCount() - 2 && mergeHotelCIAndCO) || (position == getItemCount() - 2 && mergeHomestayCIAndCO) || (position == getItemCount() - 2 && mergeParkingDOAndPU))
            {

                // The bottom divider is hidden when the last row ends in a banner.
                if (showingBottomBannerItemId.contains(item.getItenServerId()))
                    holder.itemDivider2.setVisibility(View.GONE);
                else
                    holder.itemDivider2.setVisibility(View.VISIBLE);
                holder.shareText.setVisibility(View.VISIBLE);
                // The whole trip's status is computed from the first row's UTC start to the last
                // row's UTC end.
                Long utcStart = listData.get(0).getUtcDateTime();
                Long utcEnd = listData.get(listData.size() - 1).getUtcDateTimeEnd();
                TripStatus tripStatus = TripStatus.getTripStatusUtc(utcStart, utcEnd);
                // The packing-list link is offered only while the whole trip is still in the
                // future.
                if (listData.size() != 0 && tripStatus.equals(TripStatus.FUTURE))
                    holder.packingListText.setVisibility(View.VISIBLE);
                else
                    holder.packingListText.setVisibility(View.GONE);
                // When the last row ends in a banner, the row's own bottom line stays visible and
                // the banner's bottom line is hidden, so there is exactly one line.
                if (holder.lyBanner_below.getVisibility() == View.VISIBLE)//show last line if any banner avaiable
                {
                    holder.lineBelow.setVisibility(View.VISIBLE);
                    holder.msigLineBelow_below.setVisibility(View.INVISIBLE);
                }
                else
                    holder.lineBelow.setVisibility(View.INVISIBLE);
                holder.lineAbove.setVisibility(View.VISIBLE);

                // Outside edit mode, the footer shows share and packing list. In edit mode, it
                // shows synchronize and cancel instead.
                if (!getShowEditMode())
                {
                    holder.lySynchronize.setVisibility(View.GONE);
                    holder.lyCancel.setVisibility(View.GONE);
                    holder.shareText.setVisibility(View.VISIBLE);
                    if (listData.size() != 0 && tripStatus.equals(TripStatus.FUTURE))
                    {
                        holder.packingListText.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        holder.packingListText.setVisibility(View.GONE);
                    }
                }
                else
                {
                    holder.lySynchronize.setVisibility(View.VISIBLE);
                    holder.lyCancel.setVisibility(View.VISIBLE);
                    holder.shareText.setVisibility(View.GONE);
                    holder.packingListText.setVisibility(View.GONE);
                }
            }
            else
            {
                // Rows other than the last never show footer controls, since a recycled holder may
                // still have them visible.
                holder.itemDivider2.setVisibility(View.GONE);
                holder.shareText.setVisibility(View.GONE);
                holder.packingListText.setVisibility(View.GONE);
                holder.lineBelow.setVisibility(View.VISIBLE);
                holder.lineAbove.setVisibility(View.VISIBLE);
                holder.lySynchronize.setVisibility(View.GONE);
                holder.lyCancel.setVisibility(View.GONE);
            }

            // The first row hides its top line only when removeTopLine is set and no above-banner
            // is shown.
            if (position == 0 && removeTopLine && !(holder.lyBanner_above.getVisibility() == View.VISIBLE))//hide top line on first item without a banner above
                holder.lineAbove.setVisibility(View.INVISIBLE);

            // The last row with a below-banner keeps its bottom line, whatever was decided above.
            if (position == getItemCount() - 1 && holder.lyBanner_below.getVisibility() == View.VISIBLE)//show last line if a banner is shown below
                holder.lineBelow.setVisibility(View.VISIBLE);

            long currentDate = DateUtil.getCurrentTime();
            // The immigration button stays available until this row's end plus the grace period,
            // that is, end + IMMIGRATION_GRACE_PERIOD.
            long immigrationDeadline = item.getEndDate() + DateUtil.IMMIGRATION_GRACE_PERIOD;

            // A row missing its map location swaps the calendar-sync button for the maps button.
            if (!item.isMissingMap())
            {
                holder.btnMaps.setVisibility(View.GONE);
            }
            else
            {
                holder.btnCalSync.setVisibility(View.GONE);
                holder.btnMaps.setVisibility(View.VISIBLE);
                missingAddress = true;
            }

            // The button is hidden when the row neither needs immigration nor is a flight, or once
            // the deadline has passed. Otherwise it shows only for rows marked as immigration
            // items.
            if (!item.getImmigrationNeeded() && !item.getItenType().equals(ItemType.FLIGHT) || currentDate > immigrationDeadline)
            {
                holder.btnImmigration.setVisibility(View.GONE);
            }
            else
            {
                if (item.getImmigrationItem())
                {
                    holder.btnImmigration.setVisibility(View.VISIBLE);
                }
                else
                {

                    holder.btnImmigration.setVisibility(View.GONE);
                }
            }

            holder.shareText.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {

                    listAction.shareButton(item);
                }
            });

            holder.packingListText.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    listAction.packingListButton();
                }
            });

            // The checkbox state is restored from the item, because the holder may carry another
            // row's check.
            holder.checkBoxItem.setChecked(item.getIsChecked());
            holder.checkBoxItem.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The item keeps the checkbox state, and the listener is told the adapter
                    // position to add or remove.
                    item.setIsChecked(holder.checkBoxItem.isChecked());

                    if (item.getIsChecked())
                    {
                        listAction.addToArray(position);
                    }
                    else
                    {
                        listAction.removeFromArray(position);
                    }
                }
            });

            // Edit mode comes last, so it overrides every button decision above, including a
            // check-in button the flight branch chose to show.
            if (getShowEditMode())
            {
                holder.checkBoxItem.setVisibility(View.VISIBLE);
                holder.btnCalSync.setVisibility(View.GONE);
                holder.btnMaps.setVisibility(View.GONE);
                holder.btnImmigration.setVisibility(View.GONE);
                holder.btnOnlineCheckIn.setVisibility(View.GONE);
                holder.btnRemove.setVisibility(View.GONE);
            }
            else
            {
                holder.checkBoxItem.setVisibility(View.GONE);
                // The remove button ends hidden on every path through this method.
                holder.btnRemove.setVisibility(View.GONE);
            }
            // Called last, after the status styling and all visibility changes.
            setTextColorToGray(item, holder, position);

        }
    }
	
	@Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent gives the row its layout params, and attachToRoot is false because
        // RecyclerView attaches the row itself.
        View v = mInflater.inflate(R.layout.row_tripiten_list, parent, false);
        return new ViewHolder(v);
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.rowTripIten_lyParent)		RelativeLayout lyParent;

		@BindView(R.id.shareButton)             TextView shareText;
		@BindView(R.id.packingListButton)       TextView packingListText;

        /**
         * The _below and _above groups bind the same set of views under separate ids, so each
         * group is shown or hidden on its own.
         */
        @BindView(R.id.icon_umbrella)           ImageView msigIcon_below;
        @BindView(R.id.lineAbove1)              View msigLineAbove_below;
        @BindView(R.id.lineBelow1)              View msigLineBelow_below;
        @BindView(R.id.msig_title)              TextView msigTitle_below;
        @BindView(R.id.msig_subtitle)           TextView msigSubTitle_below;

        @BindView(R.id.icon_umbrella_above)     ImageView msigIcon_above;
        @BindView(R.id.lineAbove1_above)        View msigLineAbove_above;
        @BindView(R.id.lineBelow1_above)        View msigLineBelow_above;
        @BindView(R.id.msig_title_above)        TextView msigTitle_above;
        @BindView(R.id.msig_subtitle_above)     TextView msigSubTitle_above;

        @BindView(R.id.rowTripIten_lblTripDate)	TextView  lblDate;
        @BindView(R.id.rowTripIten_lblTripTitle)	TextView  lblTitle;
        @BindView(R.id.rowTripIten_lblFlightStatus) TextView txtFlightStatus;
        @BindView(R.id.rowTripIten_iv)             ImageView ivIcon;
        @BindView(R.id.rowTripIten_btnRemove)      ImageView btnRemove;
        @BindView(R.id.rowTripIten_btnExcMark)     ImageView btnExcMark;
        @BindView(R.id.rowTripIten_btnSync)        ImageView btnCalSync;

        @BindView(R.id.rowTripIten_btnJumpImmigration)      ImageView btnImmigration;
        @BindView(R.id.rowTripIten_btnCheckIn)              ImageView btnOnlineCheckIn;
        @BindView(R.id.rowTripIten_btnCheck)                CheckBox checkBoxItem;
        @BindView(R.id.rowTripIten_btnMaps)                 ImageView btnMaps;

        @BindView(R.id.rowTripIten_btnRemoveHotel)        ImageView    btnRemoveHotel;
        @BindView(R.id.rowTripIten_btnAddHotel)           ImageView    btnAdd;
        @BindView(R.id.rowTripIten_lyMissingHotel)       RelativeLayout    lyMissingHotel;
        @BindView(R.id.rowTripIten_lySynchronize)         LinearLayout lySynchronize;

        @BindView(R.id.root)                   LinearLayout root;
        @BindView(R.id.lineBelow)              View lineBelow;
        @BindView(R.id.itemDivider)            View itemDivider1;
        @BindView(R.id.itemDivider2)           View itemDivider2;
        @BindView(R.id.rowTripIten_lyCancel)   LinearLayout lyCancel;

        @BindView(R.id.bannerClose)          ImageView  bannerClose_below;
        @BindView(R.id.ly_banner_below)      RelativeLayout lyBanner_below;

        @BindView(R.id.bannerClose_above)          ImageView  bannerClose_above;
        @BindView(R.id.ly_banner_above)            RelativeLayout lyBanner_above;
        @BindView(R.id.lineAbove)                  View lineAbove;

		/**
		 * Text sizes are set once per holder, when it is created. Recycled holders keep their old
		 * sizes, so a changed font setting only reaches rows whose holders are created afterwards.
		 */
		ViewHolder(View view) {
			super(view);
			// The binding must run before the size calls below, because until then the bound
			// fields are null.
			ButterKnife.bind(this, view);

            // Scale text sizes by the user's font size setting
            float dateSize = DisplayUtils.scaledSize(11f, AppPrefs.getFontSize());
            // COMPLEX_UNIT_DIP keeps the system font scale from applying on top, so the app's own
            // setting is the only scaling.
            lblDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dateSize);
            float titleSize = DisplayUtils.scaledSize(14f, AppPrefs.getFontSize());
            lblTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize);

            // The share text scales from a larger 22dp base than the 11dp and 14dp labels, but it
            // reads the same font setting.
            float shareSize = DisplayUtils.scaledSize(22f, AppPrefs.getFontSize());
            shareText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, shareSize);
		}
	}

}
