/*
 * Shows a seven-page tutorial over a mock of the home-screen trip card, which is filled from the
 * demo trip stored in the local database. Tapping the page action on pages 0 to 5 moves the pager
 * forward by one page. On page 6 it reports the tutorial status to the server for the primary
 * profile, then runs a sync. When the sync completes it hides the pager and indicators and shows a
 * get-started dialog, and both outcomes of that dialog finish the activity. The requestRunning and
 * syncRunning flags block repeated taps, and pendingGetStarted holds the dialog step until
 * onResume when fragment state is already saved.
 */
package com.selvilio.app.activity.tutorial_homescreen;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import mainthread.MainThreadScheduler;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.BaseActivity;
import com.selvilio.app.activity.dialog.DialogGetStarted;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.adapter.FragmentAdapterTutorialHomescreen;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.services.DbService;
import com.selvilio.app.ui.SeekArcMod;

import app.sync.AppPrefs;
import app.sync.BaseRetrofitCallback;
import app.sync.StringUtil;
import app.sync.SyncManager;
import app.sync.DateUtil;

import java.text.DateFormatSymbols;
import java.util.Calendar;

import me.grantland.widget.AutofitTextView;

import schedulers.RxSchedulers;

public class DialogTutorialHomescreen extends BaseActivity {

    /**
     * Container for the seven page dots; it is hidden together with the pager once the last step
     * completes.
     */
    @BindView(R.id.tutorialHomescreen_pageControl)
    LinearLayout indicatorArea;
    /**
     * The seven dots indicator1 to indicator7 match pager pages 0 to 6, and onPageSelected paints
     * exactly one of them red.
     */
    @BindView(R.id.indicator1)
    View indicator1;
    @BindView(R.id.indicator2)
    View indicator2;
    @BindView(R.id.indicator3)
    View indicator3;
    @BindView(R.id.indicator4)
    View indicator4;
    @BindView(R.id.indicator5)
    View indicator5;
    @BindView(R.id.indicator6)
    View indicator6;
    @BindView(R.id.indicator7)
    View indicator7;

    /**
     * Toolbar views: initComponent clears the title, shows the menu button and hides the back
     * button.
     */
    @BindView(R.id.tbToolbar_lblTitle)
    AutofitTextView toolbarTitle;
    @BindView(R.id.tbToolbar_btnBack)
    ImageView btnBack;
    @BindView(R.id.tbToolbar_btnMenu)
    ImageView btnMenu;

    /**
     * Views of the mock trip card. They are filled only when a demo trip exists; otherwise they
     * keep what the layout gives them.
     */
    @BindView(R.id.homeTrip_bg_frg)
    ImageView imgBg;
    @BindView(R.id.homePie_archViews)
    SeekArcMod arch;
    @BindView(R.id.homePie_lblDesc)
    TextView lblDesc;
    @BindView(R.id.homePie_lblTripName)
    TextView lblTripName;
    @BindView(R.id.homePie_lblStartDay)
    TextView lblStartDay;
    @BindView(R.id.homePie_lblStartDate)
    TextView lblStartDate;
    @BindView(R.id.homePie_lblStartMonth)
    TextView lblStartMonth;
    @BindView(R.id.homePie_lblEndDay)
    TextView lblEndDay;
    @BindView(R.id.homePie_lblEndDate)
    TextView lblEndDate;
    @BindView(R.id.homePie_lblEndMonth)
    TextView lblEndMonth;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Static, so it is shared by every instance and readable through isVisible without one. It is
     * true between onStart and onStop, and the sync completion also clears it.
     */
    public static boolean visible;
    private FragmentAdapterTutorialHomescreen adapter;
    protected TravellerBuddy app;
    private DaoSession daoSession;
    private NetworkServiceRx networkService;

    /**
     * The demo trip row, or null when the database holds none.
     */
    private TripsData tripsData;
    /**
     * True from a tap on the last page until the status request finishes or errors. While it is
     * true, a second request cannot start.
     */
    private boolean requestRunning;
    /**
     * Set when the status request succeeds, and nothing here clears it, so later taps on the last
     * page return at once.
     */
    private boolean syncRunning;
    /**
     * The dialog step saved while fragment state is already saved; onResume runs it once.
     */
    private Runnable pendingGetStarted;

