/*
 * Shows a screen listing tips and turns a tapped tip into a trip action, using one trip that the
 * screen resolves first. readIntentExtras takes the trip's server id and optional travel documents
 * from the launching Intent; if no id came, selectDefaultTrip picks one from the profile's trips.
 * loadTips fills tipsList from the database before setupRecyclerView hands that list to the
 * adapter. Each tap is routed by its target string to the itinerary, profile, travel-document
 * view, share dialog or packing-list page. All of these act on the shared tripIdServer and
 * travelDocs fields, so initViews must run readIntentExtras before any tap is handled.
 */
package com.selvilio.app.activity.tips;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.dialog.DialogShareMissingDataBlur;
import com.selvilio.app.activity.dialog.DialogShareNew;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.activity.pretravelcheck.PageTravelDocView;
import com.selvilio.app.activity.pretravelcheck.PageTravelDocs;
import com.selvilio.app.activity.profile.PageProfile;
import com.selvilio.app.activity.profile.PageProfilePin;
import com.selvilio.app.activity.trips.PageTripItemList;
import com.selvilio.app.adapter.RecyAdapterTips;
import com.selvilio.app.entity.Airport;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.LocalBackgroundImage;
import com.selvilio.app.entity.LocalBackgroundImageDao;
import com.selvilio.app.entity.ProfilePassport;
import com.selvilio.app.entity.ProfilePassportDao;
import com.selvilio.app.entity.ProfileVisa;
import com.selvilio.app.entity.ProfileVisaDao;
import com.selvilio.app.entity.Tips;
import com.selvilio.app.entity.TravelDocs;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.model.PreTravelCheck;
import com.selvilio.app.model.tips.TipsLinksModel;
import com.selvilio.app.networks.gson.traveldoc.GPreTravelDocMessage;
import com.selvilio.app.services.DbService;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.Crypto;
import app.sync.DateUtil;
import app.sync.DisplayUtils;
import app.sync.FileUtils;
import app.sync.ItemType;
import app.sync.TripHelper;

import locale.LocaleUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.grantland.widget.AutofitTextView;

/**
 * Activity whose layout, view setup and data setup are supplied through the getLayoutId, initViews
 * and initData hooks of its base class.
 */
public class PageTips extends BaseHomeActivity {

    @BindView(R.id.tbToolbar_btnMenu) ImageView tbMenu;
    @BindView(R.id.tbToolbar_lblTitle) AutofitTextView tbToolbarLblTitle;
    @BindView(R.id.tbToolbar_btnHome) ImageView tbToolbarBtnHome;
    @BindView(R.id.actTips_recyclerView) RecyclerView recyclerView;
    @BindView(R.id.actTips_contentTitle) TextView title;

    /**
     * Kept in a field and created in setupRecyclerView; it lays the tips out as a vertical list.
     */
    private RecyclerView.LayoutManager layoutManager;
    private RecyAdapterTips adapter;
    /**
     * Holds the same list object that the adapter receives, so it must be filled before
     * setupRecyclerView runs.
     */
    private List<Tips> tipsList;

    /**
     * Null when the launching Intent carried no travel documents; openTravelDocs then opens the
     * document list instead of one document.
     */
    private TravelDocs travelDocs;

    /**
     * Fetched once, when the activity object is built, and used by every database query on this
     * screen.
     */
    public DaoSession daoSession = DbService.getSessionInstance();

    /**
     * Values matched against TipsLinksModel.getTarget() in the tap callback; they are final
     * constants so the switch can use them as case labels.
     */
    public final String itineraryTarget = "trip_itinerary";
    public final String popupTarget = "trip_popup";
    public final String ptcTarget = "trip_ptc";
    public final String profileTarget = "profile";
    public final String packingListTarget = "packing_list";
    /**
     * Server id of the trip that all tip actions apply to; it is blank when neither the Intent nor
     * selectDefaultTrip supplied one.
     */
    private String tripIdServer = "";

