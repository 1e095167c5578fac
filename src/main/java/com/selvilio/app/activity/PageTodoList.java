/*
 * Shows a getting-started checklist. When online it first syncs with the server, then reads named
 * UserChecklist records from the local greenDAO database and filters them by guest status, user
 * category and active credits. The ordered list goes to RecyAdapterTodoList, and a tap on an item
 * passes through one switch to the matching screen, email app or web page. init runs once from
 * initViews and shows a loading dialog that loadChecklist dismisses. onResume repeats the
 * sync-and-load, so the list is rebuilt each time the screen returns. The packing-list and online
 * check-in items first look up the nearest trip or flight in the local tables.
 */
package com.selvilio.app.activity;

import io.reactivex.schedulers.Schedulers;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.deals.PageDeals;
import com.selvilio.app.activity.home.PageHomeTripList;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.activity.other.PageHelpList;
import com.selvilio.app.activity.pretravelcheck.PageTravelDocs;
import com.selvilio.app.activity.profile.PageProfile;
import com.selvilio.app.activity.profile.PageProfilePin;
import com.selvilio.app.activity.settings.PageSettingEmailPreference;
import com.selvilio.app.activity.settings.PageSettingProfilePin;
import com.selvilio.app.activity.trips.PageTripItemsDetail;
import com.selvilio.app.adapter.RecyAdapterTodoList;
import com.selvilio.app.entity.Airport;
import com.selvilio.app.entity.Credit;
import com.selvilio.app.entity.CreditDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.entity.UserChecklist;
import com.selvilio.app.entity.UserChecklistDao;
import com.selvilio.app.model.TripItenList;
import com.selvilio.app.model.WeatherForecastNext;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.response.BaseResponse;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.AnalyticsLogger;
import app.sync.BaseRetrofitCallback;
import app.sync.DateUtil;
import app.sync.DisplayUtils;
import app.sync.SyncManager;
import app.sync.TripHelper;
import app.sync.TripStatus;

import alerts.FlightAlertHelper;

import locale.LocaleUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import dialogs.LoadingDialog;

/**
 * Screen that hosts the checklist inside the shared home layout; slidingMenu, handler,
 * getUserCategory and BIZ_CATEGORY are inherited rather than declared here.
 */
public class PageTodoList extends BaseHomeActivity {

    @BindView(R.id.tbToolbar_btnMenu)
    ImageView tbMenu;
    @BindView(R.id.tbToolbar_btnRefresh)
    ImageView tbRefresh;
    @BindView(R.id.tbToolbar_btnHome)
    ImageView tbToolbarBtnHome;
    @BindView(R.id.tbToolbar_lblTitle)
    TextView tbToolbarTitle;
    @BindView(R.id.listTodo)
    RecyclerView listTodo;
    @BindView(R.id.txtChecklistTitle)
    TextView txtChecklistTitle;
    /**
     * Replaced with a new instance on every loadChecklist call, so it always wraps the list built
     * by the latest load.
     */
    RecyAdapterTodoList adapter;
    /**
     * Created in init, so the help click handler must not run before init has completed.
     */
    AnalyticsLogger helpTracker;
    @BindView(R.id.btnHelp)
    Button btnHelp;

    /**
     * Scales the two base sizes (14 for the title, 22 for the help button) by the user's stored
     * font size level; both are applied as dip values, so a larger level enlarges these labels.
     */
    private void applyMenuTextSizes() {
        float base = DisplayUtils.getScaledSize(14f, AppPrefs.getFontSizeLevel());

        float estButton = DisplayUtils.getScaledSize(22f, AppPrefs.getFontSizeLevel());


        txtChecklistTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, base);

