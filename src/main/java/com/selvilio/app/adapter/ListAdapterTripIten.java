/*
 * Binds a trip's itinerary entries (TripItenList) to list rows. Each row is styled by item type
 * and by trip status (past, active or future). A hotel check-in that is directly followed by its
 * check-out is drawn as one merged row, and promotional MsigBanner reminders can appear above or
 * below a row. Two index spaces meet here: display positions, counted by getCount, and listData
 * indices. hiddenPositions bridges them, and getView clears it at row 0 and refills it as rows are
 * bound, while the fields lastItemCountry, mergeHotelCIAndCO, isHotelItemFound and
 * isFlightItemFound carry state within one bind or from one row to the next. Detail records come
 * from the local database session on every bind, row actions go to the host through ListAction,
 * and banner taps open deal pages while banner events are posted through NetworkServiceRx.
 */
package com.selvilio.app.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import mainthread.MainThreadScheduler;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.BaseActivity;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.deals.PageCategoryDeals;
import com.selvilio.app.activity.deals.PageDeals;
import com.selvilio.app.activity.dialog.DialogDealsBlur;
import com.selvilio.app.entity.Airlines;
import com.selvilio.app.entity.AirlinesDao;
import com.selvilio.app.entity.Airport;
import com.selvilio.app.entity.AirportDao;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.Deals;
import com.selvilio.app.entity.DealsDao;
import com.selvilio.app.entity.MsigBanner;
import com.selvilio.app.entity.MsigBannerDao;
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
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.GIntegratedLink;
import com.selvilio.app.networks.gson.GIntegratedTrack;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.networks.response.IntegratedLinkResponse;
import com.selvilio.app.services.DbService;

import app.sync.AnimationHelper;
import app.sync.AppPrefs;
import app.sync.BaseRetrofitCallback;
import app.sync.DateUtil;
import app.sync.FileUtils;
import app.sync.ItemType;
import app.sync.StringUtil;
import app.sync.GuestHelper;
import app.sync.TripHelper;
import app.sync.TripStatus;

import schedulers.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

public class ListAdapterTripIten extends ArrayAdapter<TripItenList> {

    /**
     * getView needs an Activity rather than a plain Context because it inflates rows through
     * getLayoutInflater. The banner and deals code also starts activities from it, and
     * openDealsPopup casts it to BaseActivity to get a fragment manager.
     */
    private Activity context;
    /**
     * This is the same list reference that is handed to the ArrayAdapter superclass, so both see
     * the same entries. Indices into this list are the real positions; display positions are fewer
     * by the number of merged hotel check-out rows.
     */
    private List<TripItenList> listData;
    /**
     * Host callback. Every click listener set in getView calls it without a null check, so
     * setOnListActionClicked must run before the user can tap a row.
     */
    private ListAction listAction;
    /**
     * listData index of the most recently bound ACTIVE row. It keeps its last value when later
     * binds find no ACTIVE row, and it is 0 until one is bound.
     */
    private int activeTripItem;
    /**
     * In edit mode each row shows its selection checkbox and hides its action buttons. The last
     * row then shows the synchronize and cancel controls instead of the share text.
     */
    private boolean showEditMode = false;
    /**
     * Local database session, used for every detail lookup by server id while binding.
     */
    private DaoSession dao;
    /**
     * Handler bound to the thread that built the adapter; it delays the online check-in button's
     * pop-in animation by 100 ms.
     */
    private Handler handlerAnimation = new Handler();
    private Animation animate;
    private List<ListAdapterTripIten.ViewHolder> futureViewHolder = new ArrayList<>();
    /**
     * True until the first FUTURE row is styled. changeUiSytleFuture then starts the infinite fade
     * on that row's icon and clears the flag, so the fade is started only once per adapter
     * instance.
     */
    private boolean FLAG_IS_ANIMATION_NOT_YET_SHOWING = true;
    /**
     * When true, the first data row hides its upper connector line, and an above-banner on that
     * row hides its own upper line.
     */
    private boolean removeTopLine = true;
    private NetworkServiceRx networkServiceRx;
    /**
     * Set to true the first time any bound row reports a missing map and never reset in this
     * class; read through getMissingAddress.
     */
    private boolean missingAddress;

    /**
     * Gets the database session and network service singletons once, so every bind and every
     * banner tap reuses them.
     */
    public ListAdapterTripIten(Activity context, List<TripItenList> listData) {
        super(context, 0, listData);
        this.context = context;
        this.listData = listData;
        this.dao = DbService.getSessionInstance();
        this.networkServiceRx = NetworkManagerRx.getInstance();
        FLAG_IS_ANIMATION_NOT_YET_SHOWING = true;
    }

    /**
     * The count leaves out each check-out row that follows a check-in row directly, because that
     * pair is drawn as one merged row. For example, with [HOTEL_CI, HOTEL_CO, FLIGHT], the count
     * is 2.
     */
    @Override
    public int getCount() {
        int size = listData.size();
        // Each merged pair removes exactly one display row. The count is recomputed by scanning
        // listData on every call.
        int hide = countMergedHotelRows();
        return size - hide;
    }

    /**
     * Counts adjacent pairs (i, i + 1) where a HOTEL or HOTEL_CI entry is directly followed by
     * HOTEL_CO. Only the direct predecessor of each check-out is checked, so no check-out is
     * counted twice. For example, [HOTEL, HOTEL_CO, HOTEL_CI, POI, HOTEL_CO] gives 1, because the
     * second check-out follows a POI. A list with fewer than two entries gives 0.
     */
    private int countMergedHotelRows() {
        int merged = 0;
        // The loop stops one short of the end so that listData.get(i + 1) stays in range.
        for (int i = 0; i + 1 < listData.size(); i++) {
            ItemType type = listData.get(i).getItenType();
            if ((type.equals(ItemType.HOTEL) || type.equals(ItemType.HOTEL_CI)) && listData.get(i + 1).getItenType().equals(ItemType.HOTEL_CO)) {
                merged++;
            }
        }
        return merged;
    }