    /**
     * Work lists filled by selectDefaultTrip; they are cleared at the start of each call so
     * earlier results do not carry over.
     */
    private List<TripsData> activeTrips = new ArrayList<>();
    private List<TripsData> futureTrips = new ArrayList<>();
    private List<TripsData> pastTrips = new ArrayList<>();
    private List<TripsData> unsortedTrips = new ArrayList<>();

    /**
     * Sets the content title to a base size of 19sp, scaled by the user's text size multiplier; a
     * failure is logged and leaves the old size.
     */
    private void applyMenuTextSizes(){
        float mult = AppPrefs.getTextSizeMultiplier();
        float psize = DisplayUtils.scaleTextSize(19f, mult);

        try {
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, psize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the trip's items in start order and returns false at the first item that TripHelper
     * reports as missing data. A trip with no items counts as complete.
     */
    private boolean hasCompleteTripData(TripsData trip) {
        List<TripItems> items = daoSession.getTripItemsDao().queryBuilder()
                .where(TripItemsDao.Properties.Trip_id_server.eq(trip.getId_server()))
                .orderCustom(TripItemsDao.Properties.Start_datetime, "ASC")
                .list();
        for (int i = 0; i < items.size(); i++) {
            TripItems item = items.get(i);
            if (TripHelper.getTripItemMissingMap(item.getTripItemType(), getApplicationContext(), item.getId_server())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads the trip id and the JSON for the travel documents from the Intent extras. Gson returns
     * null for a null string, so travelDocs stays null when that extra is absent.
     */
    private void readIntentExtras() {
        Bundle intentExtras = getIntent().getExtras();
        if (intentExtras != null) {
            tripIdServer = intentExtras.getString("pageTipsTripIdServer");
            Gson gson = new Gson();
            String tempJsonTraveldocs = intentExtras.getString("pageTipsTraveldocs");
            Type type = new TypeToken<TravelDocs>() {}.getType();
            travelDocs = gson.fromJson(tempJsonTraveldocs, type);
        }
        Log.e("travelDocstravelDocs: ", String.valueOf(travelDocs != null));

        // A missing or blank id falls back to the trip chosen by selectDefaultTrip.
        if (FileUtils.isBlank(tripIdServer)) {
            selectDefaultTrip();
        }
    }

    /**
     * Turns a JSON array into GPreTravelDocMessage objects through Gson, using a TypeToken so the
     * element type survives erasure.
     */
    private ArrayList<GPreTravelDocMessage> parseTravelDocMessages(String jsonData) {
        Gson gson = new Gson();
        Type listType = new TypeToken<ArrayList<GPreTravelDocMessage>>() {}.getType();
        return gson.fromJson(jsonData, listType);
    }

    /**
     * Gives tipsList a fresh empty list; loadTips replaces it right after this in initViews.
     */
    private void clearTipsList() {
        tipsList = new ArrayList<>();
        tipsList.clear();
    }

    /**
     * Connects the list to the adapter and registers the callback that handles taps on tip links.
     */
    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecyAdapterTips(getApplicationContext(), tipsList);
        adapter.setCallback(new RecyAdapterTips.TipsActionCallback() {
            @Override
            public void onListClicked(TipsLinksModel model) {
                // Taps do nothing while no trip id is known. The trip is looked up anew on each
                // tap, so it reflects the current database.
                if (!FileUtils.isBlank(tripIdServer)) {
                    Log.e("tripIdServer: ", tripIdServer);
                    TripsData trip = AppUtils.getTripsDataByServerId(tripIdServer);
                    switch (model.getTarget()) {
                        case itineraryTarget:
                            openTripItemList(trip);
                            break;
                        case profileTarget:
                            if(!this.getClass().getSimpleName().equals("PageProfile")) {
                                if (AppPrefs.getProfilePinStatus()) {
                                    startActivity(new Intent(getApplicationContext(), PageProfilePin.class));
                                } else {
                                    startActivity(new Intent(getApplicationContext(), PageProfile.class));
                                }
                                BaseHomeActivity.markActivityTransition();
                            }
                            break;
                        case ptcTarget:
                            openTravelDocs(travelDocs);
                            break;
                        case popupTarget:
                            showShareDialog(trip);
                            break;
                        case packingListTarget:
                            openPackingList(tripIdServer);
                            break;
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Picks the trip id in three steps: each of the profile's trips is classed as past, active or
     * future by its time window, then the active and future lists are sorted, and then the winning
     * list gives the id.
     */
    private void selectDefaultTrip() {
        futureTrips.clear();
        activeTrips.clear();
        pastTrips.clear();
        unsortedTrips.clear();

        // Trips come back newest start date first. The past list is never sorted, so its first
        // entry is the past trip that started most recently.
        List<TripsData> dataList = daoSession.getTripsDataDao().queryBuilder()
                .where(TripsDataDao.Properties.Profile_id.eq(AppPrefs.getProfile().getProfileId()))
                .orderCustom(TripsDataDao.Properties.Trip_start_date, "DESC").list();
        if (dataList != null) {
            for (TripsData ff : dataList) {

                // Each trip's items are fetched in start-time order so that the first and last
                // items can stand in for the trip's window.
                List<TripItems> tipsDataList = daoSession.getTripItemsDao().queryBuilder()
                        .where(TripItemsDao.Properties.Trip_id_server.eq(ff.getId_server()))
                        .orderCustom(TripItemsDao.Properties.Start_datetime, "ASC").list();
                // The window defaults to the trip's own start and end dates and is compared
                // against the current time plus the app's offset.
                Long unixTime1 = ff.getTrip_start_date_new().getTime();
                long now = DateUtil.getCurrentUnixTimeWithOffset();
                Long unixTime2 = ff.getTrip_end_date_new().getTime();

                // move hotel check-ins ahead of check-outs listed before them
                for (int a = 0; a < tipsDataList.size(); a++) {
                    // For each check-in, only the first earlier check-out is swapped with it.
                    // Example: [CO, flight, CI] becomes [CI, flight, CO]. The swap happens before
                    // the window is read, so it can change which item counts as first or last.
                    if (tipsDataList.get(a).getTripItemType().equals(ItemType.HOTEL_CI.toString())) {
                        for (int b = 0; b < tipsDataList.size(); b++) {
                            if (tipsDataList.get(b).getTripItemType().equals(ItemType.HOTEL_CO.toString())) {
                                if (b < a) {
                                    Collections.swap(tipsDataList, a, b);
                                    break;
                                }
                            }
                        }
                    }
                }

                // When the trip has items, the first item's start and the last item's end replace
                // the trip's own dates.
                if (tipsDataList.size() > 0) {
                    unixTime1 = tipsDataList.get(0).getStart_datetime_new().getTime();
                    unixTime2 = tipsDataList.get(tipsDataList.size() - 1).getEnd_datetime_new().getTime();
                }

                // Example with now = 100: a window of 50–90 is past, 50–150 is active, and 120–200
                // is future. Any case not covered by the first three tests is also treated as
                // future.
                if (unixTime1 <= now && now > unixTime2) {
                    pastTrips.add(ff);
                } else if (unixTime1 <= now && now <= unixTime2) {
                    activeTrips.add(ff);
                } else if (unixTime1 > now && now < unixTime2) {
                    futureTrips.add(ff);
                } else {
                    futureTrips.add(ff);
                }
            }

            // After sorting, the first active or future trip is the one with the earliest start,
            // and the earlier end breaks a tie.
            Collections.sort(activeTrips, new TripDateComparator());
            Collections.sort(futureTrips, new TripDateComparator());

            // an active trip wins over a future one, a future one over a past one
            if (pastTrips.size() > 0) {
                Log.e("dataListPast: ", pastTrips.get(0).getTrip_title());
                tripIdServer = pastTrips.get(0).getId_server();
            }
            if (futureTrips.size() > 0) {
                Log.e("dataListFuture: ", futureTrips.get(0).getTrip_title());
                tripIdServer = futureTrips.get(0).getId_server();
            }
            if (activeTrips.size() > 0) {
                Log.e("dataListActive: ", activeTrips.get(0).getTrip_title());
                tripIdServer = activeTrips.get(0).getId_server();
            }
        }
    }

    /**
     * Opens an external packing-list page for the given trip. Nothing happens if no trip with that
     * id exists for the current profile.
     */
    private void openPackingList(String id_server) {
        TripsData trip = daoSession.getTripsDataDao().queryBuilder()
                .where(TripsDataDao.Properties.Profile_id.eq(AppPrefs.getProfile().getProfileId()), TripsDataDao.Properties.Id_server.eq(id_server))
                .limit(1).unique();
        if (trip != null) {
            // Coordinates default to "0" when no airport matches the trip title.
            String latcoords = "0";
            String longcoords = "0";
            // The trip title is matched, ignoring case, first against airport cities and then
            // against countries; a city match takes precedence.
            Airport airport = daoSession.getAirportDao().queryRawCreate("WHERE LOWER(CITY) = ? LIMIT 1", trip.getTrip_title().toLowerCase()).unique();
            Airport airport2 = daoSession.getAirportDao().queryRawCreate("WHERE LOWER(COUNTRY) = ? LIMIT 1", trip.getTrip_title().toLowerCase()).unique();
            if (airport != null) {
                latcoords = airport.getLat();
                longcoords = airport.getLongi();
            } else if (airport2 != null) {
                latcoords = airport2.getLat();
                longcoords = airport2.getLongi();
            }
            String tripTitle = trip.getTrip_title();
            String tripImage = trip.getImg_url();
            // The title and image are URL-encoded for the query string. If encoding throws, the
            // raw values are used instead.
            try {
                tripTitle = URLEncoder.encode(trip.getTrip_title(), "UTF-8");
                if (tripImage != null)
                    tripImage = URLEncoder.encode(tripImage, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // The query carries the title, ISO start and end dates, image, latitude, longitude, a
            // fixed ref value and the app's language code.
            String url = "https://www.packing.example/packing-list/?trip_title=" + tripTitle + "&trip_start_date=" + DateUtil.formatIsoDate(trip.getTrip_start_date_new().getTime())
                    + "&trip_end_date=" + DateUtil.formatIsoDate(trip.getTrip_end_date_new().getTime()) + "&trip_image=" + tripImage
                    + "&trip_lat=" + latcoords + "&trip_lng=" + longcoords + "&ref=tb_app&lang=" + LocaleUtils.getLanguageCode(this.getApplicationContext());
            Log.e("url: ", url);
            AppUtils.openUrlFromPushNotification(this, url);
        }
    }

    /**
     * Incomplete trips, as judged by hasCompleteTripData, get the missing-data dialog; complete
     * ones get the trip share dialog, whose dismiss callback does nothing.
     */
    private void showShareDialog(TripsData trip) {
        if (!hasCompleteTripData(trip)) {
            FragmentManager fm = getSupportFragmentManager();
            DialogShareMissingDataBlur dialog = DialogShareMissingDataBlur.newInstance(trip.getTrip_title(), trip.getId_server());
            dialog.show(fm, "dialog_share_missing_data");
        } else {
            FragmentManager fm = getSupportFragmentManager();
            DialogShareNew dialog = new DialogShareNew("type_trip", trip.getTrip_title(), "", trip.getId_server(), new DialogShareNew.DismissCallback() {
                @Override
                public void onDismissed() {
                }
            });
            dialog.show(fm, "dialog_share");
        }
    }

    /**
     * Orders trips by start time and then by end time, both ascending. Example: two trips starting
     * at 10 with ends 30 and 20 sort as the one ending at 20, then the one ending at 30.
     */
    public class TripDateComparator implements Comparator<TripsData> {
        @Override
        public int compare(TripsData tr1, TripsData tr2) {
            Long unixTime1 = tr1.getTrip_start_date_new().getTime();
            Long unixTime2 = tr2.getTrip_start_date_new().getTime();
            if (!unixTime1.equals(unixTime2)) { return Long.compare(unixTime1, unixTime2); }
            return Long.compare(tr1.getTrip_end_date_new().getTime(), tr2.getTrip_end_date_new().getTime());
        }
    }

    /**
     * Opens the trip's item list. It passes the trip's local id, or 0 when there is none, together
     * with its title, its image and whether a local background image exists.
     */
    private void openTripItemList(TripsData trip) {
        boolean flagLocalBackgroundImage = false;
        //check local background image
        try{
            // The background image is looked up by the screen's tripIdServer field, not by the
            // trip argument. A query failure leaves the flag false.
            LocalBackgroundImage localBackgroundImage = daoSession.getLocalBackgroundImageDao().queryBuilder()
                    .where(LocalBackgroundImageDao.Properties.Id_server.eq(tripIdServer))
                    .limit(1).unique();
            if(localBackgroundImage != null){
                if(!FileUtils.isBlank(localBackgroundImage.getLocal_img())){
                    flagLocalBackgroundImage = true;
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        Intent intent = new Intent(getApplicationContext(), PageTripItemList.class);
        if(trip.getId() != null){
            intent.putExtra("tripId", trip.getId());
        }
        else{
            intent.putExtra("tripId", 0);
        }
        intent.putExtra("tripTitle", trip.getTrip_title());
        intent.putExtra("tripImg", trip.getImg_url());
        intent.putExtra("isLocalBackgroundImage", flagLocalBackgroundImage);
        intent.putExtra("isFromTripList", false);
        startActivity(intent);
    }

    /**
     * Loads every stored tip, whatever trip is selected.
     */
    private void loadTips() {
        tipsList = daoSession.getTipsDao().loadAll();
    }

    @Override protected int getLayoutId() {
        return R.layout.act_tips;
    }
    /**
     * The call order matters: the trip id must exist before taps, and tipsList must be loaded
     * before the adapter takes it.
     */
    @Override protected void initViews() {
        readIntentExtras();
        clearTipsList();
        loadTips();
        setupRecyclerView();
        applyMenuTextSizes();
    }

    /**
     * Sets the tips title and shows the menu button while hiding the home button.
     */
    @Override protected void initData() {
        setToolbarTitle(getString(R.string.pageTips_title));

        tbMenu.setVisibility(View.VISIBLE);
        tbToolbarBtnHome.setVisibility(View.GONE);
        tbToolbarLblTitle.setText(R.string.pageTips_title);
    }

    /**
     * The back button goes through onBackPressed, so it behaves the same as the system back key.
     */
    @OnClick(R.id.tbToolbar_btnBack) public void backPress() { onBackPressed(); }
    /**
     * Returns to the home screen, clearing activities above it, and tells the home screen not to
     * refresh.
     */
    @OnClick(R.id.tbToolbar_btnHome) public void homeLogoPress() {
        PageHomeTripPie.setShouldRefresh(false);
        Intent intent = new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Back always goes to the home screen with CLEAR_TOP and finishes this screen, rather than
     * returning to whatever screen came before.
     */
    @Override public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        this.finish();
    }

    /**
     * Starts a foreground sync through the base class.
     */
    @OnClick(R.id.tbToolbar_btnRefresh) public void refreshPress() { triggerSyncForeground(this); }

    /**
     * Builds the extras for one travel document and opens its view, optionally scrolled to the
     * visa section.
     */
    void openTravelDocView(TravelDocs obj, boolean openToVisa){
        String convId           = obj.getId_server();
        String convTitle        = obj.getTitle();
        // Produces the route text, for example "France (FR) - Spain (ES)".
        String convRoute        = obj.getCountry_departure() + " " + "(" + obj.getCountry_departure_code() + ")" + " - " + obj.getCountry_arrival() + " " + "(" + obj.getCountry_arrival_code() + ")";
        String convArrivalDate  = getApplicationContext().getString(R.string.pageTravelDocsHelper_arrival) + ": " + DateUtil.formatWithFormat((DateUtil.createWeekdayDateFormat()), obj.getArrival_date_new().getTime());
        String convStatus       = obj.getStatus();
        long convStartTime      = obj.getArrival_date_new().getTime();
        long convEndTime        = obj.getDeparture_date_new().getTime();
        String convReturnedDate;
        // A departure time of 0 is treated as no return date, which leaves the return text empty.
        if(obj.getDeparture_date_new().getTime() != 0){
            convReturnedDate = getApplicationContext().getString(R.string.return_string) + ": " + DateUtil.formatWithFormat((DateUtil.createWeekdayDateFormat()), obj.getDeparture_date_new().getTime());
        }
        else{
            convReturnedDate = "";
        }

        PreTravelCheck convData = new PreTravelCheck(convId, convTitle, convRoute, convArrivalDate, convStatus, convStartTime, convEndTime, convReturnedDate, null);

        // Any exception from parsing, decrypting or querying ends the method without opening the
        // view.
        try {
            // Each of the six message levels is parsed from its own JSON string.
            ArrayList<GPreTravelDocMessage> messages1 = parseTravelDocMessages(obj.getLevel1_messages());
            ArrayList<GPreTravelDocMessage> messages2 = parseTravelDocMessages(obj.getLevel2_messages());
            ArrayList<GPreTravelDocMessage> messages3 = parseTravelDocMessages(obj.getLevel3_messages());
            ArrayList<GPreTravelDocMessage> messages4 = parseTravelDocMessages(obj.getLevel4_messages());
            ArrayList<GPreTravelDocMessage> messages5 = parseTravelDocMessages(obj.getLevel5_messages());
            ArrayList<GPreTravelDocMessage> messages6 = parseTravelDocMessages(obj.getLevel6_messages());

            // The issue date stays 0 when no stored passport matches. Otherwise it is the
            // decrypted value parsed as epoch milliseconds.
            long issueDateRaw = 0;
            ProfilePassport profilePassport = daoSession.getProfilePassportDao().queryBuilder().where(ProfilePassportDao.Properties.Id_server.eq(obj.getPassport_id())).limit(1).unique();
            if (profilePassport != null) {
                issueDateRaw =  Long.parseLong(Crypto.decrypt(profilePassport.getIssue_date_e()));
            }

            Intent i = new Intent(getApplicationContext(), PageTravelDocView.class);
            i.putExtra(PageTravelDocView.arrCountryKey, obj.getCountry_arrival());
            i.putParcelableArrayListExtra(PageTravelDocView.msgLevel1Key, messages1);
            i.putParcelableArrayListExtra(PageTravelDocView.msgLevel2Key, messages2);
            i.putParcelableArrayListExtra(PageTravelDocView.msgLevel3Key, messages3);
            i.putParcelableArrayListExtra(PageTravelDocView.msgLevel4Key, messages4);
            i.putParcelableArrayListExtra(PageTravelDocView.msgLevel5Key, messages5);
            i.putParcelableArrayListExtra(PageTravelDocView.msgLevel6Key, messages6);

            // Shows the arrival text by itself, or joins it to the departure text with " - " when
            // that text is not empty.
            if(!convData.getDeparture().equals("")){
                i.putExtra(PageTravelDocView.arrivalKey, convData.getArrival() + " - " + convData.getDeparture());
            }
            else{
                i.putExtra(PageTravelDocView.arrivalKey, convData.getArrival());
            }
            // Each "- " is replaced by a dash and a line break, so "A (X) - B (Y)" shows on two
            // lines.
            i.putExtra(PageTravelDocView.countryKey, convData.getCountry().replace("- ", "-\r\n"));
            // Any blank field, including a date that formats as blank, is shown as "-".
            i.putExtra(PageTravelDocView.passportKey, PageTravelDocView.buildVisaSummary(getApplicationContext(),
                    FileUtils.isBlank(obj.getPassport_issuing_country()) ? "-" : FileUtils.getCountryNameByLocale(this, daoSession, obj.getPassport_issuing_country()),
                    FileUtils.isBlank(obj.getPassport_no()) ? "-" : obj.getPassport_no(),
                    FileUtils.isBlank(DateUtil.formatShortDate(issueDateRaw)) ? "-" : DateUtil.formatShortDate(issueDateRaw),
                    FileUtils.isBlank(DateUtil.formatShortDate(obj.getPassport_expiration_new().getTime())) ? "-" : DateUtil.formatShortDate(obj.getPassport_expiration_new().getTime())
            ));

            // Visas are ordered by latest expiry first, so the first visa whose valid-for country
            // matches the arrival country (ignoring case) is the one with the latest expiry. Only
            // that visa is used.
            List<ProfileVisa> profileVisaList = daoSession.getProfileVisaDao().queryBuilder().orderCustom(ProfileVisaDao.Properties.Expiry_date, "DESC").list();
            for(int vx=0; vx<profileVisaList.size(); vx++) {
                if (profileVisaList.get(vx).getValid_for().toLowerCase().equals(obj.getCountry_arrival().toLowerCase())) {
                    i.putExtra(PageTravelDocView.visaKey, PageTravelDocView.buildTravelDocText(getApplicationContext(),
                            FileUtils.isBlank(profileVisaList.get(vx).getValid_for()) ? "-" : FileUtils.getCountryNameByLocale(this, daoSession, profileVisaList.get(vx).getValid_for()),
                            FileUtils.isBlank(profileVisaList.get(vx).getVisa_no()) ? "-" : profileVisaList.get(vx).getVisa_no(),
                            FileUtils.isBlank(profileVisaList.get(vx).getNumber_of_entries()) ? "-" : profileVisaList.get(vx).getNumber_of_entries(),
                            FileUtils.isBlank(DateUtil.formatShortDate(profileVisaList.get(vx).getFrom_date_new().getTime())) ? "-" : DateUtil.formatShortDate(profileVisaList.get(vx).getFrom_date_new().getTime()),
                            FileUtils.isBlank(DateUtil.formatShortDate(profileVisaList.get(vx).getExpiry_date_new().getTime())) ? "-" : DateUtil.formatShortDate(profileVisaList.get(vx).getExpiry_date_new().getTime())
                    ));
                    break;
                }
            }

            // The visa-section flag is added only when it is true.
            if (openToVisa) {
                i.putExtra(PageTravelDocView.visaSectionKey, openToVisa);
            }

            startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the single document when one was passed in; otherwise opens the document list with the
     * user's category, unless the running class's simple name is PageTravelDocs.
     */
    void openTravelDocs(TravelDocs obj) {
        if(obj != null) {
            openTravelDocView(obj, false);
        } else {
            if(!this.getClass().getSimpleName().equals("PageTravelDocs")) {
                Intent i = new Intent(getApplicationContext(), PageTravelDocs.class);
                i.putExtra("userType", BaseHomeActivity.getUserCategory());
                startActivity(i);
                BaseHomeActivity.markActivityTransition();
            }
        }
    }

    /**
     * Opens the sliding menu held by the base class.
     */
    @OnClick(R.id.tbToolbar_btnMenu)
    public void toolBarMenuPress() {
        slidingMenu.showMenu(true);
    }
}