        btnHelp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, estButton);

    }


    /**
     * Obtained from NetworkManagerRx.getInstance() in init; markPackingListGenerated depends on it
     * being set.
     */
    private NetworkServiceRx networkService;
    /**
     * Rebuilt in place by loadChecklist; the same list object is passed to each new adapter.
     */
    private List<UserChecklist> checklists;
    /**
     * Shown in init and dismissed at the end of loadChecklist, so the first load closes the
     * spinner whether or not the sync succeeded.
     */
    private LoadingDialog loadingDialog;
    /**
     * Application instance that is passed to the sync manager and to the Retrofit callback.
     */
    protected TravellerBuddy app3;

    /**
     * Clears the home pie screen's refresh flag before leaving, so returning from here does not
     * trigger a reload there.
     */
    @OnClick(R.id.tbToolbar_btnHome)
    public void backPress() {
        PageHomeTripPie.setShouldRefresh(false);
        onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_todo_list;
    }

    @Override
    protected void initViews() {
        init();
    }

    @OnClick(R.id.tbToolbar_btnMenu)
    public void toolBarMenuPress() {
        // The argument true asks the menu to animate while it opens or closes.
        slidingMenu.toggle(true);
    }

    @OnClick({R.id.btnHelp, R.id.btnHelpImage})
    public void helpClicked() {
        helpTracker.logClickHelpSectionGetStarted();
        startActivity(new Intent(getApplicationContext(), PageHelpList.class));
    }

    @Override
    protected void initData() {
        tbToolbarTitle.setText(R.string.get_started_checklist);
        tbMenu.setVisibility(View.VISIBLE);
        tbRefresh.setVisibility(View.GONE);
        tbToolbarBtnHome.setVisibility(View.GONE);
    }

    /**
     * Sets up every dependency before refreshChecklist runs, because the sync callback and
     * loadChecklist use app3, checklists and loadingDialog.
     */
    public void init() {
        app3 = (TravellerBuddy) getApplication();
        helpTracker = AnalyticsLogger.create(this);

        networkService = NetworkManagerRx.getInstance();

        checklists = new ArrayList<>();

        loadingDialog = new LoadingDialog(this, 5);
        // Visible until loadChecklist dismisses it; with no network the load is synchronous, so
        // the dialog closes within this same call.
        loadingDialog.setTitleText(getString(R.string.loading)).show();

        refreshChecklist();
        // Runs after the refresh has started; the labels it resizes are bound views and do not
        // depend on the checklist data.
        applyMenuTextSizes();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the list whenever the screen comes back to the front, for example after the
        // user finishes a task on a screen opened from here without this one being closed.
        refreshChecklist();
    }

    /**
     * Builds the visible checklist in a fixed display order by looking up each known item name; a
     * name with no stored record is skipped, so only records the server has synced appear.
     */
    private void loadChecklist() {
        // Cleared first because this runs on every init and resume; without it the items would
        // duplicate on each visit.
        checklists.clear();

        // Only guests get the sign-up item; signed-in users skip it.
        if (AppPrefs.isGuestUser()) {
            // limit(1).unique() yields one record or null, and the null check below drops names
            // that are absent from the table.
            UserChecklist uc = BaseHomeActivity.daoSession.getUserChecklistDao().queryBuilder().where(UserChecklistDao.Properties.Name.eq("sign_up")).limit(1).unique();
            if (uc != null)
                checklists.add(uc);
        }


        UserChecklist uc = BaseHomeActivity.daoSession.getUserChecklistDao().queryBuilder().where(UserChecklistDao.Properties.Name.eq("verify_account")).limit(1).unique();
        if (uc != null)
            checklists.add(uc);


        uc = BaseHomeActivity.daoSession.getUserChecklistDao().queryBuilder().where(UserChecklistDao.Properties.Name.eq("setup_pin")).limit(1).unique();
        if (uc != null)
            checklists.add(uc);


        uc = BaseHomeActivity.daoSession.getUserChecklistDao().queryBuilder().where(UserChecklistDao.Properties.Name.eq("set_personal_information")).limit(1).unique();
        if (uc != null)
            checklists.add(uc);


        uc = BaseHomeActivity.daoSession.getUserChecklistDao().queryBuilder().where(UserChecklistDao.Properties.Name.eq("set_passport")).limit(1).unique();
        if (uc != null)
            checklists.add(uc);

        // The forward-email item is hidden from guests. For example, a guest sees sign_up but
        // never this item, use_personal_email or invite_friend.
        if (!AppPrefs.isGuestUser()) {
            uc = BaseHomeActivity.daoSession.getUserChecklistDao().queryBuilder().where(UserChecklistDao.Properties.Name.eq("forward_email_aig")).limit(1).unique();
            if (uc != null)
                checklists.add(uc);
        }

        uc = BaseHomeActivity.daoSession.getUserChecklistDao().queryBuilder().where(UserChecklistDao.Properties.Name.eq("check_ptc")).limit(1).unique();
        if (uc != null)
            checklists.add(uc);


        if (!AppPrefs.isGuestUser()) {

            uc = BaseHomeActivity.daoSession.getUserChecklistDao().queryBuilder().where(UserChecklistDao.Properties.Name.eq("use_personal_email")).limit(1).unique();
            if (uc != null)
                checklists.add(uc);
        }
        uc = BaseHomeActivity.daoSession.getUserChecklistDao().queryBuilder().where(UserChecklistDao.Properties.Name.eq("generate_packing_list")).limit(1).unique();
        if (uc != null)
            checklists.add(uc);

        // Online check-in is offered only to users whose category equals BIZ_CATEGORY.
        if (getUserCategory().equals(BIZ_CATEGORY)) {
            uc = BaseHomeActivity.daoSession.getUserChecklistDao().queryBuilder().where(UserChecklistDao.Properties.Name.eq("use_online_checkin")).limit(1).unique();
            if (uc != null)
                checklists.add(uc);
        }

        uc = BaseHomeActivity.daoSession.getUserChecklistDao().queryBuilder().where(UserChecklistDao.Properties.Name.eq("share_trip")).limit(1).unique();
        if (uc != null)
            checklists.add(uc);


        uc = BaseHomeActivity.daoSession.getUserChecklistDao().queryBuilder().where(UserChecklistDao.Properties.Name.eq("sync_trip_calendar")).limit(1).unique();
        if (uc != null)
            checklists.add(uc);


        // Only the first record of each credit category is checked; an empty result leaves that
        // slot null.
        List<Credit> credits = BaseHomeActivity.daoSession.getCreditDao().queryBuilder().where(CreditDao.Properties.Category.eq("non_deal")).list();
        List<Credit> credits2 = BaseHomeActivity.daoSession.getCreditDao().queryBuilder().where(CreditDao.Properties.Category.eq("non_deal_mobileapp")).list();
        Credit c1 = null;
        Credit c2 = null;
        if (credits.size() >= 1) {
            c1 = credits.get(0);
        }
        if (credits2.size() >= 1) {
            c2 = credits2.get(0);
        }

        // The empty branch means the deals item is hidden when either credit is active. Example:
        // c1 exists but is inactive and c2 is missing, so the condition is false and open_deals is
        // added.
        if ((c1 != null && c1.getActive()) || (c2 != null && c2.getActive())) {
        } else {
            uc = BaseHomeActivity.daoSession.getUserChecklistDao().queryBuilder().where(UserChecklistDao.Properties.Name.eq("open_deals")).limit(1).unique();
            if (uc != null)
                checklists.add(uc);
        }


        // Five credit categories control the invite item; if the first record of any one of them
        // is active, the invite item is left out.
        List<Credit> creditsA = BaseHomeActivity.daoSession.getCreditDao().queryBuilder().where(CreditDao.Properties.Category.eq("free_ad_iapu_webapp")).list();
        List<Credit> creditsB = BaseHomeActivity.daoSession.getCreditDao().queryBuilder().where(CreditDao.Properties.Category.eq("free_ad_iapu_custom_pn")).list();
        List<Credit> creditsC = BaseHomeActivity.daoSession.getCreditDao().queryBuilder().where(CreditDao.Properties.Category.eq("free_ad_iapu_edm_banner")).list();
        List<Credit> creditsD = BaseHomeActivity.daoSession.getCreditDao().queryBuilder().where(CreditDao.Properties.Category.eq("free_ad_iapu_raffle")).list();
        List<Credit> creditsE = BaseHomeActivity.daoSession.getCreditDao().queryBuilder().where(CreditDao.Properties.Category.eq("free_ad_iaupu_regular")).list();
        Credit ca = null;
        Credit cb = null;
        Credit cc = null;
        Credit cd = null;
        Credit ce = null;
        if (creditsA.size() >= 1) {
            ca = creditsA.get(0);
        }
        if (creditsB.size() >= 1) {
            cb = creditsB.get(0);
        }
        if (creditsC.size() >= 1) {
            cc = creditsC.get(0);
        }
        if (creditsD.size() >= 1) {
            cd = creditsD.get(0);
        }
        if (creditsE.size() >= 1) {
            ce = creditsE.get(0);
        }

        if ((ca != null && ca.getActive()) || (cb != null && cb.getActive()) ||
                (cc != null && cc.getActive()) || (cd != null && cd.getActive()) || (ce != null && ce.getActive())) {
        } else {
            uc = BaseHomeActivity.daoSession.getUserChecklistDao().queryBuilder().where(UserChecklistDao.Properties.Name.eq("invite_friend")).limit(1).unique();
            // Even when no credit is active, the invite item is shown only to non-guest users
            // outside BIZ_CATEGORY and only if its record exists.
            if (getUserCategory().equals(BIZ_CATEGORY)) {
                // do nothing
            } else if (!AppPrefs.isGuestUser() && uc != null) {
                checklists.add(uc);
            }
        }


        // A new adapter is created on every load. The click action sends each item name to its
        // screen; names with no case fall through and do nothing.
        adapter = new RecyAdapterTodoList(this, checklists, handler, new RecyAdapterTodoList.Action() {

            @Override
            public void onItemClick(UserChecklist checklist) {


                // Any exception while starting a screen, such as ActivityNotFoundException when no
                // app handles the intent, is printed and swallowed so the tap cannot crash the
                // list.
                try {
                    switch (checklist.getName()) {
                        case "sign_up":
                            startActivity(new Intent(getApplicationContext(), DialogGuestSignUp.class));
                            break;
                        // Opens whatever app is registered for the email category without
                        // composing a message; NEW_TASK starts it in its own task.
                        case "verify_account": {
                            Intent emailIntent = new Intent(Intent.ACTION_MAIN);
                            emailIntent.addCategory(Intent.CATEGORY_APP_EMAIL);
                            emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(emailIntent);
                            break;
                        }
                        case "setup_pin": {
                            Intent i = new Intent(getApplicationContext(), PageSettingProfilePin.class);
                            startActivity(i);

                            break;
                        }
                        // With a profile PIN enabled the user must pass the PIN screen first;
                        // either way the fromSideMenu extra is sent and this screen is closed.
                        case "set_personal_information": {
                            if (AppPrefs.isProfilePinEnabled()) {
                                Intent i = new Intent(getApplicationContext(), PageProfilePin.class);
                                i.putExtra("fromSideMenu", true);
                                startActivity(i);

                            } else {
                                Intent i = new Intent(getApplicationContext(), PageProfile.class);
                                i.putExtra("fromSideMenu", true);
                                startActivity(i);
                            }
                            finish();
                            break;
                        }
                        // Same PIN gate as the personal information item, but it passes
                        // fromImmigration so the profile screen can tell which entry point was
                        // used.
                        case "set_passport": {

                            if (AppPrefs.isProfilePinEnabled()) {
                                Intent i = new Intent(getApplicationContext(), PageProfilePin.class);
                                i.putExtra("fromImmigration", true);
                                startActivity(i);

                            } else {
                                Intent i = new Intent(getApplicationContext(), PageProfile.class);
                                i.putExtra("fromImmigration", true);
                                startActivity(i);
                            }


                            finish();
                            break;
                        }
                        // Composes an email to the address in R.string.email_trips through a
                        // chooser; this inner catch shows the error text as a toast instead of
                        // leaving it to the outer handler.
                        case "forward_email_aig": {
                            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                            emailIntent.setType("plain/text");
                            String emailto = "mailto:" + getString(R.string.email_trips);
                            emailIntent.setData(Uri.parse(emailto));

                            try {
                                Intent intent = Intent.createChooser(emailIntent, getString(R.string.Adapter_mail_send));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } catch (Exception e) {
                                Toast.makeText(PageTodoList.this, e.toString(), Toast.LENGTH_SHORT).show();
                            }
                            break;
                        }
                        case "check_ptc": {
                            startActivity(new Intent(getApplicationContext(), PageTravelDocs.class));

                            finish();
                            break;
                        }
                        case "use_personal_email": {
                            startActivity(new Intent(getApplicationContext(), PageSettingEmailPreference.class));

                            finish();
                            break;
                        }
                        // Stays on this screen; openPackingList decides which trip to use and
                        // opens a browser page.
                        case "generate_packing_list": {
                            openPackingList();
                            break;
                        }
                        // Opens the trip list with isFromGetStarted set and closes this screen.
                        case "share_trip": {
                            Intent i = new Intent(getApplicationContext(), PageHomeTripList.class);
                            i.putExtra("isFromGetStarted", true);
                            startActivity(i);

                            finish();
                            break;
                        }
                        // Starts no screen; it only flags the home pie screen to reload and closes
                        // this one, so the user returns there.
                        case "sync_trip_calendar": {
                            PageHomeTripPie.setForceReload(true);
                            finish();
                            break;
                        }
                        case "open_deals": {
                            startActivity(new Intent(getApplicationContext(), PageDeals.class));

                            finish();
                            break;
                        }
                        // openOnlineCheckIn closes this screen only if it finds a trip to open;
                        // otherwise the tap has no visible effect.
                        case "use_online_checkin": {
                            openOnlineCheckIn();
                            break;
                        }
                        case "invite_friend": {
                            startActivity(new Intent(getApplicationContext(), PageReferrals.class));
                            finish();
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });
        // stackFromEnd anchors the items to the bottom of the RecyclerView, so a short list sits
        // at the bottom edge rather than the top.
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setStackFromEnd(true);

        listTodo.setLayoutManager(llm);
        // The fixed-size hint is valid because each load installs a new adapter instead of
        // changing the item count in place.
        listTodo.setHasFixedSize(true);
        listTodo.setAdapter(adapter);

        loadingDialog.dismiss();

    }

    /**
     * Chooses the flight to check in for: first the upcoming flight with the earliest start at or
     * after now, and if none exists, the most recent past flight. Example: flights at now−2h,
     * now+1h and now+5h give the now+1h flight; with only past flights at now−5h and now−2h, the
     * now−2h flight is used.
     */
    private void openOnlineCheckIn() {
        QueryBuilder<TripItems> qb = BaseHomeActivity.daoSession.getTripItemsDao().queryBuilder();
        List<TripItems> items = qb
                .where(
                        TripItemsDao.Properties.TripItemType.eq("FLIGHT"),
                        TripItemsDao.Properties.Utc_start_date_new.ge(DateUtil.getCurrentUnixTime())
                )
                .orderCustom(TripItemsDao.Properties.Utc_start_date_new, "ASC")
                .list();

        if (items.isEmpty()) {
            items = BaseHomeActivity.daoSession.getTripItemsDao().queryBuilder()
                    .where(
                            TripItemsDao.Properties.TripItemType.eq("FLIGHT"),
                            TripItemsDao.Properties.Utc_start_date_new.lt(DateUtil.getCurrentUnixTime())
                    )
                    .orderCustom(TripItemsDao.Properties.Utc_start_date_new, "DESC")
                    .list();
        }

        if (!items.isEmpty()) {
            TripItems tripItems = items.get(0);

            // The flight's parent trip is looked up by server id; if it is missing, nothing opens
            // and the screen stays.
            TripsData findTrip = BaseHomeActivity.daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id_server.eq(tripItems.getTrip_id_server())).limit(1).unique();
            if (findTrip != null) {
                // The full itinerary of the trip is built for the detail screen, which starts at
                // position 0 and uses notifTripItemId to focus on the chosen flight.
                ArrayList<TripItenList> tripItenListItems = TripHelper.buildTripItenList(tripItems.getTrip_id_server());

                Intent intent = new Intent(this, PageTripItemsDetail.class);
                intent.putParcelableArrayListExtra("listmodel", tripItenListItems);
                intent.putExtra("tripTitle", findTrip.getTrip_title());
                intent.putExtra("tripIdServer", findTrip.getId_server());
                intent.putExtra("position", 0);
                intent.putExtra("notifTripItemId", tripItems.getId_server());
                intent.putExtra("isFromNotification", true);
                intent.putExtra("isOnlineCheckInNotif", true);
                // The flight is marked as opened for online check-in before the detail screen
                // starts, reusing the same extras as a notification launch.
                FlightAlertHelper.markOnlineCheckInOpened(tripItems.getId_server());

                intent.putExtra("flagFromFlight", true);
                startActivity(intent);

                finish();
            }
        }
    }

    /**
     * Opens the web packing list for the nearest trip. If any trip item starts now or later, the
     * trip of the earliest such item is used, restricted to the current profile. Otherwise it uses
     * the first trip of the current profile that starts today or later. The server is told the
     * list was generated before the page opens.
     */
    private void openPackingList() {
        QueryBuilder<TripItems> qb = BaseHomeActivity.daoSession.getTripItemsDao().queryBuilder();
        List<TripItems> items = qb
                .where(
                        TripItemsDao.Properties.Utc_start_date_new.ge(DateUtil.getCurrentUnixTime())
                )
                .orderCustom(TripItemsDao.Properties.Utc_start_date_new, "ASC")
                .list();
        TripsData findTrip = null;
        if (!items.isEmpty()) {
            // The item query ignores the profile, so if the earliest upcoming item belongs to
            // another profile's trip, findTrip is null and the generic page without trip details
            // opens.
            findTrip = BaseHomeActivity.daoSession.getTripsDataDao().queryBuilder()
                    .where(
                            TripsDataDao.Properties.Profile_id.eq(AppPrefs.getCurrentProfile().getProfileId()),
                            TripsDataDao.Properties.Id_server.eq(items.get(0).getTrip_id_server())
                    ).limit(1).unique();
        } else {
            findTrip = BaseHomeActivity.daoSession.getTripsDataDao().queryBuilder()
                    .where(
                            TripsDataDao.Properties.Profile_id.eq(AppPrefs.getCurrentProfile().getProfileId()),
                            TripsDataDao.Properties.Trip_start_date_new.ge(DateUtil.getTodayStartUnix())
                    )
                    .limit(1).unique();
        }

        if (findTrip != null) {
            // Fire-and-forget: the request runs on the io scheduler and the page opens without
            // waiting for it.
            markPackingListGenerated(findTrip.getId_server());

            String imgUrl = findTrip.getImg_url();
            String lat = "";
            String lng = "";

            List<TripItems> tripItemses = TripHelper.getTripItems(findTrip.getId_server());
            WeatherForecastNext foundGeo = new WeatherForecastNext();
            // Stays at -1 unless a current or future item is found, which makes the code below
            // fall back to the airport table.
            int currentIndex = -1;
            if (tripItemses.size() > 0) {
                for (int tx = 0; tx < tripItemses.size(); tx++) {
                    TripItems tripItemz = tripItemses.get(tx);

                    // Scans items in the order TripHelper returns them and stops at the first
                    // ACTIVE or FUTURE one, taking its background image and its geo data.
                    TripStatus tripStatus = TripStatus.getTripStatusUtc(tripItemz.getUtc_start_date_new().getTime(), tripItemz.getUtc_end_date_new().getTime());
                    if (tripStatus.equals(TripStatus.ACTIVE) || tripStatus.equals(TripStatus.FUTURE)) {
                        imgUrl = TripHelper.getItemBackground(tripItemz);
                        currentIndex = tx;
                        foundGeo = TripHelper.getGeoAndCityNext(tripItemz.getId_server());
                        Log.e("set weather1", new Gson().toJson(foundGeo));
                        break;
                    }
                }
            }

            // Lat/lng come from the item only when both values are present. Otherwise the trip
            // title is matched case-insensitively, first against airport cities and then
            // countries, and "0","0" is used if neither matches.
            if (currentIndex != -1 && foundGeo.getLatitude() != null && foundGeo.getLongitude() != null) {
                lat = foundGeo.getLatitude();
                lng = foundGeo.getLongitude();
            } else {
                // Lat/lng from table airports
                Airport destCity = BaseHomeActivity.daoSession.getAirportDao()
                        .queryRawCreate("WHERE LOWER(CITY) = ? LIMIT 1", findTrip.getTrip_title().toLowerCase())
                        .unique();
                Airport destCountry = BaseHomeActivity.daoSession.getAirportDao()
                        .queryRawCreate("WHERE LOWER(COUNTRY) = ? LIMIT 1", findTrip.getTrip_title().toLowerCase())
                        .unique();
                if (destCity != null) {
                    lat = destCity.getLat();
                    lng = destCity.getLongi();
                } else if (destCountry != null) {
                    lat = destCountry.getLat();
                    lng = destCountry.getLongi();
                } else {
                    lat = "0";
                    lng = "0";
                }
            }

            // Only the title and the image URL are percent-encoded for the query; if encoding
            // throws, the title stays in its raw form.
            String trip_title = findTrip.getTrip_title();
            try {
                trip_title = URLEncoder.encode(findTrip.getTrip_title(), "UTF-8");
                if (imgUrl != null)
                    imgUrl = URLEncoder.encode(imgUrl, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            String url;
            if (tripItemses.size() > 0) {
                // Finds the latest end time across all items: it starts from the last item and
                // keeps any larger value. Ends of 10, 30 and 20 start at 20 and give 30.
                long lastDate = tripItemses.get(tripItemses.size() - 1).getEnd_datetime_new().getTime();
                for (TripItems tripItemz : tripItemses) {
                    if (tripItemz.getEnd_datetime_new().getTime() > lastDate) {
                        lastDate = tripItemz.getEnd_datetime_new().getTime();
                    }
                }
                // The start date is taken from the first item as returned by TripHelper, and the
                // end date is the latest item end. The date format is upper-cased, MMM becomes MM
                // and spaces become slashes, so "dd MMM yyyy" is sent as "DD/MM/YYYY".
                url = "https://www.tripplanner.example/packing-list/?trip_title=" + trip_title
                        + "&trip_start_date="
                        + DateUtil.formatIsoDate(tripItemses.get(0).getStart_datetime_new().getTime())
                        + "&trip_end_date="
                        + DateUtil.formatIsoDate(lastDate)
                        + "&trip_image=" + imgUrl + "" +
                        "&trip_lat=" + lat +
                        "&trip_lng=" + lng +
                        "&ref=tb_app&lang=" + LocaleUtils.getLanguageCode(getApplicationContext()) +
                        "&temperature=" + AppPrefs.getTemperatureUnit() +
                        "&date_format=" + AppPrefs.getDateFormat().toUpperCase().replace("MMM", "MM").replace(" ", "/") +
                        "&trip_id=" + findTrip.getId_server();
            } else {
                // With no trip items the page uses the trip's own start and end dates; all other
                // parameters match the branch above.
                url = "https://www.tripplanner.example/packing-list/?trip_title=" + trip_title
                        + "&trip_start_date="
                        + DateUtil.formatIsoDate(findTrip.getTrip_start_date_new().getTime())
                        + "&trip_end_date="
                        + DateUtil.formatIsoDate(findTrip.getTrip_end_date_new().getTime())
                        + "&trip_image=" + imgUrl + "" +
                        "&trip_lat=" + lat +
                        "&trip_lng=" + lng +
                        "&ref=tb_app&lang=" + LocaleUtils.getLanguageCode(getApplicationContext()) +
                        "&temperature=" + AppPrefs.getTemperatureUnit() +
                        "&date_format=" + AppPrefs.getDateFormat().toUpperCase().replace("MMM", "MM").replace(" ", "/") +
                        "&trip_id=" + findTrip.getId_server();
            }

            Log.e("url: ", url);
            AppUtils.openUrl(this, url);
        } else {
            // An empty trip id still records the checklist step when no trip was found; the page
            // then opens with only language, temperature unit and date format.
            markPackingListGenerated("");
            String url = "https://www.tripplanner.example/packing-list/?ref=tb_app&lang=" + LocaleUtils.getLanguageCode(getApplicationContext()) +
                    "&temperature=" + AppPrefs.getTemperatureUnit() + "&date_format=" + AppPrefs.getDateFormat().toUpperCase().replace("MMM", "MM").replace(" ", "/");
            AppUtils.openUrl(this, url);
        }
    }

    /**
     * When online, the emergency services sync runs first and the list is loaded on either
     * outcome, so a failed sync still shows the local data. When offline, the local data is loaded
     * at once.
     */
    private void refreshChecklist() {
        if (AppUtils.isNetworkAvailable(this)) {
            SyncManager.startEmergencyServicesSync(this, app3, new SyncManager.SyncCallback() {
                @Override
                public void onSuccess2() {
                    // runOnUiThread makes sure the adapter, RecyclerView and dialog are touched on
                    // the main thread, whichever thread delivers the sync result.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadChecklist();
                        }
                    });
                }

                @Override
                public void onFailure() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadChecklist();
                        }
                    });
                }
            });

        } else {
            loadChecklist();
        }
    }

    /**
     * Tells the server that the generate_packing_list step was done for the given trip. Success
     * and finish need no handling here, and errors go to BaseRetrofitCallback's default onError.
     */
    private void markPackingListGenerated(String tripIdServer) {
        // The response is observed on the io scheduler, so any handler added here must not touch
        // views without switching to the main thread.
        networkService.getUserChecklistSet("generate_packing_list", tripIdServer)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new BaseRetrofitCallback<BaseResponse>(this, app3, null) {
                    @Override
                    protected void onRequestSuccess(BaseResponse response) {

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    protected void onRequestFinished() {

                    }
                });
    }
}