    /**
     * Takes a listData index, not a display position; getView adds numberOfHidden before calling
     * it. Past the end it returns null instead of throwing. getView turns that null into an empty
     * Space, and the hotel case uses it to see that no next item exists.
     */
    @Override
    public TripItenList getItem(int position) {
        if (position >= listData.size()) return null;
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Past palette: white title and the plain icon set. When mCIAndCo is true, a merged
     * check-in/check-out row gets the generic hotel icon whatever its own type is. A type with no
     * case here leaves the icon as the recycled view had it. FLIGHT also sets the immigration
     * button's icon to match the palette.
     */
    private void changeUiSytlePast(TripItenList item, ViewHolder holder, boolean mCIAndCo) {
        holder.lblTitle.setTextColor(context.getResources().getColor(R.color.white));
        if (mCIAndCo) {
            holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_hotels));
        } else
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
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_sports));
                    break;
                case PARKING:
                case PARKING_PU:
                case PARKING_DO:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_parking_white));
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
                case FLIGHT:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_flight));
                    holder.btnImmigration.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_list_jump_immigration));
                    break;
                case HOMESTAY:
                case HOMESTAY_CI:
                case HOMESTAY_CO:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_itr_homestay));
                    break;

            }
    }

    /**
     * Active palette: the same type-to-icon mapping as the past palette, but with the red title
     * colour and the _red drawables. Flights also get the red immigration icon.
     */
    private void changeUiSytleNow(TripItenList item, ViewHolder holder, boolean mCIAndCo) {
        holder.lblTitle.setTextColor(context.getResources().getColor(R.color.red_text));
        if (mCIAndCo) {
            holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_hotels_red));
        } else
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
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_sports_red));
                    break;
                case PARKING:
                case PARKING_PU:
                case PARKING_DO:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_parking_red));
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
                case FLIGHT:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_flight_red));
                    holder.btnImmigration.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_list_jump_immigration_red));
                    break;
                case HOMESTAY:
                case HOMESTAY_CI:
                case HOMESTAY_CO:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_itr_homestay_red));
                    break;
            }
    }

    /**
     * Future palette: blue title and _blue drawables. Unlike the other two palettes, it can also
     * start an endless fade on the icon, but only for the first FUTURE row bound after
     * construction, because the flag is cleared right after and nothing here sets it back.
     */
    private void changeUiSytleFuture(TripItenList item, ViewHolder holder, boolean mCIAndCo) {
        holder.lblTitle.setTextColor(context.getResources().getColor(R.color.blue_text));
        if (FLAG_IS_ANIMATION_NOT_YET_SHOWING) {
            holder.ivIcon.startAnimation(AnimationHelper.loadInfiniteFadeAnimation(context));
            FLAG_IS_ANIMATION_NOT_YET_SHOWING = false;
        }
        if (mCIAndCo) {
            holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_hotels_blue));
        } else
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
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_sports_blue));
                    break;
                case PARKING:
                case PARKING_PU:
                case PARKING_DO:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_parking_blue));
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
                case FLIGHT:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_flight_blue));
                    holder.btnImmigration.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_list_jump_immigration_blue));
                    break;
                case HOMESTAY:
                case HOMESTAY_CI:
                case HOMESTAY_CO:
                    holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_itr_homestay_blue));
                    break;
            }
    }

    /**
     * Greys a cancelled flight row: both connector lines and the icon turn gray. The upper line is
     * then set back to white unless the previous listData entry is also a flight, so a gray upper
     * line appears only between two consecutive flight entries. position is a listData index, and
     * the look-back runs only when it is above 0.
     */
    void setLineColor(int position, ViewHolder holder) {
        holder.lineBelow.setBackgroundColor(context.getResources().getColor(R.color.gray_flight_on_list_label));
        holder.lineAbove.setBackgroundColor(context.getResources().getColor(R.color.gray_flight_on_list_label));
        holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_flight_gray));
        if (position != 0 && position - 1 < getCount() && !((ListAdapterTripIten.this.getItem(position - 1)).getItenType().equals(ItemType.FLIGHT)))
            holder.lineAbove.setBackgroundColor(context.getResources().getColor(R.color.white));
    }

    /**
     * Runs last in getView, so whatever it sets overrides earlier colour and visibility choices.
     * It first resets the status label and both lines. It then applies the cancelled-flight look
     * to the whole row when the row is a flight whose stored cancel_status is cancelled or readed,
     * or only to the upper line when the entry just before it in listData is such a flight.
     * position is a listData index.
     */
    void setTextColorToGray(TripItenList item, ViewHolder holder, int position) {
        // Reset first, because the row view may be recycled from a cancelled flight row.
        holder.txtFlightStatus.setVisibility(View.GONE);
        holder.lineBelow.setBackgroundColor(context.getResources().getColor(R.color.white));
        holder.lineAbove.setBackgroundColor(context.getResources().getColor(R.color.white));


        if (item.getItenType().equals(ItemType.FLIGHT)) {
            // Detail record by server id. A missing record or a null cancel_status leaves the row
            // in its normal style.
            TripItemFlights tripItemFlights = dao.getTripItemFlightsDao().queryBuilder().where(TripItemFlightsDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();

            if (tripItemFlights != null) {
                if (tripItemFlights.getCancel_status() != null) {
                    if (tripItemFlights.getCancel_status().equals("cancelled") || tripItemFlights.getCancel_status().equals("readed")) {
                        holder.lblDate.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.gray_flight_on_list_label));
                        holder.lblTitle.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.gray_flight_on_list_label));
                        // The status label appears and the immigration, calendar and check-in
                        // buttons are hidden, overriding what getView chose for the flight.
                        holder.txtFlightStatus.setVisibility(View.VISIBLE);
                        holder.btnImmigration.setVisibility(View.GONE);
                        holder.btnCalSync.setVisibility(View.GONE);
                        holder.btnOnlineCheckIn.setVisibility(View.GONE);
                        setLineColor(position, holder);
                    }
                }
            }
        } else {
            // search top flight

            if (position != 0 && position - 1 < getCount()) {
                // position - 1 is a listData index, so this is the entry directly before in the
                // data, which may be a hidden check-out rather than the row drawn above.
                TripItenList data = (ListAdapterTripIten.this.getItem(position - 1));
                if (data.getItenType().equals(ItemType.FLIGHT)) {
                    TripItemFlights tripItemFlights = dao.getTripItemFlightsDao().queryBuilder().where(TripItemFlightsDao.Properties.Id_server.eq(data.getItenServerId())).limit(1).unique();

                    if (tripItemFlights != null) {
                        if (tripItemFlights.getCancel_status() != null) {
                            if (tripItemFlights.getCancel_status().equals("cancelled") || tripItemFlights.getCancel_status().equals("readed")) {
                                // Only the upper line turns gray, so the connector under a
                                // cancelled flight continues that flight's gray lines.
                                holder.lineAbove.setBackgroundColor(context.getResources().getColor(R.color.gray_flight_on_list_label));
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Per-bind flag. The HOTEL/HOTEL_CI case sets it when the next entry is a check-out, and the
     * title code and status styling read it later in the same getView call. It is reset to false
     * before each switch.
     */
    boolean mergeHotelCIAndCO = false;

    /**
     * Binds one display position. It first maps the position to a listData index by counting
     * hiddenPositions entries, then reuses or inflates the row, looks up the TripItems record and
     * runs checkFlag. Next it branches on item type to set banners, the check-in button and hidden
     * check-out rows. Then come the title, button visibility, status styling, click listeners and
     * connector lines, and last setTextColorToGray. hiddenPositions and lastItemCountry are reset
     * at row 0 and built up row by row, so each row's result depends on the rows above having been
     * bound first.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Row 0 starts a fresh pass: hidden check-out positions and the country of the last banner
        // are rebuilt from here as the rows below are bound.
        if (position == 0) {
            lastItemCountry = "";
            hiddenPositions.clear();
        }
        View rowView = null;
        ViewHolder holder = null;
        // For example, take listData [FLIGHT, HOTEL_CI, HOTEL_CO, POI], where getCount is 3.
        // Binding row 1 adds 2 to hiddenPositions. For row 2 the loop sees 2 <= 2 + 0, so
        // numberOfHidden becomes 1 and the row shows listData[3], the POI.
        int numberOfHidden = 0;
        if (position < getCount()) {
            // numberOfHidden grows during the loop, so once an earlier entry has pushed the
            // compared index forward, a hidden entry further down can also be counted. A position
            // at or beyond getCount skips the loop and uses the position as is.
            for (
                    Integer hiddenPosition : hiddenPositions) {
                if (hiddenPosition <= position + numberOfHidden) {
                    numberOfHidden++;
                }
            }
        }

        // View recycling: inflate and tag a new holder when there is no convertView, inflate again
        // when the recycled view carries no holder, and otherwise reuse the tagged holder.
        if (convertView == null) {
            rowView = context.getLayoutInflater().inflate(R.layout.row_tripiten_list, parent, false);
            holder = new ViewHolder(rowView);
            rowView.setTag(holder);
        } else if (convertView.getTag() == null) {
            rowView = context.getLayoutInflater().inflate(R.layout.row_tripiten_list, parent, false);
            holder = new ViewHolder(rowView);
        } else {
            holder = (ViewHolder) convertView.getTag();
            rowView = convertView;
        }

        // A null item means the index ran past listData, so an empty Space is returned instead of
        // the row layout.
        final TripItenList item = getItem(position + numberOfHidden);
        if (item == null)
            return new Space(context);

        // Resets the parts a recycled view may still show from another row: both banners and the
        // check-in button start hidden, and only the branches below show them again. An exception
        // here is only printed, and binding continues.
        try {
            holder.lblDate.setText(item.getItenDate());
            holder.lyBanner_above.setVisibility(View.GONE);
            holder.lyBanner_below.setVisibility(View.GONE);
            holder.btnOnlineCheckIn.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Parent record for this item. It can be null, which turns off every banner, and it is
        // also where a closed banner is remembered.
        TripItems tripItem = dao.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
        isHotelItemFound = false;
        isFlightItemFound = false;
        // checkFlag sets isHotelItemFound and isFlightItemFound for this listData index. The
        // banner conditions in the switch read them, so it has to run first.
        checkFlag(position + numberOfHidden);
        mergeHotelCIAndCO = false;
        // HOTEL and HOTEL_CI have no break and fall through into HOTEL_CO, so after their banner
        // work they also get the check-out date handling. FLIGHT ends with a break, and every
        // other type goes to default.
        switch (item.getItenType()) {

            case HOTEL:
            case HOTEL_CI:
                int realPosition = position + numberOfHidden;
                // The next listData entry decides whether to merge. getItem returns null past the
                // end, so a hotel that is the last entry is never merged.
                TripItenList nextItem = getItem(realPosition + 1);
                if (nextItem != null && nextItem.getItenType().equals(ItemType.HOTEL_CO)) {
                    //Hide row item after default Hotel CI layout
                    mergeHotelCIAndCO = true;

                    if (realPosition + 1 >= listData.size()) {
                        hiddenPositions.add(position);
                    } else {
                        // Marks the following check-out as hidden so the next display position
                        // skips it; getCount already leaves it out through countMergedHotelRows.
                        hiddenPositions.add(realPosition + 1);
                    }
                }

                // The before_hotel banner sits above the row. It needs GuestHelper.isAvailable, a
                // TripItems record whose above-reminder has not been closed, a stored banner for
                // that position and a hotel detail record.
                if (GuestHelper.isAvailable() && tripItem != null
                        && (tripItem.getIs_reminder_above_closed() == null || !tripItem.getIs_reminder_above_closed())) {
                    MsigBanner msigBanner = dao.getMsigBannerDao().queryBuilder().where(MsigBannerDao.Properties.Position.eq("before_hotel")
                    ).limit(1).unique();
                    if (msigBanner != null) {
                        TripItemHotel tripItemHotel = dao.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                        if (tripItemHotel != null) {
                            // The banner shows only when checkFlag found no earlier flight and no
                            // earlier hotel in the same city and country, the item is ACTIVE or
                            // FUTURE, and the hotel's country differs from the residence country.
                            // A hotel in the residence country gets no above-banner.
                            if (!isFlightItemFound && (item.getTripStatus().equals(TripStatus.ACTIVE) || item.getTripStatus().equals(TripStatus.FUTURE)) && !StringUtil.getResidenceCountry().equals(tripItemHotel.getHotel_country())) {
                                holder.lyBanner_above.setVisibility(View.VISIBLE);
                                // showed is posted every time this row is bound with the banner
                                // visible, rebinds while scrolling included.
                                trackReminder(msigBanner, "showed");
                                holder.msigTitle_above.setText(msigBanner.getHeader());
                                holder.msigSubTitle_above.setText(msigBanner.getBody());
                                // A non-empty second body is added after a line break; a body A
                                // with body2 B reads as A, new line, B.
                                if (msigBanner.getBody2() != null && !msigBanner.getBody2().isEmpty())
                                    holder.msigSubTitle_above.setText(msigBanner.getBody() + "\n" + msigBanner.getBody2());

                                holder.msigIcon_above.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_flight));
                                // On the first data row with removeTopLine set, the banner's own
                                // upper connector is hidden, so nothing is drawn above the first
                                // entry.
                                if (realPosition == 0 && removeTopLine) {
                                    holder.msigLineAbove_above.setVisibility(View.INVISIBLE);
                                }
                                msigBanner.getDeal_id();
                                holder.lyBanner_above.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        trackReminder(msigBanner, "clicked");
                                        openDealsCategoryPage(msigBanner.getCategory(), msigBanner.getDeals_id(), tripItem);
                                    }
                                });
                                ViewHolder finalHolder1 = holder;
                                holder.bannerClose_above.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Closing hides the banner at once and sets
                                        // is_reminder_above_closed on the TripItems record, so
                                        // later binds fail the check at the top of this block. The
                                        // list is then redrawn.
                                        trackReminder(msigBanner, "closed");
                                        finalHolder1.lyBanner_above.setVisibility(View.GONE);
                                        if (tripItem != null) {
                                            tripItem.setIs_reminder_above_closed(true);
                                            tripItem.update();
                                        }
                                        notifyDataSetChanged();
                                    }
                                });
                            } else {
                                holder.lyBanner_above.setVisibility(View.GONE);
                            }
                        }


                    }

                }
                // The after_hotel banner sits below the row. Unlike the above-banner it checks no
                // country and no checkFlag result: it needs only guest availability, a TripItems
                // record whose below-reminder is still open, ACTIVE or FUTURE status, and a stored
                // banner.
                if (GuestHelper.isAvailable() && tripItem != null
                        &&
                        (tripItem.getIs_reminder_below_closed() == null || !tripItem.getIs_reminder_below_closed())) {
                    if (item.getTripStatus().equals(TripStatus.ACTIVE) || item.getTripStatus().equals(TripStatus.FUTURE)) {
                        MsigBanner msigBanner = dao.getMsigBannerDao().queryBuilder().where(MsigBannerDao.Properties.Position.eq("after_hotel")
                        ).limit(1).unique();
                        if (msigBanner != null) {
                            holder.lyBanner_below.setVisibility(View.VISIBLE);
                            trackReminder(msigBanner, "showed");
                            holder.msigLineAbove_below.setVisibility(View.VISIBLE);
                            holder.msigTitle_below.setText(msigBanner.getHeader());
                            holder.msigSubTitle_below.setText(msigBanner.getBody());
                            if (msigBanner.getBody2() != null && !msigBanner.getBody2().isEmpty())
                                holder.msigSubTitle_below.setText(msigBanner.getBody() + "\n" + msigBanner.getBody2());
                            holder.msigIcon_below.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_poi));

                            msigBanner.getDeal_id();
                            holder.lyBanner_below.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    trackReminder(msigBanner, "clicked");
                                    openDealsCategoryPage(msigBanner.getCategory(), msigBanner.getDeals_id(), tripItem);
                                }
                            });
                            ViewHolder finalHolder = holder;
                            holder.bannerClose_below.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    trackReminder(msigBanner, "closed");
                                    finalHolder.lyBanner_below.setVisibility(View.GONE);
                                    if (tripItem != null) {
                                        // Stores the closed state on the record, so every later
                                        // bind of this item skips the below-banner.
                                        tripItem.setIs_reminder_below_closed(true);
                                        tripItem.update();
                                    }
                                    notifyDataSetChanged();
                                }
                            });
                            // numberOfHidden appears on both sides, so this is the same as
                            // position == getCount() - 1: on the last displayed row the banner's
                            // lower connector is hidden.
                            if (realPosition == getCount() - 1 + numberOfHidden) {
                                holder.msigLineBelow_below.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                } else {
                    // Hides the below-banner when guest availability, the record or the open
                    // reminder is missing. A non-active status or a missing banner record leaves
                    // it hidden as reset earlier.
                    holder.lyBanner_below.setVisibility(View.GONE);
                }

            case HOTEL_CO:
                // Reached directly for a check-out and by fall-through from the hotel cases. A
                // listData index found in hiddenPositions is drawn as an empty Space. Otherwise
                // the date is reformatted and the switch ends.
                if (holder == null || hiddenPositions.contains(position + numberOfHidden))
                    return new Space(context);
                else {
                    holder.lblDate.setText(DateUtil.reformatWeekdayDate(item.getItenDate()));
                    break;
                }
            case FLIGHT:
                // Flight detail record; without it the check-in button stays hidden.
                TripItemFlights data = dao.getTripItemFlightsDao().queryBuilder().where(TripItemFlightsDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                if (data != null) {
                    long hoursCheckIn = 0;
                    // The check-in lead time comes from the airline table. It is looked up first
                    // by the carrier name in lower case, then by the first two characters of the
                    // flight number as an IATA code. For example, flight number xy123 looks up XY,
                    // and a one-character number is used whole. A null hours value counts as 0.
                    Airlines airlines = dao.getAirlinesDao().queryBuilder().where(AirlinesDao.Properties.Name.eq(data.getFlight_carrier().toLowerCase())).limit(1).unique();
                    if (airlines != null) {
                        if (airlines.getHours_checkin() == null) airlines.setHours_checkin(0);
                        hoursCheckIn = airlines.getHours_checkin();
                    } else {
                        String flight_no = data.getFlight_no().toUpperCase();
                        if (data.getFlight_no().length() > 1) {
                            flight_no = data.getFlight_no().substring(0, 2).toUpperCase();
                        }
                        Airlines airlines1 = dao.getAirlinesDao().queryBuilder().where(AirlinesDao.Properties.Iata.eq(flight_no)).limit(1).unique();
                        if (airlines1 == null) hoursCheckIn = 0;
                        else {
                            if (airlines1.getHours_checkin() == null) {
                                airlines1.setHours_checkin(0);
                            }
                            hoursCheckIn = airlines1.getHours_checkin();
                        }
                    }

                    // The button is considered only when the airline has a non-zero lead time and
                    // a URL exists. The text null is treated like a missing URL.
                    if (hoursCheckIn != 0 && data.getCheckin_url() != null && !data.getCheckin_url().equals("null")) {
                        Log.i("testTimeCT", "Check in time and URL are available, so CTA is available");
                        // Departure date and time are stored separately, so they are formatted,
                        // joined with a space and parsed back into one timestamp that can be
                        // compared with nowLocalSeconds.
                        String flightTime = DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), data.getFlight_departure_date_new().getTime());
                        String flightTimeNew = flightTime + " " + DateUtil.formatTime(data.getFlight_departure_time_new().getTime());
                        long flightTimeLong = DateUtil.parseDateTime(flightTimeNew);
                        // The window opens hoursCheckIn hours before departure and closes
                        // secondsPer90Minutes before it. For example, with hoursCheckIn 24 and
                        // departure T, the button shows only while now is strictly between T - 24
                        // * secondsPerHour and T - secondsPer90Minutes; at either edge it stays
                        // hidden.
                        long checkInFrom = (flightTimeLong - ((hoursCheckIn * DateUtil.secondsPerHour)));
                        long checkInTo = (flightTimeLong - (DateUtil.secondsPer90Minutes));

                        long timeNowSeconds = DateUtil.nowLocalSeconds();
                        boolean isCheckInTime = (timeNowSeconds > checkInFrom && timeNowSeconds < checkInTo);
                        if (isCheckInTime) {
                            //If it is "Free User", then check isAIG value.


                            if (BaseHomeActivity.getUserCategory().equals(BaseHomeActivity.FREE_CATEGORY)) {
                                // In the free category the button needs a TripItems record whose
                                // is_aig is true; a null flag or a missing record hides it. Other
                                // categories skip this check inside the window.
                                TripItems tripItems = dao.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                                if (tripItems != null) {
                                    if (tripItems.getIs_aig() != null) {
                                        if (tripItems.getIs_aig()) {
                                            holder.btnOnlineCheckIn.setVisibility(View.VISIBLE);
                                            // The button starts at zero scale and, after a 100 ms
                                            // delay, grows to full size over 350 ms. The end
                                            // listener then fixes the scale at 1.
                                            holder.btnOnlineCheckIn.setScaleX(0);
                                            holder.btnOnlineCheckIn.setScaleY(0);
                                            ViewHolder finalHolder = holder;
                                            handlerAnimation.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    finalHolder.btnOnlineCheckIn.animate().scaleX(1).scaleY(1).setDuration(350).setListener(new AnimatorListenerAdapter() {


                                                        @Override
                                                        public void onAnimationEnd(Animator animation) {
                                                            super.onAnimationEnd(animation);
                                                            finalHolder.btnOnlineCheckIn.setScaleX(1);
                                                            finalHolder.btnOnlineCheckIn.setScaleY(1);
                                                        }
                                                    });
                                                }
                                            }, 100);

                                        } else {
                                            holder.btnOnlineCheckIn.setVisibility(View.GONE);
                                        }
                                    } else {
                                        holder.btnOnlineCheckIn.setVisibility(View.GONE);
                                    }
                                } else {
                                    holder.btnOnlineCheckIn.setVisibility(View.GONE);
                                }

                            } else {
                                // Outside the free category, being inside the check-in window is
                                // enough to show the button, with the same pop-in.
                                holder.btnOnlineCheckIn.setVisibility(View.VISIBLE);
                                holder.btnOnlineCheckIn.setScaleX(0);
                                holder.btnOnlineCheckIn.setScaleY(0);
                                ViewHolder finalHolder = holder;
                                handlerAnimation.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finalHolder.btnOnlineCheckIn.animate().scaleX(1).scaleY(1).setDuration(350).setListener(new AnimatorListenerAdapter() {

                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                super.onAnimationEnd(animation);
                                                finalHolder.btnOnlineCheckIn.setScaleX(1);
                                                finalHolder.btnOnlineCheckIn.setScaleY(1);
                                            }
                                        });
                                    }
                                }, 100);
                            }
                        } else {
                            holder.btnOnlineCheckIn.setVisibility(View.GONE);
                        }
                    } else {
                        holder.btnOnlineCheckIn.setVisibility(View.GONE);
                    }
                } else {
                    holder.btnOnlineCheckIn.setVisibility(View.GONE);
                }
                // The after_flight banner sits below the row, with the same guest, record and
                // closed-reminder checks as the hotel below-banner. It also needs isHotelItemFound
                // to be false, meaning no hotel or homestay before the next flight, and ACTIVE or
                // FUTURE status.
                if (GuestHelper.isAvailable() && tripItem != null
                        &&
                        (tripItem.getIs_reminder_below_closed() == null || !tripItem.getIs_reminder_below_closed())) {
                    if (!isHotelItemFound && (item.getTripStatus().equals(TripStatus.ACTIVE) || item.getTripStatus().equals(TripStatus.FUTURE))) {
                        // The banner is held back in one case only. That is when the row is
                        // neither first nor last in listData, the next entry is a flight with a
                        // known departure airport that differs from this arrival, and both fall on
                        // the same day. For example, arriving at A and then taking a same-day
                        // flight from B gives no banner, while a next flight from A, or one on a
                        // later day, still gives one.
                        if (position + numberOfHidden == 0 || position + numberOfHidden == listData.size() - 1 || !(listData.get(position + numberOfHidden + 1).getItenType().equals(ItemType.FLIGHT)) || listData.get(position + numberOfHidden + 1).getAirportDeparture() == null || item.getAirportArrival().equals(listData.get(position + numberOfHidden + 1).getAirportDeparture()) || ((DateUtil.parseShortDate(DateUtil.formatShortDate(item.getEndDate())) != DateUtil.parseShortDate(DateUtil.formatShortDate(listData.get(position + numberOfHidden + 1).getStartDate()))))) {
                            String country = "";
                            // The destination country comes from the arrival airport looked up by
                            // its IATA code; when no airport is found, the country stays empty.
                            Airport airport = dao.getAirportDao().queryBuilder().where(AirportDao.Properties.Iata.eq(item.getAirportArrival())).limit(1).unique();
                            if (airport != null) {
                                country = airport.getCountry();
                            }
                            if (!StringUtil.getResidenceCountry().equals(country)) {
                                if (!isHotelItemFound) {
                                    MsigBanner msigBanner = dao.getMsigBannerDao().queryBuilder().where(MsigBannerDao.Properties.Position.eq("after_flight")
                                    ).limit(1).unique();
                                    if (msigBanner != null) {
                                        // Recording the country lets the default branch skip a
                                        // repeat after_upcoming banner for the following items in
                                        // that same country.
                                        lastItemCountry = country;
                                        holder.lyBanner_below.setVisibility(View.VISIBLE);
                                        trackReminder(msigBanner, "showed");
                                        holder.msigLineAbove_below.setVisibility(View.VISIBLE);
                                        holder.msigTitle_below.setText(msigBanner.getHeader());
                                        holder.msigSubTitle_below.setText(msigBanner.getBody());
                                        if (msigBanner.getBody2() != null && !msigBanner.getBody2().isEmpty())
                                            holder.msigSubTitle_below.setText(msigBanner.getBody() + "\n" + msigBanner.getBody2());
                                        holder.msigIcon_below.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_hotels));

                                        msigBanner.getDeal_id();

                                        holder.lyBanner_below.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                trackReminder(msigBanner, "clicked");
                                                openDealsCategoryPage(msigBanner.getCategory(), msigBanner.getDeals_id(), tripItem);
                                            }
                                        });

                                        ViewHolder finalHolder = holder;
                                        holder.bannerClose_below.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                trackReminder(msigBanner, "closed");
                                                finalHolder.lyBanner_below.setVisibility(View.GONE);
                                                if (tripItem != null) {
                                                    tripItem.setIs_reminder_below_closed(true);
                                                    tripItem.update();
                                                }
                                                notifyDataSetChanged();
                                            }
                                        });
                                        // The same last-displayed-row test as in the hotel case.
                                        if (position + numberOfHidden == getCount() - 1 + numberOfHidden) {
                                            holder.msigLineBelow_below.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }
                            } else {
                                holder.lyBanner_below.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        holder.lyBanner_below.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                // Every other type lands here. The country is taken from the item's detail record:
                // the arrival or drop-off country for trips, the address or location country for
                // places. Types with no case below, such as the homestay types and the parking
                // pick-up and drop-off types, keep an empty country and so never get this banner.
                if (GuestHelper.isAvailable() && tripItem != null
                        && (tripItem.getIs_reminder_below_closed() == null || !tripItem.getIs_reminder_below_closed())) {
                    if (!isHotelItemFound && (item.getTripStatus().equals(TripStatus.ACTIVE) || item.getTripStatus().equals(TripStatus.FUTURE))) {
                        String country = "";
                        switch (item.getItenType()) {
                            case RESTAURANT:
                                TripItemRestaurant restaurant = dao.getTripItemRestaurantDao().queryBuilder().where(TripItemRestaurantDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                                country = restaurant != null ? restaurant.getRest_address_country() : "";
                                break;
                            case LAND_TRANS:
                                TripItemLandTrans landTrans = dao.getTripItemLandTransDao().queryBuilder().where(TripItemLandTransDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                                country = landTrans != null ? landTrans.getLandtrans_dropoff_country() : "";
                                break;
                            case POI:
                                TripItemPoi poi = dao.getTripItemPoiDao().queryBuilder().where(TripItemPoiDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                                country = poi != null ? poi.getTipoi_address_country() : "";
                                break;
                            case APPOINTMENT:
                                TripItemMeeting meeting = dao.getTripItemMeetingDao().queryBuilder().where(TripItemMeetingDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                                country = meeting != null ? meeting.getMeeting_location_country() : "";
                                break;
                            case CAR_RENTAL:
                            case CAR_RENTAL_PICKUP:
                            case CAR_RENTAL_DROPOFF:
                                TripItemCarRental carRental = dao.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                                country = carRental != null ? carRental.getCarrental_dropoff_country() : "";
                                break;
                            case TRAIN:
                                TripItemTrain train = dao.getTripItemTrainDao().queryBuilder().where(TripItemTrainDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                                country = train != null ? train.getTrain_arrival_country() : "";
                                break;
                            case COACH:
                                TripItemCoach coach = dao.getTripItemCoachDao().queryBuilder().where(TripItemCoachDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                                country = coach != null ? coach.getCoach_arrival_country() : "";
                                break;
                            case CRUISE:
                                TripItemCruise cruise = dao.getTripItemCruiseDao().queryBuilder().where(TripItemCruiseDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                                country = cruise != null ? cruise.getCruise_arrival_country() : "";
                                break;
                            case FERRY:
                                TripItemFerry ferry = dao.getTripItemFerryDao().queryBuilder().where(TripItemFerryDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                                country = ferry != null ? ferry.getFerry_arrival_country() : "";
                                break;
                            case EVENT:
                                TripItemEvent event = dao.getTripItemEventDao().queryBuilder().where(TripItemEventDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                                country = event != null ? event.getEvent_address_country() : "";
                                break;
                            case SPORT_EVENT:
                                TripItemSport sport = dao.getTripItemSportDao().queryBuilder().where(TripItemSportDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                                country = sport != null ? sport.getSport_address_country() : "";
                                break;
                            case PARKING:
                                TripItemParking parking = dao.getTripItemParkingDao().queryBuilder().where(TripItemParkingDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                                country = parking != null ? parking.getParking_address_country() : "";
                                break;
                        }
                        // The after_upcoming banner shows when the country is known, differs from
                        // the residence country, and differs from the country of the last banner
                        // shown in this pass. For example, with residence X, a flight into Y shows
                        // its banner and records Y. A following restaurant in Y is then skipped,
                        // while a later event in Z shows a banner and records Z.
                        if (!country.isEmpty() && !StringUtil.getResidenceCountry().equals(country) && !lastItemCountry.equals(country)) {
                            MsigBanner msigBanner = dao.getMsigBannerDao().queryBuilder().where(MsigBannerDao.Properties.Position.eq("after_upcoming")
                            ).limit(1).unique();
                            if (msigBanner != null) {
                                // Updated only when a banner is actually shown, so a run of items
                                // in one country yields one banner.
                                lastItemCountry = country;
                                holder.lyBanner_below.setVisibility(View.VISIBLE);
                                trackReminder(msigBanner, "showed");
                                holder.msigLineAbove_below.setVisibility(View.VISIBLE);
                                holder.msigTitle_below.setText(msigBanner.getHeader());
                                holder.msigSubTitle_below.setText(msigBanner.getBody());
                                if (msigBanner.getBody2() != null && !msigBanner.getBody2().isEmpty())
                                    holder.msigSubTitle_below.setText(msigBanner.getBody() + "\n" + msigBanner.getBody2());
                                holder.msigIcon_below.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_itr_hotels));

                                msigBanner.getDeal_id();

                                holder.lyBanner_below.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        trackReminder(msigBanner, "clicked");
                                        openDealsCategoryPage(msigBanner.getCategory(), msigBanner.getDeals_id(), tripItem);
                                    }
                                });

                                ViewHolder finalHolder = holder;
                                holder.bannerClose_below.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        trackReminder(msigBanner, "closed");
                                        finalHolder.lyBanner_below.setVisibility(View.GONE);
                                        if (tripItem != null) {
                                            tripItem.setIs_reminder_below_closed(true);
                                            tripItem.update();
                                        }
                                        notifyDataSetChanged();
                                    }
                                });
                                if (position + numberOfHidden == getCount() - 1 + numberOfHidden) {
                                    holder.msigLineBelow_below.setVisibility(View.INVISIBLE);
                                }
                            }
                        } else {
                            holder.lyBanner_below.setVisibility(View.GONE);
                        }
                    } else {
                        holder.lyBanner_below.setVisibility(View.GONE);
                    }
                }

        }
        // The title depends on the type. For a flight, title T with departure AAA and arrival BBB
        // reads T AAA - BBB. A merged hotel row swaps the date for a check-in to check-out range.
        // Check-in, check-out, pick-up, drop-off, restaurant, meeting and homestay titles get a
        // prefix, a city on a second line when the detail record has a non-blank city, or both.
        if (item.getItenTitle() != null && !item.getItenTitle().isEmpty()) {
            if (item.getItenType().equals(ItemType.FLIGHT)) {
                StringBuilder strBuilder = new StringBuilder();
                strBuilder.append(item.getItenTitle()).append(" ").append(item.getAirportDeparture()).append(" - ").append(item.getAirportArrival());
                holder.lblTitle.setText(strBuilder.toString());
            } else if (mergeHotelCIAndCO) {
                // The merged row reads both dates from the hotel record and overwrites the date
                // set earlier; without a record, only the item's start date is shown.
                TripItemHotel hotelItem = dao.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                String date;
                if (hotelItem != null) {
                    date = DateUtil.formatWeekdayDateTime(hotelItem.getHotel_checkin_date_new().getTime()) + " - " + DateUtil.formatWeekdayDateTime(hotelItem.getHotel_checkout_date_new().getTime());
                } else {
                    date = DateUtil.formatWeekdayDateTime(item.getStartDate());
                }
                holder.lblDate.setText(date);
                holder.lblTitle.setText(item.getItenTitle());
            } else if (item.getItenType().equals(ItemType.HOTEL_CI)) {
                TripItemHotel hotelItem = dao.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                if (hotelItem != null) {
                    if (!FileUtils.isBlank(hotelItem.getHotel_city())) {
                        // For example, a check-in at Inn in city C reads as the checkIn string, a
                        // colon, Inn and a comma, with C on the next line.
                        holder.lblTitle.setText(context.getString(R.string.checkIn) + ": " + item.getItenTitle() + "," + "\n" + hotelItem.getHotel_city());
                    } else {
                        holder.lblTitle.setText(context.getString(R.string.checkIn) + ": " + item.getItenTitle());
                    }
                } else {
                    holder.lblTitle.setText(context.getString(R.string.checkIn) + ": " + item.getItenTitle());
                }
            } else if (item.getItenType().equals(ItemType.HOTEL_CO)) {
                TripItemHotel hotelItem = dao.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                if (hotelItem != null) {
                    if (!FileUtils.isBlank(hotelItem.getHotel_city())) {
                        holder.lblTitle.setText(context.getString(R.string.checkOut) + ": " + item.getItenTitle() + "," + "\n" + hotelItem.getHotel_city());
                    } else {
                        holder.lblTitle.setText(context.getString(R.string.checkOut) + ": " + item.getItenTitle());
                    }
                } else {
                    holder.lblTitle.setText(context.getString(R.string.checkOut) + ": " + item.getItenTitle());
                }
            } else if (item.getItenType().equals(ItemType.CAR_RENTAL_PICKUP)) {
                holder.lblTitle.setText(context.getString(R.string.pickup) + ": " + item.getItenTitle());
            } else if (item.getItenType().equals(ItemType.CAR_RENTAL_DROPOFF)) {
                holder.lblTitle.setText(context.getString(R.string.drop_off) + ": " + item.getItenTitle());
            } else if (item.getItenType().equals(ItemType.RESTAURANT)) {
                TripItemRestaurant restItem = dao.getTripItemRestaurantDao().queryBuilder().where(TripItemRestaurantDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                if (restItem != null) {
                    if (!FileUtils.isBlank(restItem.getRest_address_city())) {
                        holder.lblTitle.setText(item.getItenTitle() + "," + "\n" + restItem.getRest_address_city());
                    } else {
                        holder.lblTitle.setText(item.getItenTitle());
                    }
                } else {
                    holder.lblTitle.setText(item.getItenTitle());
                }
            } else if (item.getItenType().equals(ItemType.APPOINTMENT)) {
                TripItemMeeting meetingItem = dao.getTripItemMeetingDao().queryBuilder().where(TripItemMeetingDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                if (meetingItem != null) {
                    if (!FileUtils.isBlank(meetingItem.getMeeting_location_city())) {
                        holder.lblTitle.setText(item.getItenTitle() + "," + "\n" + meetingItem.getMeeting_location_city());
                    } else {
                        holder.lblTitle.setText(item.getItenTitle());
                    }
                } else {
                    holder.lblTitle.setText(item.getItenTitle());
                }
            } else if (item.getItenType().equals(ItemType.HOMESTAY_CI)) {
                TripItemHomestay homestayItem = dao.getTripItemHomestayDao().queryBuilder().where(TripItemHomestayDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                if (homestayItem != null) {
                    if (!FileUtils.isBlank(homestayItem.getHomestay_address_city())) {
                        holder.lblTitle.setText(context.getString(R.string.checkIn) + ": " + item.getItenTitle() + "," + "\n" + homestayItem.getHomestay_address_city());
                    } else {
                        holder.lblTitle.setText(context.getString(R.string.checkIn) + ": " + item.getItenTitle());
                    }
                } else {
                    holder.lblTitle.setText(context.getString(R.string.checkIn) + ": " + item.getItenTitle());
                }
            } else if (item.getItenType().equals(ItemType.HOMESTAY_CO)) {
                TripItemHomestay homestayItem = dao.getTripItemHomestayDao().queryBuilder().where(TripItemHomestayDao.Properties.Id_server.eq(item.getItenServerId())).limit(1).unique();
                if (homestayItem != null) {
                    if (!FileUtils.isBlank(homestayItem.getHomestay_address_city())) {
                        holder.lblTitle.setText(context.getString(R.string.checkOut) + ": " + item.getItenTitle() + "," + "\n" + homestayItem.getHomestay_address_city());
                    } else {
                        holder.lblTitle.setText(context.getString(R.string.checkOut) + ": " + item.getItenTitle());
                    }
                } else {
                    holder.lblTitle.setText(context.getString(R.string.checkOut) + ": " + item.getItenTitle());
                }
            } else {
                holder.lblTitle.setText(item.getItenTitle());
            }
        } else {
            // A null or empty title falls back to the localized category name for the type.
            holder.lblTitle.setText(TripHelper.getItemCategoryName(context, item.getItenType().toString()));
        }

        // check if item is editable
        if (item.isEditable() == false) {
            holder.btnRemove.setVisibility(View.GONE);
            holder.btnCalSync.setVisibility(View.GONE);
        } else {
            holder.btnCalSync.setVisibility(View.VISIBLE);
        }

        holder.btnExcMark.setVisibility(View.GONE);
        // The status picks the palette, and ACTIVE also records this row's listData index for
        // getActiveTripItem. The merge flag gives a merged hotel row the generic hotel icon.
        switch (item.getTripStatus()) {
            case PAST:
                changeUiSytlePast(item, holder, mergeHotelCIAndCO);
                break;
            case ACTIVE:
                activeTripItem = position + numberOfHidden;
                changeUiSytleNow(item, holder, mergeHotelCIAndCO);
                break;
            case FUTURE:
                changeUiSytleFuture(item, holder, mergeHotelCIAndCO);
                break;
        }

        // A copy that the missing-hotel and checkbox listeners can capture.
        final ViewHolder finalHolder = holder;

        holder.lyParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A row tap passes the raw display position, while most of the listeners below
                // pass a listData index.
                listAction.tripItenClicked(item, position);
            }
        });
        holder.btnCalSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listAction.syncItemCalendar(item);
            }
        });

        holder.btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // numberOfHidden is recomputed when the tap happens, from hiddenPositions as it is
                // then, to turn the display position into a listData index; it is the same loop as
                // at the top of getView.
                int numberOfHidden = 0;
                for (
                        Integer hiddenPosition : hiddenPositions) {
                    if (hiddenPosition <= position + numberOfHidden) {
                        numberOfHidden++;
                    }
                }

                listAction.tripItenDelete(item, position + numberOfHidden);
            }
        });

        holder.btnRemoveHotel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing the panel turns the preference off, and the preference applies to
                // every row. Only this row hides at once; the others follow on their next bind,
                // because the panel shows only while AppPrefs reports it enabled.
                finalHolder.lyMissingHotel.setVisibility(View.GONE);
                AppPrefs.setIsMissingHotelEnable(false);
            }
        });

        holder.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int numberOfHidden = 0;
                for (
                        Integer hiddenPosition : hiddenPositions) {
                    if (hiddenPosition <= position + numberOfHidden) {
                        numberOfHidden++;
                    }
                }

                // addHotel gets the listData index of the row whose missing-hotel panel was
                // tapped.
                listAction.addHotel(item, position + numberOfHidden);
            }
        });

        holder.btnImmigration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Immigration passes only the item; the online check-in handler below also passes
                // the listData index.
                listAction.jumpToImmigration(item);
            }
        });

        holder.btnOnlineCheckIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int numberOfHidden = 0;
                for (
                        Integer hiddenPosition : hiddenPositions) {
                    if (hiddenPosition <= position + numberOfHidden) {
                        numberOfHidden++;
                    }
                }

                listAction.onlineCheckIn(item, position + numberOfHidden);
            }
        });

        holder.btnMaps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int numberOfHidden = 0;
                for (
                        Integer hiddenPosition : hiddenPositions) {
                    if (hiddenPosition <= position + numberOfHidden) {
                        numberOfHidden++;
                    }
                }
                // Also converts the display position to a listData index before asking the host to
                // handle the missing map.
                listAction.jumpToMissingShareTrip(item, position + numberOfHidden);
            }
        });

        holder.lySynchronize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int numberOfHidden = 0;
                for (
                        Integer hiddenPosition : hiddenPositions) {
                    if (hiddenPosition <= position + numberOfHidden) {
                        numberOfHidden++;
                    }
                }

                // The synchronize and cancel controls show only on the last row in edit mode, and
                // both pass a listData index with no item.
                listAction.synchronizeTrip(position + numberOfHidden);
            }
        });

        holder.lyCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int numberOfHidden = 0;
                for (
                        Integer hiddenPosition : hiddenPositions) {
                    if (hiddenPosition <= position + numberOfHidden) {
                        numberOfHidden++;
                    }
                }

                listAction.cancelSyncronize(position + numberOfHidden);
            }
        });

        // The panel needs both the item's missing-hotel mark and the global preference.
        if (item.isMissingHotel() && AppPrefs.getIsMissingHotelEnable()) {
            holder.lyMissingHotel.setVisibility(View.VISIBLE);
        } else {
            holder.lyMissingHotel.setVisibility(View.GONE);
        }

        // True only on the last displayed row, since numberOfHidden cancels out. That row hides
        // its lower line and shows either the share text or, in edit mode, the synchronize and
        // cancel controls. Every other row hides all three.
        if (position + numberOfHidden == getCount() - 1 + numberOfHidden) {
            holder.shareText.setVisibility(View.VISIBLE);
            holder.lineBelow.setVisibility(View.INVISIBLE);
            holder.lineAbove.setVisibility(View.VISIBLE);
            if (getShowEditMode() == false) {
                holder.lySynchronize.setVisibility(View.GONE);
                holder.lyCancel.setVisibility(View.GONE);
                holder.shareText.setVisibility(View.VISIBLE);
            } else {
                holder.lySynchronize.setVisibility(View.VISIBLE);
                holder.lyCancel.setVisibility(View.VISIBLE);
                holder.shareText.setVisibility(View.GONE);
            }
        } else {
            holder.shareText.setVisibility(View.GONE);
            holder.lineBelow.setVisibility(View.VISIBLE);
            holder.lineAbove.setVisibility(View.VISIBLE);
            holder.lySynchronize.setVisibility(View.GONE);
            holder.lyCancel.setVisibility(View.GONE);
        }

        // The first data row hides its upper line when removeTopLine is on, unless an above-banner
        // is showing, since that banner then draws the top of the row.
        if (position + numberOfHidden == 0 && removeTopLine && holder.lyBanner_above.getVisibility() != View.VISIBLE) {
            holder.lineAbove.setVisibility(View.INVISIBLE);
        }

        // On the last row, a visible below-banner needs the lower line back so the row connects to
        // the banner.
        if (position + numberOfHidden == getCount() - 1 + numberOfHidden && holder.lyBanner_below.getVisibility() == View.VISIBLE) {
            holder.lineBelow.setVisibility(View.VISIBLE);
        }

        long current = DateUtil.nowLocalSeconds();
        // The immigration shortcut expires offset36Hours after the item's end: an item ending at E
        // hides the button once now passes E + offset36Hours.
        long flightTime = item.getEndDate() + DateUtil.offset36Hours;


        // A missing map swaps the calendar button for the maps button and sets missingAddress.
        if (item.isMissingMap()) {
            holder.btnCalSync.setVisibility(View.GONE);
            holder.btnMaps.setVisibility(View.VISIBLE);
            missingAddress = true;
        } else {
            holder.btnMaps.setVisibility(View.GONE);
        }

        // Flights, and items marked as needing immigration, show the button only before that
        // expiry and only when getImmigrationItem is true. Every other item hides it.
        if (item.getImmigrationNeeded() || item.getItenType().equals(ItemType.FLIGHT)) {
            if (current > flightTime)
                holder.btnImmigration.setVisibility(View.GONE);
            else {
                if (item.getImmigrationItem())
                    holder.btnImmigration.setVisibility(View.VISIBLE);
                else
                    holder.btnImmigration.setVisibility(View.GONE);
            }
        } else
            holder.btnImmigration.setVisibility(View.GONE);

        holder.shareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listAction.shareButton(item);

            }
        });

        // Restores the checkbox from the item, because the view may be recycled from another row.
        holder.checkBoxItem.setChecked(item.getIsChecked());

        holder.checkBoxItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int numberOfHidden = 0;
                for (
                        Integer hiddenPosition : hiddenPositions) {
                    if (hiddenPosition <= position + numberOfHidden) {
                        numberOfHidden++;
                    }
                }

                // The item's checked state follows the view, and the host is told to add the
                // listData index to its selection or remove it.
                item.setIsChecked(finalHolder.checkBoxItem.isChecked());
                if (item.getIsChecked()) {
                    listAction.addToArray(position + numberOfHidden);
                } else {
                    listAction.removeFromArray(position + numberOfHidden);

                }

            }

        });

        // Edit mode shows the checkbox and hides the action buttons, overriding the choices made
        // above. Outside edit mode, the checkbox and the remove button are hidden.
        if (getShowEditMode()) {
            holder.checkBoxItem.setVisibility(View.VISIBLE);
            holder.btnCalSync.setVisibility(View.GONE);
            holder.btnMaps.setVisibility(View.GONE);
            holder.btnImmigration.setVisibility(View.GONE);
            holder.btnOnlineCheckIn.setVisibility(View.GONE);
            holder.btnRemove.setVisibility(View.GONE);
        } else {
            holder.checkBoxItem.setVisibility(View.GONE);
            holder.btnRemove.setVisibility(View.GONE);
        }

        // Placed after all styling so that a cancelled flight, or a row just after one, ends up
        // gray whatever was set above.
        setTextColorToGray(item, holder, position + numberOfHidden);


        return rowView;
    }

    /**
     * Registers the host callback that every click listener uses; call it before the list is
     * shown.
     */
    public void setOnListActionClicked(ListAction listAction) {
        this.listAction = listAction;
    }

    /**
     * listData index of the last ACTIVE row bound; it is 0 until getView has bound one.
     */
    public int getActiveTripItem() {
        return activeTripItem;
    }

    /**
     * Changes the top-line behaviour and redraws right away.
     */
    public void setRemoveTopLine(boolean removeTopLine) {
        this.removeTopLine = removeTopLine;
        notifyDataSetChanged();
    }

    /**
     * Stores the mode without redrawing; the caller must call notifyDataSetChanged for the rows to
     * change.
     */
    public void setShowEditMode(boolean showEditMode) {
        this.showEditMode = showEditMode;

    }

    public boolean getShowEditMode() {
        return showEditMode;
    }

    /**
     * Holds the row_tripiten_list views, which ButterKnife binds from the row view in the
     * constructor. getView stores the holder as the view's tag, so a recycled row skips the
     * lookups. Fields ending in _above belong to the banner above the row; the others in the
     * banner group belong to the banner below it.
     */
    static class ViewHolder {
        @BindView(R.id.rowTripIten_lyParent)
        RelativeLayout lyParent;
        @BindView(R.id.rowTripIten_iv)
        ImageView ivIcon;
        @BindView(R.id.rowTripIten_lblTripTitle)
        TextView lblTitle;
        @BindView(R.id.rowTripIten_lblFlightStatus)
        TextView txtFlightStatus;
        @BindView(R.id.rowTripIten_lblTripDate)
        TextView lblDate;
        @BindView(R.id.rowTripIten_btnExcMark)
        ImageView btnExcMark;
        @BindView(R.id.rowTripIten_btnSync)
        ImageView btnCalSync;
        @BindView(R.id.lineAbove)
        View lineAbove;
        @BindView(R.id.lineBelow)
        View lineBelow;
        @BindView(R.id.shareButton)
        TextView shareText;
        @BindView(R.id.rowTripIten_btnJumpImmigration)
        ImageView btnImmigration;
        @BindView(R.id.rowTripIten_btnCheck)
        CheckBox checkBoxItem;
        @BindView(R.id.rowTripIten_btnRemove)
        ImageView btnRemove;
        @BindView(R.id.rowTripIten_lyMissingHotel)
        RelativeLayout lyMissingHotel;
        @BindView(R.id.rowTripIten_btnRemoveHotel)
        ImageView btnRemoveHotel;
        @BindView(R.id.rowTripIten_btnAddHotel)
        ImageView btnAdd;
        @BindView(R.id.rowTripIten_btnCheckIn)
        ImageView btnOnlineCheckIn;
        @BindView(R.id.rowTripIten_btnMaps)
        ImageView btnMaps;
        @BindView(R.id.ly_banner_above)
        RelativeLayout lyBanner_above;
        @BindView(R.id.ly_banner_below)
        RelativeLayout lyBanner_below;
        @BindView(R.id.msig_title_above)
        TextView msigTitle_above;
        @BindView(R.id.msig_subtitle_above)
        TextView msigSubTitle_above;
        @BindView(R.id.lineAbove1_above)
        View msigLineAbove_above;
        @BindView(R.id.lineAbove1)
        View msigLineAbove_below;
        @BindView(R.id.lineBelow1_above)
        View msigLineBelow_above;
        @BindView(R.id.lineBelow1)
        View msigLineBelow_below;
        @BindView(R.id.icon_umbrella_above)
        ImageView msigIcon_above;
        @BindView(R.id.icon_umbrella)
        ImageView msigIcon_below;
        @BindView(R.id.bannerClose_above)
        ImageView bannerClose_above;
        @BindView(R.id.bannerClose)
        ImageView bannerClose_below;
        @BindView(R.id.msig_title)
        TextView msigTitle_below;
        @BindView(R.id.msig_subtitle)
        TextView msigSubTitle_below;
        @BindView(R.id.rowTripIten_lySynchronize)
        LinearLayout lySynchronize;
        @BindView(R.id.rowTripIten_lyCancel)
        LinearLayout lyCancel;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Host callbacks for row actions. Every position passed is a listData index, except in
     * tripItenClicked, which gets the display position.
     */
    public interface ListAction {
        void tripItenClicked(TripItenList item, int position);

        /**
         * Receives the listData index, recomputed against hiddenPositions at tap time.
         */
        void tripItenDelete(TripItenList item, int position);

        void syncItemCalendar(TripItenList item);

        void jumpToImmigration(TripItenList item);

        void addHotel(TripItenList item, int position);

        void onlineCheckIn(TripItenList item, int position);

        void jumpToMissingShareTrip(TripItenList item, int position);

        void synchronizeTrip(int position);

        void cancelSyncronize(int position);

        void shareButton(TripItenList item);

        /**
         * Called with a listData index when a row's checkbox becomes checked; removeFromArray is
         * called when it is unchecked.
         */
        void addToArray(int position);

        void removeFromArray(int position);
    }

    /**
     * Set by checkFlag for the current bind. isFlightItemFound means an earlier entry is a flight,
     * or an earlier hotel shares city and country with this row's hotel. isHotelItemFound means a
     * hotel or homestay entry follows this row before any flight does.
     */
    boolean isHotelItemFound = false;
    boolean isFlightItemFound = false;


    /**
     * Scans listData once around position and skips position itself. Earlier indices are always
     * handled before later ones, so the early return after finding a hotel never misses an earlier
     * flight. Earlier hotels are compared with the hotel record of the entry at position, so for a
     * non-hotel row the comparison matches only if its server id finds a hotel record.
     */
    private void checkFlag(int position) {
        boolean hasFoundFlight = false;
        for (int i = 0; i < listData.size(); i++) {
            TripItenList item = listData.get(i);
            if (i < position) {
                if (item.getItenType().equals(ItemType.FLIGHT)) {
                    isFlightItemFound = true;
                } else if (item.getItenType().equals(ItemType.HOTEL_CI) || item.getItenType().equals(ItemType.HOTEL)) {
                    // Two database queries per earlier hotel entry, repeated on every bind.
                    TripItemHotel tripItemHotel1 = dao.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(listData.get(position).getItenServerId())).limit(1).unique();
                    TripItemHotel tripItemHotel2 = dao.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(listData.get(i).getItenServerId())).limit(1).unique();
                    if (tripItemHotel1 != null && tripItemHotel2 != null) {
                        // TextUtils.equals counts two nulls as equal, so two hotels with no city
                        // and no country also match.
                        if (TextUtils.equals(tripItemHotel1.getHotel_city(), tripItemHotel2.getHotel_city()) && TextUtils.equals(tripItemHotel1.getHotel_country(), tripItemHotel2.getHotel_country())) {
                            isFlightItemFound = true;
                        }
                    }

                }
            }

            if (i > position) {
                if (item.getItenType().equals(ItemType.FLIGHT)) {
                    // Once a later flight is seen, hotels after it are ignored. For example, with
                    // the row at HOTEL_CI and then POI, FLIGHT, HOTEL, the result is false; with
                    // the row at FLIGHT followed by HOTEL_CI, it is true.
                    hasFoundFlight = true;
                }
                if (!hasFoundFlight && (item.getItenType().equals(ItemType.HOTEL) || item.getItenType().equals(ItemType.HOTEL_CI) || item.getItenType().equals(ItemType.HOTEL_CO) || item.getItenType().equals(ItemType.HOMESTAY) || item.getItenType().equals(ItemType.HOMESTAY_CI) || item.getItenType().equals(ItemType.HOMESTAY_CO))) {
                    isHotelItemFound = true;
                    return;
                }
            }
        }

    }

    /**
     * Maps a type to a fixed English label in capitals. The parking variants share one label, and
     * so do the homestay variants; any other type gets an empty string.
     */
    private String getDefaultName(TripItenList item) {
        String name;
        switch (item.getItenType()) {
            case RESTAURANT:
                name = "RESTAURANT";
                break;
            case LAND_TRANS:
                name = "LAND TRANSFER";
                break;
            case POI:
                name = "PLACE OF INTEREST";
                break;
            case APPOINTMENT:
                name = "MEETING";
                break;
            case CAR_RENTAL:
                name = "CAR RENTAL";
                break;
            case CAR_RENTAL_PICKUP:
                name = "PICK UP";
                break;
            case CAR_RENTAL_DROPOFF:
                name = "DROP OFF";
                break;
            case TRAIN:
                name = "TRAIN";
                break;
            case COACH:
                name = "COACH";
                break;
            case CRUISE:
                name = "CRUISE";
                break;
            case FERRY:
                name = "FERRY";
                break;
            case EVENT:
                name = "EVENT";
                break;
            case SPORT_EVENT:
                name = "SPORT EVENT";
                break;
            case PARKING:
            case PARKING_DO:
            case PARKING_PU:
                name = "PARKING";
                break;
            case HOTEL:
                name = "HOTEL";
                break;
            case HOTEL_CI:
                name = "CHECK IN";
                break;
            case HOTEL_CO:
                name = "CHECK OUT";
                break;
            case FLIGHT:
                name = "FLIGHT";
                break;
            case HOMESTAY:
            case HOMESTAY_CI:
            case HOMESTAY_CO:
                name = "HOMESTAY";
                break;
            default:
                name = "";
                break;
        }
        return name;
    }

    /**
     * Opens a deal for a trip item. With a deal id that matches a stored Deals record and a usable
     * location, it asks the server for a link and opens that link or a DialogDealsBlur. With no
     * id, an unknown deal or no location, it opens PageDeals instead. The dialog paths cast
     * context to BaseActivity.
     */
    private void openDealsPopup(String dealId, TripItems dataOld) {
        if (dealId != null && !dealId.isEmpty()) {
            // show blur dialog for that data base on the deals link
            Deals deals = dao.getDealsDao().queryBuilder()
                    .where(DealsDao.Properties.Id_server.eq(dealId))
                    .limit(1).unique();
            if (deals != null) {

                // get integrated deal link
                GIntegratedLink integratedLink = new GIntegratedLink();
                integratedLink.id = deals.getId_server();

                // The type comes from the parent TripItems record. Each case reads the matching
                // detail record by the same server id and copies its city and country; for
                // flights, the arrival airport name goes into iata_code instead.
                switch (ItemType.getItemType(dataOld.getTripItemType())) {
                    case FLIGHT: {
                        TripItemFlights flights = dao.getTripItemFlightsDao().queryBuilder()
                                .where(TripItemFlightsDao.Properties.Id_server.eq(dataOld.getId_server()))
                                .limit(1)
                                .unique();

                        if (flights != null) {
                            integratedLink.iata_code = flights.getFlight_arrival_airport_name();
                        }
                    }
                    break;
                    case HOTEL:
                    case HOTEL_CI:
                    case HOTEL_CO: {
                        TripItemHotel hotel = dao.getTripItemHotelDao().queryBuilder()
                                .where(TripItemHotelDao.Properties.Id_server.eq(dataOld.getId_server()))
                                .limit(1)
                                .unique();

                        if (hotel != null) {
                            integratedLink.city = hotel.getHotel_city();
                            integratedLink.country = hotel.getHotel_country();
                        }
                    }
                    break;
                    case RESTAURANT: {
                        TripItemRestaurant restaurant = dao.getTripItemRestaurantDao().queryBuilder()
                                .where(TripItemRestaurantDao.Properties.Id_server.eq(dataOld.getId_server()))
                                .limit(1)
                                .unique();

                        if (restaurant != null) {
                            integratedLink.city = restaurant.getRest_address_city();
                            integratedLink.country = restaurant.getRest_address_country();
                        }
                    }
                    break;
                    case CAR_RENTAL:
                    case CAR_RENTAL_PICKUP:
                    case CAR_RENTAL_DROPOFF: {
                        TripItemCarRental rental = dao.getTripItemCarRentalDao().queryBuilder()
                                .where(TripItemCarRentalDao.Properties.Id_server.eq(dataOld.getId_server()))
                                .limit(1)
                                .unique();

                        if (rental != null) {
                            integratedLink.city = rental.getCarrental_dropoff_city();
                            integratedLink.country = rental.getCarrental_dropoff_country();
                        }
                    }
                    break;
                    case APPOINTMENT: {
                        TripItemMeeting meeting = dao.getTripItemMeetingDao().queryBuilder()
                                .where(TripItemMeetingDao.Properties.Id_server.eq(dataOld.getId_server()))
                                .limit(1)
                                .unique();

                        if (meeting != null) {
                            integratedLink.city = meeting.getMeeting_location_city();
                            integratedLink.country = meeting.getMeeting_location_country();
                        }
                    }
                    break;
                    case LAND_TRANS: {
                        TripItemLandTrans transfer = dao.getTripItemLandTransDao().queryBuilder()
                                .where(TripItemLandTransDao.Properties.Id_server.eq(dataOld.getId_server()))
                                .limit(1)
                                .unique();

                        if (transfer != null) {
                            integratedLink.city = transfer.getLandtrans_dropoff_city();
                            integratedLink.country = transfer.getLandtrans_dropoff_country();
                        }
                    }
                    break;
                    case POI: {
                        TripItemPoi tipoi = dao.getTripItemPoiDao().queryBuilder()
                                .where(TripItemPoiDao.Properties.Id_server.eq(dataOld.getId_server()))
                                .limit(1)
                                .unique();

                        if (tipoi != null) {
                            integratedLink.city = tipoi.getTipoi_address_city();
                            integratedLink.country = tipoi.getTipoi_address_country();
                        }
                    }
                    break;
                    case TRAIN: {
                        TripItemTrain tipoi = dao.getTripItemTrainDao().queryBuilder()
                                .where(TripItemTrainDao.Properties.Id_server.eq(dataOld.getId_server()))
                                .limit(1)
                                .unique();

                        if (tipoi != null) {
                            integratedLink.city = tipoi.getTrain_arrival_city();
                            integratedLink.country = tipoi.getTrain_arrival_country();
                        }
                    }
                    break;
                    case COACH: {
                        TripItemCoach tipoi = dao.getTripItemCoachDao().queryBuilder()
                                .where(TripItemCoachDao.Properties.Id_server.eq(dataOld.getId_server()))
                                .limit(1)
                                .unique();

                        if (tipoi != null) {
                            integratedLink.city = tipoi.getCoach_arrival_city();
                            integratedLink.country = tipoi.getCoach_arrival_country();
                        }
                    }
                    break;
                    case CRUISE: {
                        TripItemCruise tipoi = dao.getTripItemCruiseDao().queryBuilder()
                                .where(TripItemCruiseDao.Properties.Id_server.eq(dataOld.getId_server()))
                                .limit(1)
                                .unique();

                        if (tipoi != null) {
                            integratedLink.city = tipoi.getCruise_arrival_city();
                            integratedLink.country = tipoi.getCruise_arrival_country();
                        }
                    }
                    break;
                    case FERRY: {
                        TripItemFerry tipoi = dao.getTripItemFerryDao().queryBuilder()
                                .where(TripItemFerryDao.Properties.Id_server.eq(dataOld.getId_server()))
                                .limit(1)
                                .unique();

                        if (tipoi != null) {
                            integratedLink.city = tipoi.getFerry_arrival_city();
                            integratedLink.country = tipoi.getFerry_arrival_country();
                        }
                    }
                    break;
                    case EVENT: {
                        TripItemEvent tipoi = dao.getTripItemEventDao().queryBuilder()
                                .where(TripItemEventDao.Properties.Id_server.eq(dataOld.getId_server()))
                                .limit(1)
                                .unique();

                        if (tipoi != null) {
                            integratedLink.city = tipoi.getEvent_address_city();
                            integratedLink.country = tipoi.getEvent_address_country();
                        }
                    }
                    break;
                    case SPORT_EVENT: {
                        TripItemSport tipoi = dao.getTripItemSportDao().queryBuilder()
                                .where(TripItemSportDao.Properties.Id_server.eq(dataOld.getId_server()))
                                .limit(1)
                                .unique();

                        if (tipoi != null) {
                            integratedLink.city = tipoi.getSport_address_city();
                            integratedLink.country = tipoi.getSport_address_country();
                        }
                    }
                    break;
                    case PARKING: {
                        TripItemParking tipoi = dao.getTripItemParkingDao().queryBuilder()
                                .where(TripItemParkingDao.Properties.Id_server.eq(dataOld.getId_server()))
                                .limit(1)
                                .unique();

                        if (tipoi != null) {
                            integratedLink.city = tipoi.getParking_address_city();
                            integratedLink.country = tipoi.getParking_address_country();
                        }
                    }
                    break;
                    case HOMESTAY:
                    case HOMESTAY_CI:
                    case HOMESTAY_CO: {
                        TripItemHomestay tipoi = dao.getTripItemHomestayDao().queryBuilder()
                                .where(TripItemHomestayDao.Properties.Id_server.eq(dataOld.getId_server()))
                                .limit(1)
                                .unique();

                        if (tipoi != null) {
                            integratedLink.city = tipoi.getHomestay_address_city();
                            integratedLink.country = tipoi.getHomestay_address_country();
                        }
                    }
                    break;
                }

                // fix the type for link
                if (integratedLink.iata_code != null && !integratedLink.iata_code.isEmpty()) {
                    integratedLink.type = "airport";
                } else if (integratedLink.city != null && !integratedLink.city.isEmpty() && integratedLink.country != null && !integratedLink.country.isEmpty()) {
                    integratedLink.type = "city";
                } else if (integratedLink.country != null && !integratedLink.country.isEmpty()) {
                    integratedLink.type = "country";
                } else {
                    // no location to request a link for
                    integratedLink = null;
                }

                if (integratedLink != null) {
                    getIntegratedDealLink(integratedLink, new IntegratedLinkCallback() {
                        @Override
                        public void onLinkReceived(String link) {
                            // A link with one of the app's own schemes opens through an
                            // ACTION_VIEW intent; any other link is shown inside DialogDealsBlur.
                            if (link.contains("selvilio:") || link.contains("travelerbuddyqa:")) {
                                Intent linkIntent = new Intent(Intent.ACTION_VIEW);
                                linkIntent.setData(Uri.parse(link));
                                context.startActivity(linkIntent);
                            } else {
                                FragmentManager fm = (((BaseActivity) context).getSupportFragmentManager());
                                DialogDealsBlur dialogDealsBlur = new DialogDealsBlur(deals);
                                dialogDealsBlur.setUrl(link);
                                dialogDealsBlur.show(fm, "dialog_in_app_ads");
                            }
                        }

                        @Override
                        public void onLinkFailed() {
                            // On failure the dialog still opens, only without a URL.
                            FragmentManager fm = (((BaseActivity) context).getSupportFragmentManager());
                            DialogDealsBlur dialogDealsBlur = new DialogDealsBlur(deals);
                            dialogDealsBlur.show(fm, "dialog_in_app_ads");
                        }
                    });
                } else {
                    // With no location to send, the general deals page opens instead of the popup.
                    Intent intent = new Intent(getContext(), PageDeals.class);
                    context.startActivity(intent);
                }


            } else {
                // show deals page
                Intent intent = new Intent(getContext(), PageDeals.class);
                context.startActivity(intent);
            }
        } else {
            // show deals page
            Intent intent = new Intent(getContext(), PageDeals.class);
            context.startActivity(intent);
        }
    }

    /**
     * Country of the last banner shown in the current pass. It is reset at row 0 and checked in
     * the default branch so that one country does not get banners back to back.
     */
    String lastItemCountry = "";

    /**
     * Posts the link request on the io scheduler and delivers the result on the main thread, so
     * the callback can touch views. An empty URL counts as a failure. A request error goes to the
     * base callback first and is then reported as a failure.
     */
    private void getIntegratedDealLink(GIntegratedLink intLink, IntegratedLinkCallback linkCallback) {
        networkServiceRx.postIntegratedDealLink("android", intLink)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<IntegratedLinkResponse>(context, (TravellerBuddy) context.getApplicationContext(), null) {
                    @Override
                    protected void onRequestFinished() {

                    }


                    @Override
                    protected void onRequestSuccess(IntegratedLinkResponse intDealResponse) {
                        if (!intDealResponse.data.url.isEmpty()) {
                            linkCallback.onLinkReceived(intDealResponse.data.url);
                        } else {
                            linkCallback.onLinkFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e1) {
                        super.onError(e1);
                        linkCallback.onLinkFailed();
                    }
                });
    }

    /**
     * Result of getIntegratedDealLink: onLinkReceived with a non-empty URL, or onLinkFailed.
     */
    private interface IntegratedLinkCallback {
        void onLinkReceived(String url);

        void onLinkFailed();
    }

    /**
     * Opens PageCategoryDeals for a banner tap, passing the deal id, the category and the location
     * of the row's TripItems record. The location lookup is the same as in openDealsPopup, but the
     * values go out as intent extras. With no detail record, city, country, iata and type are sent
     * as empty strings rather than changing the target page.
     */
    private void openDealsCategoryPage(String category, String idDeals, TripItems dataOld) {
        String city = "";
        String country = "";
        String iata = "";
        String type = "";
        // Only banner listeners call this, and they are set only when the TripItems record was
        // found, so dataOld is not null here.
        switch (ItemType.getItemType(dataOld.getTripItemType())) {
            case FLIGHT: {
                TripItemFlights flights = dao.getTripItemFlightsDao().queryBuilder()
                        .where(TripItemFlightsDao.Properties.Id_server.eq(dataOld.getId_server()))
                        .limit(1)
                        .unique();

                if (flights != null) {
                    iata = flights.getFlight_arrival_airport_name();
                }
            }
            break;
            case HOTEL:
            case HOTEL_CI:
            case HOTEL_CO: {
                TripItemHotel hotel = dao.getTripItemHotelDao().queryBuilder()
                        .where(TripItemHotelDao.Properties.Id_server.eq(dataOld.getId_server()))
                        .limit(1)
                        .unique();

                if (hotel != null) {
                    city = hotel.getHotel_city();
                    country = hotel.getHotel_country();
                }
            }
            break;
            case RESTAURANT: {
                TripItemRestaurant restaurant = dao.getTripItemRestaurantDao().queryBuilder()
                        .where(TripItemRestaurantDao.Properties.Id_server.eq(dataOld.getId_server()))
                        .limit(1)
                        .unique();

                if (restaurant != null) {
                    city = restaurant.getRest_address_city();
                    country = restaurant.getRest_address_country();
                }
            }
            break;
            case CAR_RENTAL:
            case CAR_RENTAL_PICKUP:
            case CAR_RENTAL_DROPOFF: {
                TripItemCarRental rental = dao.getTripItemCarRentalDao().queryBuilder()
                        .where(TripItemCarRentalDao.Properties.Id_server.eq(dataOld.getId_server()))
                        .limit(1)
                        .unique();

                if (rental != null) {
                    city = rental.getCarrental_dropoff_city();
                    country = rental.getCarrental_dropoff_country();
                }
            }
            break;
            case APPOINTMENT: {
                TripItemMeeting meeting = dao.getTripItemMeetingDao().queryBuilder()
                        .where(TripItemMeetingDao.Properties.Id_server.eq(dataOld.getId_server()))
                        .limit(1)
                        .unique();

                if (meeting != null) {
                    city = meeting.getMeeting_location_city();
                    country = meeting.getMeeting_location_country();
                }
            }
            break;
            case LAND_TRANS: {
                TripItemLandTrans transfer = dao.getTripItemLandTransDao().queryBuilder()
                        .where(TripItemLandTransDao.Properties.Id_server.eq(dataOld.getId_server()))
                        .limit(1)
                        .unique();

                if (transfer != null) {
                    city = transfer.getLandtrans_dropoff_city();
                    country = transfer.getLandtrans_dropoff_country();
                }
            }
            break;
            case POI: {
                TripItemPoi tipoi = dao.getTripItemPoiDao().queryBuilder()
                        .where(TripItemPoiDao.Properties.Id_server.eq(dataOld.getId_server()))
                        .limit(1)
                        .unique();

                if (tipoi != null) {
                    city = tipoi.getTipoi_address_city();
                    country = tipoi.getTipoi_address_country();
                }
            }
            break;
            case TRAIN: {
                TripItemTrain tipoi = dao.getTripItemTrainDao().queryBuilder()
                        .where(TripItemTrainDao.Properties.Id_server.eq(dataOld.getId_server()))
                        .limit(1)
                        .unique();

                if (tipoi != null) {
                    city = tipoi.getTrain_arrival_city();
                    country = tipoi.getTrain_arrival_country();
                }
            }
            break;
            case COACH: {
                TripItemCoach tipoi = dao.getTripItemCoachDao().queryBuilder()
                        .where(TripItemCoachDao.Properties.Id_server.eq(dataOld.getId_server()))
                        .limit(1)
                        .unique();

                if (tipoi != null) {
                    city = tipoi.getCoach_arrival_city();
                    country = tipoi.getCoach_arrival_country();
                }
            }
            break;
            case CRUISE: {
                TripItemCruise tipoi = dao.getTripItemCruiseDao().queryBuilder()
                        .where(TripItemCruiseDao.Properties.Id_server.eq(dataOld.getId_server()))
                        .limit(1)
                        .unique();

                if (tipoi != null) {
                    city = tipoi.getCruise_arrival_city();
                    country = tipoi.getCruise_arrival_country();
                }
            }
            break;
            case FERRY: {
                TripItemFerry tipoi = dao.getTripItemFerryDao().queryBuilder()
                        .where(TripItemFerryDao.Properties.Id_server.eq(dataOld.getId_server()))
                        .limit(1)
                        .unique();

                if (tipoi != null) {
                    city = tipoi.getFerry_arrival_city();
                    country = tipoi.getFerry_arrival_country();
                }
            }
            break;
            case EVENT: {
                TripItemEvent tipoi = dao.getTripItemEventDao().queryBuilder()
                        .where(TripItemEventDao.Properties.Id_server.eq(dataOld.getId_server()))
                        .limit(1)
                        .unique();

                if (tipoi != null) {
                    city = tipoi.getEvent_address_city();
                    country = tipoi.getEvent_address_country();
                }
            }
            break;
            case SPORT_EVENT: {
                TripItemSport tipoi = dao.getTripItemSportDao().queryBuilder()
                        .where(TripItemSportDao.Properties.Id_server.eq(dataOld.getId_server()))
                        .limit(1)
                        .unique();

                if (tipoi != null) {
                    city = tipoi.getSport_address_city();
                    country = tipoi.getSport_address_country();
                }
            }
            break;
            case PARKING: {
                TripItemParking tipoi = dao.getTripItemParkingDao().queryBuilder()
                        .where(TripItemParkingDao.Properties.Id_server.eq(dataOld.getId_server()))
                        .limit(1)
                        .unique();

                if (tipoi != null) {
                    city = tipoi.getParking_address_city();
                    country = tipoi.getParking_address_country();
                }
            }
            break;
            case HOMESTAY:
            case HOMESTAY_CI:
            case HOMESTAY_CO: {
                TripItemHomestay tipoi = dao.getTripItemHomestayDao().queryBuilder()
                        .where(TripItemHomestayDao.Properties.Id_server.eq(dataOld.getId_server()))
                        .limit(1)
                        .unique();

                if (tipoi != null) {
                    city = tipoi.getHomestay_address_city();
                    country = tipoi.getHomestay_address_country();
                }
            }
            break;
        }

        // fix the type for link
        if (iata != null && !iata.isEmpty()) {
            type = "airport";
        } else if (city != null && !city.isEmpty() && country != null && !country.isEmpty()) {
            type = "city";
        } else if (country != null && !country.isEmpty()) {
            type = "country";
        }

        // All six extras are always put, even when empty.
        Intent intent = new Intent(context, PageCategoryDeals.class);
        intent.putExtra("dealsId", idDeals);
        intent.putExtra("category", category);
        intent.putExtra("city", city);
        intent.putExtra("country", country);
        intent.putExtra("iataCode", iata);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Reports a banner event (showed, clicked or closed in this class) with the banner's track and
     * ref ids. The request runs on its own: every callback is empty, so the result and any error
     * are ignored and nothing waits for it. A null banner sends nothing.
     */
    private void trackReminder(MsigBanner msigBanner, String action) {
        if (msigBanner != null) {
            GIntegratedTrack track = new GIntegratedTrack();
            track.track_id = msigBanner.getTrack_id();
            track.ref_id = msigBanner.getRef_id();
            track.ref_user = "android";
            track.type = action;
            networkServiceRx.postIntegratedTrack(track)
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new BaseRetrofitCallback<BaseResponse>(context, (TravellerBuddy) context.getApplicationContext(), null) {
                        @Override
                        protected void onRequestFinished() {
                        }

                        @Override
                        public void onError(Throwable e1) {

                        }

                        @Override
                        protected void onRequestSuccess(BaseResponse baseResponse) {

                        }
                    });
        }
    }

    /**
     * True once any bound row had a missing map; nothing in this class clears it.
     */
    public boolean getMissingAddress() {
        return this.missingAddress;
    }

    /**
     * This mixes values written as listData indices and as display positions. getView compares
     * positions against its entries.
     */
    ArrayList<Integer> hiddenPositions = new ArrayList<>();
}