    public static boolean isVisible() {
        return visible;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must happen before
        // initComponent, which writes to the bound views. The DAO session is fetched first because
        // initComponent queries it for the demo trip.
        setContentView(R.layout.dlg_tutorial_homescreen);

        // A touch outside the window's bounds finishes the activity.
        setFinishOnTouchOutside(true);

        ButterKnife.bind(this);

        app = (TravellerBuddy) this.getApplication();
        daoSession = DbService.getSessionInstance();

        getIntent().getExtras();

        initComponent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The field is cleared before the runnable runs. If fragment state is still saved, the
        // runnable stores itself again, and this order keeps that new entry from being wiped and
        // stops it from running twice.
        if (pendingGetStarted != null) {
            Runnable pending = pendingGetStarted;
            pendingGetStarted = null;
            pending.run();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        visible = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        visible = false;
    }

    /**
     * A tap on the main layout acts like the back button.
     */
    @OnClick(R.id.mainLayout_ly)
    public void setLyMainLayout() {
        onBackPressed();
    }

    /**
     * Builds the pager adapter and its action callback, attaches the page listener, then fills the
     * trip card from the demo trip.
     */
    void initComponent() {

        networkService = NetworkManagerRx.getInstance();

        adapter = new FragmentAdapterTutorialHomescreen(getSupportFragmentManager());

        adapter.setOnActionClicked(new FragmentAdapterTutorialHomescreen.Action() {
            @Override
            public void clicked(int position) {
                // Page 6 is the last of the seven pages, so its action ends the tutorial instead
                // of moving forward.
                if (position == 6){
                    // Repeated taps during the request or after a successful report are ignored.
                    if (requestRunning || syncRunning) {
                        return;
                    }
                    requestRunning = true;
                    // last page: report the tutorial as seen for the primary profile
                    String server_user_id = AppPrefs.getPrimaryProfile().getIdServer();
                    // The request runs on a background scheduler and its callbacks arrive on the
                    // main thread, so the flags and views below are changed only on the main
                    // thread.
                    networkService
                            .getSetLandingTutorialStatus(server_user_id)
                            .subscribeOn(RxSchedulers.background())
                            .observeOn(MainThreadScheduler.mainThread())
                            .subscribe(new BaseRetrofitCallback<BaseResponse>(getApplicationContext(), app, null) {
                                @Override
                                protected void onRequestFinished() {
                                    // Clears the flag so the user can tap again if the report did
                                    // not lead to a sync.
                                    requestRunning = false;
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Clears the flag here as well, then hands the error to the
                                    // base callback's own handling.
                                    requestRunning = false;
                                    super.onError(e);
                                }

                                @Override
                                protected void onRequestSuccess(BaseResponse baseResponse) {
                                    // Set before the sync starts so taps during the sync are
                                    // already blocked.
                                    syncRunning = true;
                                    SyncManager.runSync(getApplicationContext(), app, new SyncManager.AdListener() {
                                        @Override
                                        public void onComplete() {
                                            // Asks the home pie page to refresh, since the sync
                                            // may have changed trip data.
                                            PageHomeTripPie.setShouldRefresh(true);
                                            // visible is set true in onStart and cleared in
                                            // onStop, and also here once the status is reported
                                            // and the sync has completed.
                                            visible = false;
                                            Log.e("onFinishedLoading: ", "getSetLandingTutorialStatus");
                                            // Records locally that the landing tutorial has been
                                            // seen.
                                            StringUtil.markLandingTutorialSeen();

                                            // Posted to the UI thread so the view and fragment
                                            // work happens there, whatever thread onComplete runs
                                            // on.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // If the activity is finishing or destroyed, there
                                                    // is nothing left to show the dialog on.
                                                    if (DialogTutorialHomescreen.this.isFinishing() || DialogTutorialHomescreen.this.isDestroyed()) {
                                                        return;
                                                    }
                                                    // DialogFragment.show after state is saved throws
                                                    // IllegalStateException. The runnable parks itself
                                                    // instead, and onResume replays it once the activity
                                                    // is running again.
                                                    if (getSupportFragmentManager().isStateSaved()) {
                                                        pendingGetStarted = this;
                                                        return;
                                                    }
                                                    // Hides the pager and dots so only the trip card
                                                    // stays behind the dialog.
                                                    indicatorArea.setVisibility(View.GONE);
                                                    viewPager.setVisibility(View.GONE);

                                                    FragmentManager fragmentManager = getSupportFragmentManager();
                                                    AppPrefs.setGetStartedIAPUTimestamp(DateUtil.getCurrentUnixTime());
                                                    // Both outcomes finish the activity; they differ
                                                    // only in whether the get-started animation flag is
                                                    // set to true or to false.
                                                    DialogGetStarted dialogGetStarted = new DialogGetStarted(true, new DialogGetStarted.GetStartedListener() {
                                                        @Override
                                                        public void onGetStarted() {
                                                            AppPrefs.setAnimateGetStarted(true);
                                                            finish();
                                                        }

                                                        @Override
                                                        public void onDismiss() {
                                                            AppPrefs.setAnimateGetStarted(false);
                                                            finish();
                                                        }
                                                    });
                                                    dialogGetStarted.show(fragmentManager, "get_started");
                                                }
                                            });
                                        }
                                    }, "");
                                }
                            });

                } else {
                    // Any other page moves forward by one; for example, a tap on position 2 shows
                    // page 3.
                    viewPager.setCurrentItem(position + 1);
                }
            }
        });

        // The listener is attached after setAdapter, so it gets no call for the first page 0. The
        // dots keep their layout look until the page first changes.
        viewPager.setAdapter(adapter);
        setupViewPagerListener();
        // Tells the adapter its data changed after it has been attached.
        adapter.notifyDataSetChanged();

        Log.e("initComponent: ", "fragmentAdapter");


        // ---------------------------------------------------------------------------------------------
        // Trip

        // load the demo trip
        tripsData = daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Is_demo.eq(true)).limit(1).unique();

        // init properties
        lblDesc.setVisibility(View.INVISIBLE);
        // A clear inner circle and a disabled inside touch leave the arc as a display-only
        // progress ring in the past-trip color.
        arch.setInnerCircleColor(getResources().getColor(R.color.clear));
        arch.setProgressColor(getResources().getColor(R.color.pietrip_past));
        arch.setTouchInSide(false);

        // set screen data
        toolbarTitle.setText("");
        btnMenu.setVisibility(View.VISIBLE);
        btnBack.setVisibility(View.GONE);

        if (tripsData != null) {

            // With no image URL the card falls back to the clear app background. The same drawable
            // also serves as placeholder and error image for a URL that is slow or fails to load.
            if (tripsData.getImg_url() != null){
                Picasso.get().load(tripsData.getImg_url()).fit().centerCrop().placeholder(R.drawable.bg_app_clear).error(R.drawable.bg_app_clear).into(imgBg);
            } else {
                Picasso.get().load(R.drawable.bg_app_clear).fit().centerCrop().into(imgBg);
            }

            String start_day;
            String start_date;
            String start_month;

            String end_day;
            String end_date;
            String end_month;

            String trip_title = tripsData.getTrip_title();

            // The symbols use the default locale. Short weekdays are indexed 1 to 7 with index 0
            // empty, which matches Calendar.DAY_OF_WEEK, and short months are indexed 0 to 11 like
            // Calendar.MONTH.
            DateFormatSymbols dfs = new DateFormatSymbols();
            String[] daysWeek = dfs.getShortWeekdays();
            String[] months = dfs.getShortMonths();

            // The start Date's millisecond value is turned into a Calendar. For a Wednesday in
            // March, DAY_OF_WEEK is 4, giving daysWeek[4], and MONTH is 2, giving months[2].
            Calendar calStart = DateUtil.getCalendarFromUnix(tripsData.getTrip_start_date_new().getTime());
            start_day = daysWeek[calStart.get(Calendar.DAY_OF_WEEK)];
            start_date = DateUtil.formatDayOfMonth(tripsData.getTrip_start_date_new().getTime());
            start_month = months[calStart.get(Calendar.MONTH)];

            // The end of the trip gets the same day, date and month lookups as the start.
            Calendar calEnd = DateUtil.getCalendarFromUnix(tripsData.getTrip_end_date_new().getTime());
            end_day = daysWeek[calEnd.get(Calendar.DAY_OF_WEEK)];
            end_date = DateUtil.formatDayOfMonth(tripsData.getTrip_end_date_new().getTime());
            end_month = months[calEnd.get(Calendar.MONTH)];

            // set double line trip title
            if (trip_title.matches(".*\\s+.*")){
                // trip title has white space, break to 2 lines
                lblTripName.setSingleLine(false);
                lblTripName.setMaxLines(2);
            } else {
                // trip title has not white space, break to 1 line
                lblTripName.setSingleLine(true);
                lblTripName.setMaxLines(1);
            }
            // The title is upper-cased with the default locale.
            lblTripName.setText(trip_title.toUpperCase());

            // set day
            lblStartDay.setText(start_day);
            lblStartDate.setText(start_date);
            lblStartMonth.setText(start_month);

            lblEndDay.setText(end_day);
            lblEndDate.setText(end_date);
            lblEndMonth.setText(end_month);
        }
        // ---------------------------------------------------------------------------------------------
    }

    /**
     * Keeps the dots in step with the pager by reacting only to page selection; scroll callbacks
     * are left empty.
     */
    void setupViewPagerListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each case paints the selected page's dot red and the other six gray.
                switch (position) {
                    case 0:
                        indicator1.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_red));
                        indicator2.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator3.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator4.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator5.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator6.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator7.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        break;
                    case 1:
                        indicator1.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator2.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_red));
                        indicator3.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator4.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator5.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator6.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator7.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        break;
                    case 2:
                        indicator1.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator2.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator3.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_red));
                        indicator4.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator5.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator6.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator7.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        break;
                    case 3:
                        indicator1.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator2.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator3.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator4.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_red));
                        indicator5.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator6.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator7.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        break;
                    case 4:
                        indicator1.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator2.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator3.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator4.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator5.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_red));
                        indicator6.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator7.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        break;
                    case 5:
                        indicator1.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator2.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator3.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator4.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator5.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator6.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_red));
                        indicator7.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        break;
                    case 6:
                        indicator1.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator2.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator3.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator4.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator5.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator6.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator7.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_red));
                        break;
                    // Any position outside 0 to 6 gets the page 0 look, with the first dot red.
                    default:
                        indicator1.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_red));
                        indicator2.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator3.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator4.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator5.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator6.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        indicator7.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                        break;
                }
            }

            // Left empty because the ViewPager listener interface requires it, while only page
            // selection matters here.
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
