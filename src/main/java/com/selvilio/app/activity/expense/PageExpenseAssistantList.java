/*
 * Activity that lists the user's expense reports from the local greenDAO store in two views, per
 * trip and per month, each split into a pending tab and a submitted tab. LoadExpensesTask queries
 * ExpenseAssistant rows on a worker thread. It then posts UI-thread steps that clear and refill
 * the adapter-backed lists through fillPendingList and fillSubmittedList, and finally rebuild the
 * month rows from ExpenseAssistantItem rows in refreshMonthlyLists. The list fields are shared
 * with their adapters and are changed in place, while allPendingList and allSubmittedList keep the
 * unfiltered rows that the search restores from. Deletes and submits go through NetworkServiceRx,
 * and a report deleted offline is removed locally and queued as an OfflineApiCall. setupLists must
 * run before any reload because the posted steps use the adapters it creates, and a local
 * broadcast received between onStart and onStop triggers another reload.
 */
package com.selvilio.app.activity.expense;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.BaseBundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentManager;

import mainthread.MainThreadScheduler;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.dialog.DialogDeleteTripExpense;
import com.selvilio.app.activity.dialog.DialogShareExportBlur;
import com.selvilio.app.activity.dialog.DialogShareExportMonthlyBlur;
import com.selvilio.app.activity.dialog.DialogSubmitManagerEmailBlur;
import com.selvilio.app.activity.dialog.DialogSubmitManagerEmailMonthlyBlur;
import com.selvilio.app.activity.dialog.DialogUpgradeToPro;
import com.selvilio.app.activity.dialog.DialogWelcomeMessageBlur;
import com.selvilio.app.activity.expensesetup.DialogQuickExpenseWithReport;
import com.selvilio.app.activity.expensesetup.PageExpenseAssistantAdd;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.adapter.ListAdapterExpenseAssistantList;
import com.selvilio.app.adapter.ListAdapterExpenseAssistantMonthList;
import com.selvilio.app.entity.Airport;
import com.selvilio.app.entity.AirportDao;
import com.selvilio.app.entity.Credit;
import com.selvilio.app.entity.CreditDao;
import com.selvilio.app.entity.CurrencyRates;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.ExpenseAssistant;
import com.selvilio.app.entity.ExpenseAssistantDao;
import com.selvilio.app.entity.ExpenseAssistantItem;
import com.selvilio.app.entity.ExpenseAssistantItemDao;
import com.selvilio.app.entity.ExpenseAssistantItems;
import com.selvilio.app.entity.ExpenseAssistantItemsAttachment;
import com.selvilio.app.entity.ExpenseAssistantItemsAttachmentDao;
import com.selvilio.app.entity.ExpenseAssistantItemsDao;
import com.selvilio.app.entity.OfflineApiCall;
import com.selvilio.app.entity.OfflineApiCallDao;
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
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.model.expense.ExpenseAction;
import com.selvilio.app.model.expense.ExpenseDeleteItems;
import com.selvilio.app.model.expense.ExpenseList;
import com.selvilio.app.model.expense.ExpenseListCheckbox;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.networks.response.expense.ExpenseDeleteResponse;
import com.selvilio.app.networks.response.expense.ExpenseSubmitResponse;
import com.selvilio.app.services.DbService;

import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.DateUtil;
import app.sync.FileUtils;
import app.sync.DisplayUtils;
import app.sync.ItemType;
import app.sync.StringUtil;
import app.sync.GuestHelper;
import app.sync.SyncManager;
import app.sync.TripHelper;
import app.sync.TripItemDeleter;
import app.sync.TripStatus;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import schedulers.RxSchedulers;

import dialogs.LoadingDialog;

public class PageExpenseAssistantList extends BaseHomeActivity {
    /**
     * Loading box shown by LoadExpensesTask.onPreExecute and hidden again in onPostExecute,
     * together with progressBg.
     */
    @BindView(R.id.progress_bar_box)
    RelativeLayout progressBox;
    @BindView(R.id.sourceBox_searchView)
    SearchView searchView;
    @BindView(R.id.btnCloseSearch)
    ImageButton btnCloseSearch;
    /**
     * Bound to doneThis, whose click handler has an empty body.
     */
    @BindView(R.id.selectedDone)
    LinearLayout selectedDone;
    @BindView(R.id.selectedOptions)
    LinearLayout selectedOptions;
    /**
     * Whole-screen empty state, made visible only when both the pending query and the submitted
     * query of a reload return no rows.
     */
    @BindView(R.id.expenseListEmpty)
    LinearLayout layEmptyList;
    /**
     * Container of the trip and month lists. LoadExpensesTask hides it when both queries come back
     * empty and shows it otherwise.
     */
    @BindView(R.id.expenseListFilled)
    LinearLayout layFilledList;
    /**
     * Tab button whose text turns tb_lightRed while the pending tab is active and white while the
     * submitted tab is active.
     */
    @BindView(R.id.ExpenseListBtnPending)
    Button btnPending;
    @BindView(R.id.searchContainer)
    LinearLayout lySearchContainer;
    /**
     * Parent of the search box. switchView hides it in month view because filterLists only filters
     * the two trip-view lists.
     */
    @BindView(R.id.searchContainerParent)
    LinearLayout lySearchParent;
    /**
     * Wrapper of the submitted trip list. Its visibility is toggled together with
     * listViewSubmitted in showPendingTab and showSubmittedTab.
     */
    @BindView(R.id.lySubmitted)
    RelativeLayout lySubmitted;
    @BindView(R.id.lySubmittedMonth)
    RelativeLayout lySubmittedMonth;
    /**
     * Wrapper of the pending trip list, made visible only in trip view with the pending tab
     * selected.
     */
    @BindView(R.id.lyPending)
    RelativeLayout lyPending;
    @BindView(R.id.lyPendingMonth)
    RelativeLayout lyPendingMonth;
    @BindView(R.id.ExpenseListBtnSubmitted)
    Button btnSubmitted;
    @BindView(R.id.btn_add_expense)
    FloatingActionButton fabBtnAdd;
    @BindView(R.id.btn_addExpense)
    Button btn_addExpense;
    @BindView(R.id.tbToolbar_btnBack)
    ImageView btnBack;
    @BindView(R.id.tbToolbar_btnMenu)
    ImageView btnMenu;
    @BindView(R.id.expenseListPending)
    ListView listViewPending;
    @BindView(R.id.expenseListSubmitted)
    ListView listViewSubmitted;
    @BindView(R.id.expenseListPendingMonth)
    ListView listViewPendingMonth;
    @BindView(R.id.expenseListSubmittedMonth)
    ListView listViewSubmittedMonth;
    /**
     * "No search result" text for the pending tab, shown by filterLists when a query of three or
     * more characters matches nothing. While it is visible, the general empty hint txtPending is
     * not shown on top of it.
     */
    @BindView(R.id.sourceBox_listNoSearchResultPending)
    TextView txtEmptyPending;
    /**
     * Submitted-tab counterpart of txtEmptyPending, also managed by filterLists.
     */
    @BindView(R.id.sourceBox_listNoSearchResultSubmitted)
    TextView txtEmptySubmitted;
    /**
     * Empty hint for the submitted trip list. It is suppressed while txtEmptySubmitted is visible.
     */
    @BindView(R.id.listViewSubmitted_txtEmptyDesc)
    TextView txtSubmitted;
    /**
     * Empty hint for the pending trip list. It is only made visible when the search "no result"
     * text is hidden, so the two messages never stack.
     */
    @BindView(R.id.listViewPending_txtEmptyDesc)
    TextView txtPending;
    /**
     * Empty hint for the pending month list, chosen in showPendingTab from whether
     * pendingMonthList is empty.
     */
    @BindView(R.id.listViewPendingMonth_txtEmptyDesc)
    TextView txtPendingMonth;
    @BindView(R.id.listViewSubmittedMonth_txtEmptyDesc)
    TextView txtSubmittedMonth;
    /**
     * Footer bar that is hidden while the search field has focus. updateNotifBanner makes it
     * INVISIBLE, which keeps its space, while the verification banner slides in over it.
     */
    @BindView(R.id.home_footer)
    LinearLayout lyFooter;
    /**
     * Verification or guest banner driven by updateNotifBanner. Its listeners are replaced with
     * no-ops once the banner is dismissed.
     */
    @BindView(R.id.footer_notifVerification)
    LinearLayout lyNotif;
    @BindView(R.id.footer_notifVerificationText)
    TextView txtNotifVerification;
    @BindView(R.id.footer_btnHide)
    ImageView btnHide;
    @BindView(R.id.progress_bg)
    View progressBg;
    /**
     * Cancel label beside the search field. styleSearchView hides it, styleSearchViewActive shows
     * it, and tapping it runs setBtnCancel.
     */
    @BindView(R.id.cancelButton)
    TextView btnCancel;
    /**
     * Mode switch button. Its text names the view the user would switch to, so in month view it
     * reads as the trip view label.
     */
    @BindView(R.id.ExpenseListBtnSwitchTripMonth)
    Button switchMode;

    /**
     * Retrofit/Rx service assigned in setupLists. deleteReport, deleteExpenseItems, deleteThis,
     * markThis and the verification banner all read it, and initViews calls setupLists before
     * updateNotifBanner, so the field is set before the banner can use it.
     */
    public NetworkServiceRx networkService;

    /**
     * Reports ticked through the adapters' checkbox callbacks and consumed by deleteThis and
     * markThis. The toggle builds a fresh ExpenseListCheckbox for contains and remove, so finding
     * an earlier entry depends on how that class defines equals.
     */
    private List<ExpenseListCheckbox> checkedItems;
    /**
     * Backing list of pendingAdapter. It is cleared and refilled in place, never reassigned,
     * except when setupLists runs again and creates a new list and a new adapter together.
     */
    private List<ExpenseList> pendingList;
    /**
     * Backing list of submittedAdapter, handled like pendingList.
     */
    private List<ExpenseList> submittedList;
    /**
     * Backing lists of the two month adapters, rebuilt from scratch on every call to
     * refreshMonthlyLists.
     */
    private List<ExpenseList> pendingMonthList;
    private List<ExpenseList> submittedMonthList;

    /**
     * Trip-view adapters. Their callbacks are set in setupLists and route row actions back into
     * this activity.
     */
    private ListAdapterExpenseAssistantList pendingAdapter;
    private ListAdapterExpenseAssistantList submittedAdapter;
    private ListAdapterExpenseAssistantMonthList pendingMonthAdapter;
    private ListAdapterExpenseAssistantMonthList submittedMonthAdapter;

    /**
     * Request code for the quick-expense and reprocess dialogs. onActivityResult rebuilds the
     * lists through setupLists only when a result with this code returns RESULT_OK.
     */
    private final int REQUEST_REPROCESS = 15;
    /**
     * Request code used by the pending list's edit action. onActivityResult only tests for
     * REQUEST_REPROCESS, so a result with this code causes no rebuild.
     */
    private final int REQUEST_EDIT = 16;

    private Animation appearAnimation;
    private GestureDetector gestureDetector;
    /**
     * True between onStart and onStop. ExpenseRefreshReceiver only reloads while it is true, so
     * broadcasts arriving while the screen is stopped are ignored.
     */
    boolean isResumed = false;
    /**
     * Set from the "isFromExpenseListSubmitted" extra in initViews. setupLists then posts
     * showSubmittedRunnable so the screen opens on the submitted tab.
     */
    private boolean openSubmittedOnStart = false;
    /**
     * greenDAO session taken once, when the activity object is constructed, and shared by every
     * query in this class.
     */
    private DaoSession daoSession = DbService.getSessionInstance();
    /**
     * Unfiltered copies of the trip-view rows. fillPendingList and fillSubmittedList append to
     * them after sorting, the reload steps clear them first, and filterLists reads them to rebuild
     * the visible lists for each query.
     */
    List<ExpenseList> allPendingList = new ArrayList<>();
    List<ExpenseList> allSubmittedList = new ArrayList<>();
    private String userId;
    AnalyticsLogger activityHelper;

    /**
     * Handler created while the activity is constructed, so it posts to that thread's looper.
     * setupLists uses it for the delayed animation load.
     */
    Handler handler = new Handler();
    private String userType = "";

    private LoadingDialog progressDialog;
    LoadingDialog loadingDialog;

    /**
     * Receiver for the dialogsync STATUS broadcast. It is created with the activity, so
     * registerStatusReceiver always finds it non-null.
     */
    private ExpenseRefreshReceiver refreshReceiver = new ExpenseRefreshReceiver();
    /**
     * Set when the user hides the banner or when notifPollRunnable fires. While it is true,
     * updateNotifBanner takes its hide branch.
     */
    private boolean notifDismissed = false;
    /**
     * Either "trip" or "month". showPendingTab, showSubmittedTab, onResume and switchView branch
     * on this exact string.
     */
    private String viewMode = "trip";

    /**
     * Read once at construction. getTripBackground compares the countries of airports and trip
     * items against homeCountryCode to tell domestic legs from legs that arrive home.
     */
    String homeCountryCode = StringUtil.getResidenceCountry();
    String homeCountryName= StringUtil.getResidenceCountryCode();
    String homeCurrencyCode= StringUtil.getNationality();
    String homeCurrencySymbol= StringUtil.getNationalityCountryCode();

    /**
     * Scales the base sizes 11 and 15 by the font-size preference through DisplayUtils.scaleSp and
     * applies them in DIP units to the mode switch, both tab buttons and the cancel label. Any
     * exception, for example from a view that is not bound yet, is printed and leaves the
     * remaining sizes unchanged.
     */
    private void applyMenuTextSizes() {
        float titleSize = DisplayUtils.scaleSp(11f, AppPrefs.getFontSize());
        float cancelSize = DisplayUtils.scaleSp(15f, AppPrefs.getFontSize());
        try {
            switchMode.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize);
            btnPending.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize);
            btnSubmitted.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize);
            btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, cancelSize);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads R.anim.appear with the application context. It is called through loadAnimationRunnable
     * one second after setupLists.
     */
    private Animation loadAppearAnimation() {
        return AnimationUtils.loadAnimation(getApplicationContext(), R.anim.appear);
    }

    /**
     * Applies the idle look of the search field by looking up the AppCompat SearchView internals
     * by id. The text field gets a fixed 90 dp width, the edit frame gets weight 0 so it does not
     * stretch, the bar is centred, and the cancel label is hidden. Each lookup is null-checked, so
     * a missing internal view only skips its own styling. If a query is still present, the active
     * style is applied at the end, so a leftover query keeps the expanded layout.
     */
    private void styleSearchView(SearchView searchView) {
        LinearLayout searchBar = searchView.findViewById(R.id.search_bar);
        EditText searchText = searchView.findViewById(R.id.search_src_text);
        ImageView magIcon = searchView.findViewById(R.id.search_mag_icon);
        LinearLayout editFrame = searchView.findViewById(R.id.search_edit_frame);
        LinearLayout plate = searchView.findViewById(R.id.search_plate);

        // Style search text to white
        if (searchText != null) {
            searchText.setTextColor(getResources().getColor(R.color.white));
            searchText.setHintTextColor(getResources().getColor(R.color.gray_search_text));
            searchText.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);

            // Converts 90 dp to pixels with the display metrics. For example, on a screen with
            // density 2.0 this gives 180 px, which is used as both the minimum width and the exact
            // width.
            int fixedWidthPx = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    90,
                    getResources().getDisplayMetrics()
            );
            searchText.setMinimumWidth(fixedWidthPx);
            searchText.setWidth(fixedWidthPx);
            searchText.setPadding(0, 0, 0, 0);
        }

        // Style search icon (magnifying glass)
        if (magIcon != null) {
            // Set tint to #656565
            magIcon.setColorFilter(Color.parseColor("#656565"), PorterDuff.Mode.SRC_ATOP);
            // Click icon to focus search field
            magIcon.setOnClickListener(v -> searchView.requestFocus());
        }

        if (editFrame != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // Weight 0 together with weightSum 0 keeps the edit frame at its wrap_content width,
            // so the centred search bar can place the icon and the 90 dp field in the middle.
            params.weight = 0;
            editFrame.setLayoutParams(params);
            editFrame.setWeightSum(0);
        }

        // The bar fills its parent with centre gravity. styleSearchViewActive sets the same
        // parameters but with CENTER_VERTICAL, so the only visual difference is the horizontal
        // alignment.
        if (searchBar != null) {
            LinearLayout.LayoutParams params2 = new LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            params2.gravity = Gravity.CENTER;
            searchBar.setLayoutParams(params2);
            searchBar.setGravity(Gravity.CENTER);
        }

        btnCancel.setVisibility(View.GONE);

        // A non-empty query overrides the idle styling just applied, so the field keeps its active
        // width even when it loses focus while text remains.
        if (!searchView.getQuery().toString().isEmpty()) {
            styleSearchViewActive(searchView);
        }
    }

    /**
     * Deletes every expense item that falls in one month row. The row's title is the month label
     * built in refreshMonthlyLists, and "1 " is put in front of it and parsed with "dd MMMM yyyy",
     * so this only works when the label fits "MMMM yyyy" in the default locale. Otherwise a
     * ParseException is printed and nothing is deleted. The matching ExpenseAssistantItems parents
     * are then passed to deleteExpenseItems with position 0.
     */
    private void deleteMonthlyExpense(ExpenseList item) {
        List<ExpenseAssistantItems> dataList = new ArrayList<>();
        String startvalue = "1 " + item.getTripTitle();
        try{
            DateFormat format = new SimpleDateFormat("dd MMMM yyyy");
            // Converts the first day of the month to epoch seconds, because the item Date column
            // compared below holds seconds. For example, "1 March 2024" parses to local midnight
            // of 1 March, and its millisecond value is divided by 1000.
            long startdate = format.parse(startvalue).getTime()/1000;
            // The last day comes from DateUtil.daysInMonth applied to the first day in
            // milliseconds, and the same month label is appended to it.
            String endvalue = DateUtil.daysInMonth(startdate*1000) + " " + item.getTripTitle();
            // Adding 86399 seconds moves from midnight of the last day to 23:59:59 of that day.
            // For example, with 31 days the range ends at "31 March" 23:59:59, so items dated on
            // the last evening are still included.
            long enddate = format.parse(endvalue).getTime()/1000+86399;
            Log.e("expenseDatastartend: ", startvalue + " " + endvalue);
            Log.e("expenseDatastartendnum: ", startdate + " " + enddate);
            // greenDAO's between is inclusive at both ends, so items stamped exactly at startdate
            // or enddate are selected.
            List<ExpenseAssistantItem> datas = daoSession.getExpenseAssistantItemDao().queryBuilder()
                    .where(ExpenseAssistantItemDao.Properties.Date.between(startdate,enddate)).list();
            Log.e("expenseDataListSize: ",String.valueOf(datas.size()));
            for (ExpenseAssistantItem data:datas){
                // Each item row is mapped to its parent ExpenseAssistantItems through
                // expense_items_id_server. A missing parent adds null, and several items of one
                // parent add the same parent more than once. deleteExpenseItems skips the nulls
                // and de-duplicates the ids.
                ExpenseAssistantItems bData = daoSession.getExpenseAssistantItemsDao().queryBuilder()
                        .where(ExpenseAssistantItemsDao.Properties.Id_server.eq(data.getExpense_items_id_server())).unique();
                dataList.add(bData);

            }
            deleteExpenseItems(dataList,0);
        }catch (ParseException e){
            e.printStackTrace();
        }
    }

    /**
     * Deletes one report. When isReportDelete is true, the flag value 1 is sent and, offline, the
     * linked TripsData row is removed as well. Online, the server decides what was deleted and the
     * local rows follow its response. Offline, queued calls that mention this report are dropped,
     * a deleteExpense call is queued unless the id contains "offline", the local rows are deleted
     * at once, and the lists are reloaded.
     */
    private void deleteReport(ExpenseList item, boolean isReportDelete) {
        // The request body holds a list, but here it carries only this report's server id.
        List<String> expense_id_server = new ArrayList<>();
        expense_id_server.add(item.getExpenseIdServer());
        ExpenseAction expenseDetailAction = new ExpenseAction();
        expenseDetailAction.setExpense_id(expense_id_server);
        // The account id is the primary profile's server id as text. It is sent with the request
        // online and stored in the queued call's params offline.
        String accountId = String.valueOf(AppPrefs.getPrimaryProfile().getIdServer());

        // The dialog is kept in the shared progressDialog field. Both branches below dismiss it:
        // the online branch in onRequestFinished and the offline branch directly.
        progressDialog = new LoadingDialog(PageExpenseAssistantList.this, 5);
        progressDialog.setTitleText(getString(R.string.delete_data));
        progressDialog.show();

        // The network check decides which branch runs. Both branches end by starting a new
        // LoadExpensesTask, so the list always reflects the local store afterwards.
        if (AppUtils.isNetworkAvailable(PageExpenseAssistantList.this)) {
            networkService.deleteExpense("application/json", accountId, (isReportDelete ? 1 : 0), expenseDetailAction)
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new BaseRetrofitCallback<ExpenseDeleteResponse>(PageExpenseAssistantList.this, app, null) {
                        @Override
                        protected void onRequestFinished() {
                            // Runs after the request whether it succeeded or not. It starts a
                            // background sync before closing the progress dialog.
                            SyncManager.startSync(getApplicationContext(), app);
                            progressDialog.dismissWithAnimation();
                        }

                        @Override
                        protected void onRequestSuccess(ExpenseDeleteResponse response) {
                            // Loops up to response.data.total and reads that many entries of
                            // deleted_expenses, so the count and the list in the response must
                            // agree. Each returned id is looked up and removed locally if it is
                            // present.
                            for (int q = 0; q < response.data.total; q++) {
                                ExpenseAssistant expenseAssistant = daoSession.getExpenseAssistantDao().queryBuilder()
                                        .where(ExpenseAssistantDao.Properties.Id_server.eq(response.data.deleted_expenses.get(q).id))
                                        .limit(1).unique();
                                if (expenseAssistant != null) {
                                    expenseAssistant.delete();
                                    daoSession.getExpenseAssistantDao().update(expenseAssistant);
                                }
                            }
                            // re sync
                            LoadExpensesTask task = new LoadExpensesTask();
                            // Reloads on the thread pool so the deleted report leaves both tabs
                            // and the month view is rebuilt.
                            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    });
        } else {
            /* Handling delete data when off line */
            List<OfflineApiCall> offlineApi = daoSession.getOfflineApiCallDao().queryBuilder()
                    .whereOr(OfflineApiCallDao.Properties.Id_server.eq(item.getExpenseIdServer()), OfflineApiCallDao.Properties.Api_params.like("%" + item.getExpenseIdServer() + "%")).list();
            // The LIKE query above matches any call whose params contain the id as a substring.
            // TripItemDeleter.callsForItem narrows that result to the calls that belong to this
            // expense before they are deleted.
            offlineApi = TripItemDeleter.callsForItem(offlineApi, item.getExpenseIdServer());
            // Queued calls whose id equals this expense id or whose params hold it as a whole
            // "|"-separated field are dropped because the expense is about to disappear locally.
            if (offlineApi.size() > 0) {
                // Removes the filtered calls in one transaction. An empty list skips the call
                // entirely.
                daoSession.getOfflineApiCallDao().deleteInTx(offlineApi);
            }

            // Collects the calls to queue. It stays empty when the report never had a server id,
            // and it is still passed to recordOfflineApiCall and insertInTx below.
            List<OfflineApiCall> insertOfflineApiCalls = new ArrayList<>();
            // An id containing "offline" is treated as created on the device only, so no server
            // delete is queued for it and it simply disappears locally.
            if (!item.getExpenseIdServer().contains("offline")) {
                OfflineApiCall offlineApi2 = new OfflineApiCall();
                offlineApi2.setTimestamp(System.currentTimeMillis());
                offlineApi2.setId_server("");
                offlineApi2.setApi_name("deleteExpense");
                offlineApi2.setApi_body(new Gson().toJson(expenseDetailAction));
                // Params are stored as "<flag>|<accountId>". For example, a report delete for
                // account 42 gives "1|42", and a delete without the report gives "0|42". The body
                // is the same ExpenseAction JSON that the online branch sends.
                offlineApi2.setApi_params((isReportDelete ? 1 : 0) + "" + "|" + accountId);
                insertOfflineApiCalls.add(offlineApi2);
            }
            // Only the offline path deletes the TripsData row here. The online path leaves trip
            // removal to the server and the sync started in onRequestFinished.
            if (isReportDelete) {
                TripsData td = daoSession.getTripsDataDao().queryBuilder()
                        .where(TripsDataDao.Properties.Id_server.eq(item.getTripIdServer())).limit(1).unique();
                if (td != null){
                    td.delete();
                }
            }

            // Runs once, because expense_id_server holds a single id. The report row is found by
            // server id and deleted locally.
            for (int q = 0; q < expense_id_server.size(); q++) {
                ExpenseAssistant ea = daoSession.getExpenseAssistantDao().queryBuilder()
                        .where(ExpenseAssistantDao.Properties.Id_server.eq(expense_id_server.get(q))).limit(1).unique();
                if (ea != null) {
                    ea.delete();
                    daoSession.getExpenseAssistantDao().update(ea);
                }
            }

            // Hands the queued calls and a tag to recordOfflineApiCall, and only then inserts them
            // into the OfflineApiCall table in one transaction.
            recordOfflineApiCall("initAndBeginBackgroundTripSync",insertOfflineApiCalls );
            daoSession.getOfflineApiCallDao().insertInTx(insertOfflineApiCalls);
            // There is no network callback offline, so the dialog is closed directly before the
            // reload starts.
            progressDialog.dismissWithAnimation();
            LoadExpensesTask task = new LoadExpensesTask();
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Sends one monthly-delete request for a set of ExpenseAssistantItems, identified by their
     * server ids. The only caller passes 0 for pos, which opens the progress dialog. On success
     * each matching local parent is deleted together with its item rows and its attachment rows.
     * After the request finishes, whatever the outcome, the month lists are rebuilt from the
     * store. This method has no offline branch, and the callers that reach it check the network
     * first.
     */
    private void deleteExpenseItems(List<ExpenseAssistantItems> item, int pos) {
        if (pos == 0) {
            progressDialog = new LoadingDialog(PageExpenseAssistantList.this, 5);
            progressDialog.setTitleText(getString(R.string.delete_data));
            progressDialog.show();
        }

        // Builds the distinct list of parent server ids. Null entries are skipped, entries whose
        // expense_id_server is null are skipped, and an id already collected is not added twice.
        // For example, the parents [A, A, null, B] give the ids [A, B].
        List<String> id_data = new ArrayList<>();
        for (int i = 0; i < item.size(); i++) {
            if (item.get(i) != null) {
                if (item.get(i).getExpense_id_server()!= null)
                    if(!id_data.contains(item.get(i).getId_server()))
                        id_data.add(item.get(i).getId_server());
            }
        }
        // The request body carries exactly the de-duplicated ids. If every entry was filtered out,
        // it carries an empty list.
        ExpenseDeleteItems expenseDetail = new ExpenseDeleteItems(id_data);

        String accountId = String.valueOf(AppPrefs.getPrimaryProfile().getIdServer());
            networkService.deleteExpenseItemsMonthly("application/json", accountId, expenseDetail)
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new BaseRetrofitCallback<BaseResponse>(PageExpenseAssistantList.this, app, progressDialog) {
                        @Override
                        protected void onRequestFinished() {
                            // Rebuilds pendingMonthList and submittedMonthList from the store
                            // after both success and failure. After a failure this simply redraws
                            // the unchanged data.
                            refreshMonthlyLists();
                            progressDialog.dismissWithAnimation();
                        }

                        @Override
                        protected void onRequestSuccess(BaseResponse response) {
                            // Walks the same ids that were sent, not anything returned by the
                            // server, so the local delete mirrors the request.
                            for (String idServer : id_data) {
                                ExpenseAssistantItems items = daoSession.getExpenseAssistantItemsDao().queryBuilder()
                                        .where(ExpenseAssistantItemsDao.Properties.Id_server.eq(idServer))
                                        .limit(1).unique();
                                if (items != null) {
                                    List<ExpenseAssistantItem> itemData = daoSession.getExpenseAssistantItemDao().queryBuilder()
                                        .where(ExpenseAssistantItemDao.Properties.Expense_items_id_server.eq(items.getId_server())).list();
                                    List<ExpenseAssistantItemsAttachment> itemDataAtt = daoSession.getExpenseAssistantItemsAttachmentDao().queryBuilder()
                                            .where(ExpenseAssistantItemsAttachmentDao.Properties.Expense_items_id_server.eq(items.getId_server())).list();
                                    // The parent is deleted first, then its ExpenseAssistantItem
                                    // rows and its attachments, each set in one transaction. Both
                                    // sets were read before the parent was removed, using the
                                    // parent's server id.
                                    items.delete();
                                    daoSession.getExpenseAssistantItemDao().deleteInTx(itemData);
                                    daoSession.getExpenseAssistantItemsAttachmentDao().deleteInTx(itemDataAtt);
                                }
                            }
                        }
                    });
    }

    /**
     * Turns pending ExpenseAssistant rows into ExpenseList rows for pendingAdapter. A report with
     * a trip and no title takes its title, dates and image from TripsData. A titled report, or one
     * without any trip id, becomes a standalone REPORT row. Each report is wrapped in try/catch,
     * so a failing row, for example one whose trip is missing, is logged and skipped while the
     * rest still load. It runs on the UI thread because LoadExpensesTask posts it there after
     * clearing pendingList and allPendingList.
     */
    private void fillPendingList(List<ExpenseAssistant> dataList) {
        for (int i = 0; i < dataList.size(); i++) {
            ExpenseAssistant data = dataList.get(i);
            try {
                // Counts the report's item groups by the report's server id. The count becomes the
                // row's item number.
                List<ExpenseAssistantItems> itemListExpense = daoSession.getExpenseAssistantItemsDao().queryBuilder()
                        .where(ExpenseAssistantItemsDao.Properties.Expense_id_server.eq(data.getId_server())).list();
                // A local trip id plus an empty or null title means the row shows trip data. A
                // report that has its own title always takes the standalone branch, even when it
                // is linked to a trip.
                if (data.getTrip_id() != null && (data.getTitle() == null || data.getTitle().equals(""))) {
                    TripsData tripsData = daoSession.getTripsDataDao().queryBuilder()
                            .where(TripsDataDao.Properties.Id.eq(data.getTrip_id()))
                            .limit(1).unique();
                    // Falls back to the trip's server id when no trip matches the local id. If
                    // that also finds nothing, tripsData stays null and the next line throws, so
                    // the row is skipped through the catch below.
                    if (tripsData == null){
                        tripsData = daoSession.getTripsDataDao().queryBuilder()
                                .where(TripsDataDao.Properties.Id_server.eq(data.getTrip_id_server()))
                                .limit(1).unique();
                    }
                    // Start and end dates are formatted with the app's date pattern from the
                    // trip's millisecond start and end times.
                    String dateFormat = DateUtil.formatDate(DateUtil.getDatePattern(), tripsData.getTrip_start_date_new().getTime());
                    String dateFormat2 = DateUtil.formatDate(DateUtil.getDatePattern(), tripsData.getTrip_end_date_new().getTime());
                    // TripStatus is derived from the trip's start and end. A PAST trip keeps its
                    // stored image, and any other status gets a background chosen by walking its
                    // items in getTripBackground.
                    TripStatus status = TripStatus.getTripStatus(tripsData.getTrip_start_date_new().getTime(), tripsData.getTrip_end_date_new().getTime());
                    String imgUrl;
                    if (status.equals(TripStatus.PAST))
                        imgUrl =  tripsData.getImg_url();
                    else
                        imgUrl =  getTripBackground(tripsData, status);

                    // The row is built from the trip's and the report's fields. The local and
                    // server trip ids let detail screens open the trip, and a null ref number is
                    // turned into an empty string.
                    pendingList.add(new ExpenseList(tripsData.getId(), tripsData.getTrip_title(), dateFormat, imgUrl, "", status, tripsData.getId_server(), itemListExpense.size(), false, data.getId(), data.getId_server(), data.getIs_submitted(),false, tripsData.getTrip_start_date_new().getTime(), data.getStatus(),data.getRef_number() == null?"":data.getRef_number(), dateFormat2, data.getReprocess_count(), data.getQuick_expense_file_count(), data.getComment(), "", 0f));
                } else if (data.getTrip_id_server() != null && (data.getTitle() == null || data.getTitle().equals(""))) {
                    // Same as the branch above, for reports that only know the trip's server id. A
                    // missing trip throws here as well and drops the row.
                    TripsData tripsData = daoSession.getTripsDataDao().queryBuilder()
                            .where(TripsDataDao.Properties.Id_server.eq(data.getTrip_id_server()))
                            .limit(1).unique();
                    String dateFormat = DateUtil.formatDate(DateUtil.getDatePattern(), tripsData.getTrip_start_date_new().getTime());
                    String dateFormat2 = DateUtil.formatDate(DateUtil.getDatePattern(), tripsData.getTrip_end_date_new().getTime());
                    TripStatus status = TripStatus.getTripStatus(tripsData.getTrip_start_date_new().getTime(), tripsData.getTrip_end_date_new().getTime());
                    String imgUrl;
                    if (status.equals(TripStatus.PAST))
                        imgUrl =  tripsData.getImg_url();
                    else
                        imgUrl =  getTripBackground(tripsData, status);
                    pendingList.add(new ExpenseList(tripsData.getId(), tripsData.getTrip_title(), dateFormat, imgUrl, "", status, tripsData.getId_server(), itemListExpense.size(), false, data.getId(), data.getId_server(), data.getIs_submitted(), false, tripsData.getTrip_start_date_new().getTime(), data.getStatus(), data.getRef_number() == null ? "" : data.getRef_number(), dateFormat2, data.getReprocess_count(), data.getQuick_expense_file_count(), data.getComment(),"", 0f));
                } else {
                    // Standalone report row. It has trip id 0, the report's own title, no image
                    // and the status REPORT.
                    String title;
                    String dateFormat;
                    String dateFormat2;
                    // A null start date is replaced before formatting. The display uses 11111,
                    // while the entity's fields are set to 11111 and Date(0). These setters change
                    // the in-memory entity only, because this method does not save it.
                    if (data.getDate_new() != null)
                        dateFormat = DateUtil.formatDate(DateUtil.getDatePattern(), data.getDate_new().getTime());
                    else {
                        dateFormat = DateUtil.formatDate(DateUtil.getDatePattern(), 11111);
                        data.setDate(11111);
                        data.setDate_new(new Date(0));
                    }
                    // A null end date is handled the same way, with both the display value and the
                    // entity set to 11111.
                    if (data.getEnddate_new() != null)
                        dateFormat2 = DateUtil.formatDate(DateUtil.getDatePattern(), data.getEnddate_new().getTime());
                    else {
                        dateFormat2 = DateUtil.formatDate(DateUtil.getDatePattern(), 11111);
                        data.setEnddate(11111);
                        data.setEnddate_new(new Date(11111));
                    }
                    title = data.getTitle();
                    // After the branches above, data.getDate_new() is never null here, because a
                    // missing start date was replaced with Date(0).
                    pendingList.add(new ExpenseList(0L, title, dateFormat, "", "", TripStatus.REPORT, "", itemListExpense.size(), false, data.getId(), data.getId_server(), data.getIs_submitted(), false, data.getDate_new().getTime(), data.getStatus(),  data.getRef_number() == null?"":data.getRef_number(), dateFormat2, data.getReprocess_count(), data.getQuick_expense_file_count(), data.getComment(), "", 0f));
                }
            } catch (Exception e){
                // Catches any failure of this report's row, logs it and moves on to the next
                // report.
                Log.e("fill EA list: ", String.valueOf(e));
            }
        }

        // Sorts newest first by getTripDateUnix through ExpenseDateComparator before the rows are
        // copied, so the search base in allPendingList keeps the same order.
        Collections.sort(pendingList, new ExpenseDateComparator());
        // allPendingList is appended to, not replaced. The caller clears it beforehand, so every
        // reload starts from an empty search base.
        allPendingList.addAll(pendingList);
        pendingAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the month rows from every ExpenseAssistantItem, read newest first, so each month's
     * items form one unbroken run. While walking the run, the method keeps the earliest and latest
     * date, the distinct parent groups, the highest-ranked status and a total converted into the
     * user's currency. When the month label changes, or the last row is reached, the run is closed
     * into one ExpenseList. The row goes to the submitted month list if every counted status was
     * SUBMITTED, APPROVED or PAID, and to the pending month list otherwise. An empty table gives
     * two empty lists.
     */
    private void refreshMonthlyLists() {
        pendingMonthList.clear();
        submittedMonthList.clear();

        // Sorting DESC on Date keeps each month's items together. The grouping below only starts a
        // new row when the formatted label differs from the previous one.
        List<ExpenseAssistantItem> pendingMonthData = daoSession.getExpenseAssistantItemDao().queryBuilder()
                .orderCustom(ExpenseAssistantItemDao.Properties.Date, "DESC").list();

        // The target currency is the user's setting, unless it is null, empty or a single space,
        // in which case "USD" is used.
        String currencyData="USD";
            if (AppPrefs.getUserSettingDetailCurrency() != null &&
                    !AppPrefs.getUserSettingDetailCurrency().equals("") &&
                    !AppPrefs.getUserSettingDetailCurrency().equals(" ")) {
            currencyData = AppPrefs.getUserSettingDetailCurrency();
        }
        // All rates are loaded once and scanned for each group. Conversion divides the user's rate
        // by the item currency's rate taken from this table.
        List<CurrencyRates> currencyRates = daoSession.getCurrencyRatesDao().loadAll();

        List<ExpenseAssistantItems> groupItems = new ArrayList<>();

        // Holds the label of the month being collected. It stays empty until the first row, so the
        // close step is skipped for the very first row.
        String currentDate = "";
        String startDate = "";
        String endDate = "";
        long startDateEpoch=0,endDateEpoch=0;
        float totalCurrencyRate=0;
        // userSettingRate is looked up once and then kept for the whole call, since the target
        // currency does not change. itemSettingRate is reset for each parent.
        float userSettingRate=0,itemSettingRate=0;
        String allPendingCategory="", allSubmittedCategory="";
        // Ranks guard each status category so that a lower-ranked status never replaces a higher
        // one inside the same month.
        int allPendingRank=0,allSubmittedRank=0;
        // Starts true for each month and turns false at the first status outside SUBMITTED,
        // APPROVED and PAID. It decides which list the closed row joins.
        boolean groupAllSubmitted = true;
        for (int i = 0; i < pendingMonthData.size(); i++){
            // Formats the item's Date value, taken as an int, with DateUtil's month-year pattern.
            // The resulting label is both the grouping key and the row title that
            // deleteMonthlyExpense later parses.
            String dateFormatter = DateUtil.formatDate(DateUtil.getMonthYearPattern(), pendingMonthData.get(i).getDate().intValue());
            if (!currentDate.equals(dateFormatter)){
                // a new month starts: process the breakdown of the previous month
                if (!currentDate.equals("")){
                    // Adds a converted amount for each distinct parent of the month that is being
                    // closed. Only one item row per parent is read, because the query uses
                    // limit(1), so each parent contributes a single amount.
                    for (ExpenseAssistantItems temp:groupItems){
                        ExpenseAssistantItem currentItem = daoSession.getExpenseAssistantItemDao().queryBuilder()
                                .where(ExpenseAssistantItemDao.Properties.Expense_items_id_server.eq(temp.getId_server()))
                                .limit(1).unique();
                        itemSettingRate=0;
                        if (currentItem!=null){
                            if (currentItem.getCurrency() != null && !currentItem.getCurrency().equals("")){
                                // Scans the rates until both the user currency and the item
                                // currency have a non-zero rate, then stops early.
                                for (int k = 0; k < currencyRates.size(); k++) {

                                    if (userSettingRate == 0){
                                        if (currencyRates.get(k).getCode().equals(currencyData))
                                            userSettingRate = currencyRates.get(k).getRate();;
                                    }
                                    if (itemSettingRate == 0){
                                        if (currentItem.getCurrency() != null && !currentItem.getCurrency().isEmpty())
                                            if (currencyRates.get(k).getCode().equals(currentItem.getCurrency()))
                                                itemSettingRate = currencyRates.get(k).getRate();
                                    }
                                    // Both rates found: the scan ends. If a currency is absent
                                    // from the table its rate stays 0, and that parent adds
                                    // nothing to the total.
                                    if (userSettingRate > 0 && itemSettingRate > 0)
                                        break;

                                }
                            }
                        }
                        // Only positive amounts with a currency and two known rates are added.
                        if (currentItem!=null){
                            if (currentItem.getCurrency() != null && !currentItem.getCurrency().equals(""))
                                if (currentItem.getAmount()!=null)
                                    if (currentItem.getAmount()>0 && userSettingRate > 0 && itemSettingRate > 0){
                                        // Converts through the ratio of the rates. For example,
                                        // 100 in a currency rated 4.0, with a user rate of 1.0,
                                        // adds 100 × 1.0 / 4.0 = 25 to the month's total.
                                        totalCurrencyRate += currentItem.getAmount() *
                                                (userSettingRate/itemSettingRate);
                                    }
                        }

                    }
                    // if all is found submitted, group as submitted status, else grup as pending/open status
                    if (groupAllSubmitted == true)
                        submittedMonthList.add(new ExpenseList(-1L, currentDate, startDate, "", "", TripStatus.REPORT, "", 1, false, 0l, "", false, false, 0l, allSubmittedCategory, "", endDate, 0, 0, "", currencyData, totalCurrencyRate));
                    else
                        pendingMonthList.add(new ExpenseList(-1L, currentDate, startDate, "", "", TripStatus.REPORT, "", 1, false, 0l, "", false, false, 0l, allPendingCategory, "",  endDate, 0, 0, "", currencyData, totalCurrencyRate));

                    // Resets every per-month accumulator after the closed row was added. The new
                    // month then starts with no dates, no total, no categories and
                    // groupAllSubmitted set to true again.
                    groupItems.clear();
                    startDate = "";
                    endDate = "";
                    startDateEpoch=0;
                    endDateEpoch=0;
                    totalCurrencyRate=0f;
                    allSubmittedCategory="";
                    allPendingCategory="";
                    allSubmittedRank=0;
                    allPendingRank=0;
                    groupAllSubmitted=true;
                }

                // The new label becomes the current month. The current row is then counted into it
                // by the steps below.
                currentDate = dateFormatter;
            }


            //countup the end and start date
            if (startDate.equals("") || endDate.equals("")) {
                // The first row of a month sets both ends of the range to its own date.
                startDateEpoch = pendingMonthData.get(i).getDate().intValue();
                endDateEpoch = pendingMonthData.get(i).getDate().intValue();

                startDate = DateUtil.formatEpochDate(pendingMonthData.get(i).getDate().intValue());
                endDate = DateUtil.formatEpochDate(pendingMonthData.get(i).getDate().intValue());
            } else {
                // Later rows widen the range. Because only one of the two branches runs for each
                // row, a row that is both earlier and later cannot occur. For example, the dates
                // 30, 12 and 20 give a start of 12 and an end of 30.
                if (startDateEpoch>pendingMonthData.get(i).getDate().intValue()){
                    startDateEpoch = pendingMonthData.get(i).getDate().intValue();
                    startDate = DateUtil.formatEpochDate(pendingMonthData.get(i).getDate().intValue());
                } else if (endDateEpoch<pendingMonthData.get(i).getDate().intValue()){
                    endDateEpoch = pendingMonthData.get(i).getDate().intValue();
                    endDate = DateUtil.formatEpochDate(pendingMonthData.get(i).getDate().intValue());
                }
            }

            //countup status
            ExpenseAssistantItems tempItems2 = daoSession.getExpenseAssistantItemsDao().queryBuilder()
                    .where(ExpenseAssistantItemsDao.Properties.Id_server.eq(pendingMonthData.get(i).getExpense_items_id_server()))
                    .unique();
            // Parents without a status, or items without a parent, leave both the categories and
            // groupAllSubmitted unchanged.
            if (tempItems2!=null)
                if (tempItems2.getStatus()!=null){
                    // While the month is still all-submitted, the highest of SUBMITTED (3),
                    // APPROVED (2) and PAID (1) is kept. For example, PAID followed by SUBMITTED
                    // ends as SUBMITTED.
                    if (groupAllSubmitted == true && allSubmittedRank<3 && tempItems2.getStatus().equals(ListAdapterExpenseAssistantList.EXPENSE_STATUS_SUBMITTED)){
                        allSubmittedCategory = ListAdapterExpenseAssistantList.EXPENSE_STATUS_SUBMITTED;
                        allSubmittedRank=3;
                    } else if (groupAllSubmitted == true && allSubmittedRank<2 && tempItems2.getStatus().equals(ListAdapterExpenseAssistantList.EXPENSE_STATUS_APPROVED)){
                        allSubmittedCategory = ListAdapterExpenseAssistantList.EXPENSE_STATUS_APPROVED;
                        allSubmittedRank=2;
                    } else if (groupAllSubmitted == true && allSubmittedRank < 1 && tempItems2.getStatus().equals(ListAdapterExpenseAssistantList.EXPENSE_STATUS_PAID)){
                        allSubmittedCategory = ListAdapterExpenseAssistantList.EXPENSE_STATUS_PAID;
                        allSubmittedRank=1;
                    } else if (!tempItems2.getStatus().equals(ListAdapterExpenseAssistantList.EXPENSE_STATUS_SUBMITTED) &&
                            !tempItems2.getStatus().equals(ListAdapterExpenseAssistantList.EXPENSE_STATUS_APPROVED) &&
                            !tempItems2.getStatus().equals(ListAdapterExpenseAssistantList.EXPENSE_STATUS_PAID)){
                        // Any status outside the submitted set ranks REJECTED (4) above INCOMPLETE
                        // (3), DECLINED (2) and OPEN (1). It also marks the month as pending even
                        // when the status matches none of these four. For example, OPEN followed
                        // by REJECTED gives REJECTED.
                        if (allPendingRank<4 && tempItems2.getStatus().equals(ListAdapterExpenseAssistantList.EXPENSE_STATUS_REJECTED)){
                            allPendingCategory = ListAdapterExpenseAssistantList.EXPENSE_STATUS_REJECTED;
                            allPendingRank=4;
                        } else if (allPendingRank<3 && tempItems2.getStatus().equals(ListAdapterExpenseAssistantList.EXPENSE_STATUS_INCOMPLETE)){
                            allPendingCategory = ListAdapterExpenseAssistantList.EXPENSE_STATUS_INCOMPLETE;
                            allPendingRank=3;
                        } else if (allPendingRank<2 && tempItems2.getStatus().equals(ListAdapterExpenseAssistantList.EXPENSE_STATUS_DECLINED)){
                            allPendingCategory = ListAdapterExpenseAssistantList.EXPENSE_STATUS_DECLINED;
                            allPendingRank=2;
                        } else if (allPendingRank<1 && tempItems2.getStatus().equals(ListAdapterExpenseAssistantList.EXPENSE_STATUS_OPEN)){
                            allPendingCategory = ListAdapterExpenseAssistantList.EXPENSE_STATUS_OPEN;
                            allPendingRank=1;
                        }

                        // as a single item not in submitted, mark all submitted to false
                        groupAllSubmitted = false;
                    }
                }

            // check if that breakdown item grouped
            if (tempItems2!=null)
                if (!groupItems.contains(tempItems2))
                    groupItems.add(tempItems2);

            // the last item closes the last monthly group
            if (i==pendingMonthData.size()-1 && !currentDate.equals("")){
                // Closes the final month once the last row has been counted. It repeats the
                // currency total and list choice of the close step above, because no later label
                // change will trigger it.
                for (ExpenseAssistantItems temp:groupItems){
                    ExpenseAssistantItem currentItem = daoSession.getExpenseAssistantItemDao().queryBuilder()
                            .where(ExpenseAssistantItemDao.Properties.Expense_items_id_server.eq(temp.getId_server()))
                            .limit(1).unique();
                    itemSettingRate=0;
                    if (currentItem.getCurrency() != null && !currentItem.getCurrency().equals("")){
                        for (int k = 0; k < currencyRates.size(); k++) {
                            if (userSettingRate == 0){
                                if (currencyRates.get(k).getCode().equals(currencyData))
                                    userSettingRate = currencyRates.get(k).getRate();;
                            }
                            if (itemSettingRate == 0){
                                if (currentItem.getCurrency() != null && !currentItem.getCurrency().isEmpty())
                                    if (currencyRates.get(k).getCode().equals(currentItem.getCurrency()))
                                        itemSettingRate = currencyRates.get(k).getRate();
                            }
                            if (userSettingRate > 0 && itemSettingRate > 0)
                                break;

                        }
                    }
                    if (currentItem.getCurrency() != null && !currentItem.getCurrency().equals(""))
                        if (currentItem.getAmount()!=null)
                            if (currentItem.getAmount()>0 && userSettingRate > 0 && itemSettingRate > 0){
                                totalCurrencyRate += currentItem.getAmount() *
                                        (userSettingRate/itemSettingRate);
                            }

                }

                // last countdown of the status
                if (groupAllSubmitted == true)
                    submittedMonthList.add(new ExpenseList(-1L, currentDate, startDate, "", "", TripStatus.REPORT, "", 1, false, 0l, "", false, false, 0l, allSubmittedCategory, "", endDate, 0, 0, "", currencyData, totalCurrencyRate));
                else
                    pendingMonthList.add(new ExpenseList(-1L, currentDate, startDate, "", "", TripStatus.REPORT, "", 1, false, 0l, "", false, false, 0l, allPendingCategory, "",  endDate, 0, 0, "", currencyData, totalCurrencyRate));
            }
        }
        // Both month adapters are told about the rebuilt lists, even when no rows were read.
        pendingMonthAdapter.notifyDataSetChanged();
        submittedMonthAdapter.notifyDataSetChanged();
    }

    /**
     * Submitted-tab counterpart of fillPendingList. It uses the same three branches, the same
     * fallbacks and the same per-row catch. The rows go into submittedList and allSubmittedList
     * and are shown through submittedAdapter.
     */
    private void fillSubmittedList(List<ExpenseAssistant> dataList) {
        for (int i = 0; i < dataList.size(); i++) {
            ExpenseAssistant data = dataList.get(i);
            try {
                List<ExpenseAssistantItems> itemListExpense = daoSession.getExpenseAssistantItemsDao().queryBuilder()
                        .where(ExpenseAssistantItemsDao.Properties.Expense_id_server.eq(data.getId_server())).list();
                if (data.getTrip_id() != null && (data.getTitle() == null || data.getTitle().equals(""))) {
                    TripsData tripsData = daoSession.getTripsDataDao().queryBuilder()
                            .where(TripsDataDao.Properties.Id.eq(data.getTrip_id()))
                            .limit(1).unique();
                    // Falls back to the trip's server id. A trip that still cannot be found throws
                    // on the next line and skips the row.
                    if (tripsData == null){
                        tripsData = daoSession.getTripsDataDao().queryBuilder()
                                .where(TripsDataDao.Properties.Id_server.eq(data.getTrip_id_server()))
                                .limit(1).unique();
                    }
                    String dateFormat = DateUtil.formatDate(DateUtil.getDatePattern(), tripsData.getTrip_start_date_new().getTime());
                    String dateFormat2 = DateUtil.formatDate(DateUtil.getDatePattern(), tripsData.getTrip_end_date_new().getTime());
                    TripStatus status = TripStatus.getTripStatus(tripsData.getTrip_start_date_new().getTime(), tripsData.getTrip_end_date_new().getTime());
                    String imgUrl;
                    if (status.equals(TripStatus.PAST))
                        imgUrl =  tripsData.getImg_url();
                    else
                        imgUrl =  getTripBackground(tripsData, status);
                    // The trip-linked row carries the trip's ids, its formatted dates, the chosen
                    // image and the item count, with an empty string for a null ref number.
                    submittedList.add(new ExpenseList(tripsData.getId(), tripsData.getTrip_title(), dateFormat, imgUrl, "", status, tripsData.getId_server(), itemListExpense.size(), false, data.getId(), data.getId_server(), data.getIs_submitted(), false,  tripsData.getTrip_start_date_new().getTime(), data.getStatus(), data.getRef_number() == null?"":data.getRef_number(), dateFormat2, data.getReprocess_count(),data.getQuick_expense_file_count(), data.getComment(), "", 0f));
                } else if (data.getTrip_id_server() != null && (data.getTitle() == null || data.getTitle().equals(""))) {
                    TripsData tripsData = daoSession.getTripsDataDao().queryBuilder()
                            .where(TripsDataDao.Properties.Id_server.eq(data.getTrip_id_server()))
                            .limit(1).unique();
                    String dateFormat = DateUtil.formatDate(DateUtil.getDatePattern(), tripsData.getTrip_start_date_new().getTime());
                    String dateFormat2 = DateUtil.formatDate(DateUtil.getDatePattern(), tripsData.getTrip_end_date_new().getTime());
                    TripStatus status = TripStatus.getTripStatus(tripsData.getTrip_start_date_new().getTime(), tripsData.getTrip_end_date_new().getTime());
                    String imgUrl;
                    if (status.equals(TripStatus.PAST))
                        imgUrl =  tripsData.getImg_url();
                    else
                        imgUrl =  getTripBackground(tripsData, status);
                    submittedList.add(new ExpenseList(tripsData.getId(), tripsData.getTrip_title(), dateFormat, imgUrl, "", status, tripsData.getId_server(), itemListExpense.size(), false, data.getId(), data.getId_server(), data.getIs_submitted(), false,  tripsData.getTrip_start_date_new().getTime(), data.getStatus(), data.getRef_number() == null?"":data.getRef_number(), dateFormat2, data.getReprocess_count(), data.getQuick_expense_file_count(), data.getComment(),"", 0f));
                } else {
                    String title;
                    String dateFormat;
                    String dateFormat2;
                    // A missing start date is replaced with placeholder values on the in-memory
                    // entity only, so the following getDate_new() call cannot be null.
                    if (data.getDate_new() != null)
                        dateFormat = DateUtil.formatDate(DateUtil.getDatePattern(), data.getDate_new().getTime());
                    else {
                        dateFormat = DateUtil.formatDate(DateUtil.getDatePattern(), 11111);
                        data.setDate(11111);
                        data.setDate_new(new Date(0));
                    }
                    if (data.getEnddate_new() != null)
                        dateFormat2 = DateUtil.formatDate(DateUtil.getDatePattern(), data.getEnddate_new().getTime());
                    else {
                        dateFormat2 = DateUtil.formatDate(DateUtil.getDatePattern(), 11111);
                        data.setEnddate(11111);
                        data.setEnddate_new(new Date(11111));
                    }
                    title = data.getTitle();
                    // A standalone submitted report gets trip id 0, its own title, no image and
                    // the status REPORT.
                    submittedList.add(new ExpenseList(0L, data.getTitle(), dateFormat, "", "", TripStatus.REPORT, "", itemListExpense.size(), false, data.getId(), data.getId_server(), data.getIs_submitted(), false, data.getDate_new().getTime(), data.getStatus() , data.getRef_number() == null?"":data.getRef_number(), dateFormat2, data.getReprocess_count(), data.getQuick_expense_file_count(), data.getComment(), "", 0f));
                }
            } catch (Exception e){
                Log.e("fill EA list: ", String.valueOf(e));
            }
        }

        // Sorts newest first before copying into allSubmittedList, which the caller has already
        // cleared.
        Collections.sort(submittedList, new ExpenseDateComparator());
        allSubmittedList.addAll(submittedList);
        submittedAdapter.notifyDataSetChanged();
    }

    /**
     * Filters both trip-view lists by the title of each row. Fewer than three characters restores
     * the full lists. Otherwise a case-insensitive substring match is used, for example "par"
     * keeps "Paris Summit" while "pa" shows everything. A tab with no match is emptied and shows
     * its "no result" text. The month lists are never touched by this method.
     */
    private void filterLists(String textSearch){
        // Hides both "no result" texts first, so a query that now matches, or a cleared query,
        // removes an earlier message.
        txtEmptyPending.setVisibility(View.GONE);
        txtEmptySubmitted.setVisibility(View.GONE);
        List<ExpenseList> dataList = new ArrayList<>();
        List<ExpenseList> dataList2 = new ArrayList<>();
        // The three-character threshold means that deleting back to two characters shows the
        // unfiltered rows again.
        if (textSearch.length()<3){
            pendingList.clear();
            pendingList.addAll(allPendingList);
            pendingAdapter.notifyDataSetChanged();

            submittedList.clear();
            submittedList.addAll(allSubmittedList);
            submittedAdapter.notifyDataSetChanged();
        }
        else{
            // Only the query is lowercased here. Each title is lowercased inside the loop, which
            // makes the comparison case-insensitive.
            textSearch = textSearch.toLowerCase();
            for (ExpenseList item : allPendingList){
                String isFilteredBy = item.getTripTitle();
                isFilteredBy = isFilteredBy.toLowerCase();
                if (isFilteredBy.contains(textSearch)){
                    dataList.add(item);
                }
            }

            // An empty match shows txtEmptyPending and clears the adapter's list, so no stale rows
            // stay on screen.
            if(dataList.isEmpty()){
                txtEmptyPending.setVisibility(View.VISIBLE);
                pendingList.clear();
                pendingAdapter.notifyDataSetChanged();
            } else{
                pendingList.clear();
                pendingList.addAll(dataList);
                pendingAdapter.notifyDataSetChanged();
            }

            // The submitted rows are filtered independently, so one tab can show matches while the
            // other shows its "no result" text.
            for (ExpenseList item : allSubmittedList){
                String isFilteredBy = item.getTripTitle();
                isFilteredBy = isFilteredBy.toLowerCase();
                if (isFilteredBy.contains(textSearch)){
                    dataList2.add(item);
                }
            }

            if(dataList2.isEmpty()){
                txtEmptySubmitted.setVisibility(View.VISIBLE);
                submittedList.clear();
                submittedAdapter.notifyDataSetChanged();
            } else{
                submittedList.clear();
                submittedList.addAll(dataList2);
                submittedAdapter.notifyDataSetChanged();
            }

        }

    }

    /**
     * Creates the trip and month lists together with their adapters and callbacks, the search
     * behaviour and a few helpers. initViews calls it, and onActivityResult calls it again after a
     * successful reprocess or quick-expense result. Each call replaces the lists and adapters with
     * new empty ones, and the following onResume reload fills them. Because viewMode and
     * openSubmittedOnStart are read here, initViews sets them before calling this method.
     */
    private void setupLists() {
        // The same progressDialog field is later overwritten by the delete methods, which create
        // their own dialogs.
        progressDialog = new LoadingDialog(this, 5);
        networkService = NetworkManagerRx.getInstance();
        // The detector is fed by onTouchEvent. FlingDetector returns false from onFling, so
        // onTouchEvent returns false for flings.
        gestureDetector = new GestureDetector(new FlingDetector());
        // appearAnimation is only loaded one second after setup, through the activity's handler.
        handler.postDelayed(loadAnimationRunnable, 1000);

        // Selections start empty each time this method runs, matching the newly created, unchecked
        // rows.
        checkedItems = new ArrayList<>();
        pendingList = new ArrayList<>();
        submittedList = new ArrayList<>();

        // Called before the adapters exist. It only reads pendingList, which is new and empty
        // here, so in trip view it shows the empty hint until the reload fills the list.
        showPendingTab();
        // The adapters wrap the list objects themselves, which is why every later refresh clears
        // and refills these lists instead of assigning new ones.
        pendingAdapter = new ListAdapterExpenseAssistantList(PageExpenseAssistantList.this, pendingList);
        submittedAdapter = new ListAdapterExpenseAssistantList(PageExpenseAssistantList.this, submittedList);
        listViewPending.setAdapter(pendingAdapter);
        listViewSubmitted.setAdapter(submittedAdapter);

        //Setupmonthlypending
        pendingMonthList = new ArrayList<>();
        // The month lists and adapters are created here, empty. refreshMonthlyLists fills them
        // during the reload.
        submittedMonthList = new ArrayList<>();
        pendingMonthAdapter = new ListAdapterExpenseAssistantMonthList(PageExpenseAssistantList.this, pendingMonthList);
        submittedMonthAdapter = new ListAdapterExpenseAssistantMonthList(PageExpenseAssistantList.this, submittedMonthList);
        listViewPendingMonth.setAdapter(pendingMonthAdapter);
        listViewSubmittedMonth.setAdapter(submittedMonthAdapter);

        //Listener

        listViewPending.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            // Each layout change of the pending list copies the pending adapter's layout params
            // into the submitted adapter, so both tabs use the same row layout values.
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                submittedAdapter.setLayoutParams(pendingAdapter.getLayoutParams());
            }
        });

        // Row actions of the pending trip list. Network-bound actions check connectivity first and
        // show the offline dialog otherwise, and detail navigation finishes this activity.
        pendingAdapter.setOnListActionClicked(new ListAdapterExpenseAssistantList.ListAction() {
            @Override
            public void checkBoxPressed(final ExpenseList item, final int position) {
                // Toggles selection. An entry equal to the one built from the row is removed and
                // the row unticked; otherwise a new entry is added and the row ticked. The
                // position passed in indexes pendingList directly.
                if(checkedItems.contains(new ExpenseListCheckbox(item.getExpenseId(), true, position, item.getExpenseIdServer(),item.getTripIdServer(), null))){
                    checkedItems.remove(new ExpenseListCheckbox(item.getExpenseId(), true, position, item.getExpenseIdServer(),item.getTripIdServer(), null));
                    pendingList.get(position).setIsChecked(false);
                }else{
                    checkedItems.add(new ExpenseListCheckbox(item.getExpenseId(), true, position, item.getExpenseIdServer(),item.getTripIdServer(), null));
                    pendingList.get(position).setIsChecked(true);
                }
            }

            @Override
            public void deleteExpense(final ExpenseList item, int position) {
                // The confirmation dialog offers deleting the expense with or without its report,
                // and each choice goes to deleteReport with the matching flag. Cancel does
                // nothing.
                DialogDeleteTripExpense deleteExpenseDialog = new DialogDeleteTripExpense("expense", item.getTripTitle(), new DialogDeleteTripExpense.DeleteConfirmListener() {
                    @Override
                    public void onDeleteWithReport() {
                        deleteReport(item, true);
                    }

                    @Override
                    public void onDeleteWithoutReport() {
                        deleteReport(item, false);
                    }

                    @Override
                    public void onCancel() { }
                });

                deleteExpenseDialog.show(getSupportFragmentManager(), "delete_expense");
            }

            @Override
            public void detailClicked(final ExpenseList item, final int position) {
                // Sets the expense warning flag, then opens the item list with the trip and
                // expense ids, the title, the status, userType and the ref number. This activity
                // finishes, so going back does not return here.
                AppPrefs.setWarningExpenses(true);
                Intent i = new Intent(getApplicationContext(), PageExpenseAssistantItemList.class);
                i.putExtra("tripId", item.getTripId());
                i.putExtra("tripIdServer", item.getTripIdServer());
                i.putExtra("expenseId", item.getExpenseId());
                i.putExtra("expenseIdServer", item.getExpenseIdServer());
                i.putExtra("expenseTripTitle", item.getTripTitle());
                i.putExtra("expenseStatus", item.getExpenseStatus());
                i.putExtra("isFromExpenseListSubmitted", false);
                i.putExtra("userType", userType);
                i.putExtra("ref_number", item.getErNumber());
                startActivity(i);
                PageExpenseAssistantList.this.finish();
            }

            @Override
            public void editExpense(final ExpenseList item, final int position) {
                // Editing requires a network connection. It opens the quick-expense dialog in edit
                // mode, keyed by the expense's server id and the local trip id.
                if (AppUtils.isNetworkAvailable(getApplicationContext())) {
                    Intent i = new Intent(PageExpenseAssistantList.this, DialogQuickExpenseWithReport.class);
                    i.putExtra("isEditExpense", true);
                    i.putExtra("expenseIdServer", item.getExpenseIdServer());
                    i.putExtra("tripIdLocal", item.getTripId());
                    startActivityForResult(i, REQUEST_EDIT);
                } else {
                    showOfflineDialog(PageExpenseAssistantList.this, getString(R.string.alert_error_offline_content_expense));
                }
            }

            @Override
            public void reprocessExpense(final ExpenseList item, final int position) {
                // Reprocess also needs a network connection. A RESULT_OK returned for
                // REQUEST_REPROCESS makes onActivityResult rebuild the lists.
                if (AppUtils.isNetworkAvailable(getApplicationContext())) {
                    Intent i = new Intent(getApplicationContext(), DialogQuickExpenseWithReport.class);
                    i.putExtra("isReprocess", true);
                    i.putExtra("expenseIdServer", item.getExpenseIdServer());
                    startActivityForResult(i, REQUEST_REPROCESS);
                } else {
                    showOfflineDialog(PageExpenseAssistantList.this, getString(R.string.alert_error_offline_content_expense));
                }
            }

            @Override
            public void shareExpense(final ExpenseList item, final int position) {
                // Logs the share click before the network check, so the analytics event is
                // recorded even when the user is offline.
                activityHelper = AnalyticsLogger.create(PageExpenseAssistantList.this);
                activityHelper.logClickShareExpense();
                if (AppUtils.isNetworkAvailable(getApplicationContext())) {
                    FragmentManager fm = getSupportFragmentManager();
                    DialogShareExportBlur dialog = DialogShareExportBlur.newInstance("multiItems", item.getExpenseIdServer(), item.getTripIdServer());
                    dialog.show(fm, "dialog_share_export");
                } else {
                    showOfflineDialog(PageExpenseAssistantList.this, getString(R.string.alert_error_offline_content_expense));
                }
            }

            @Override
            public void submitExpense(final ExpenseList item, final int position) {
                activityHelper = AnalyticsLogger.create(PageExpenseAssistantList.this);
                activityHelper.logClickSubmitExpense();
                // Submitting goes through the manager e-mail dialog, keyed by the expense's server
                // id. The result listener is attached after show.
                if (AppUtils.isNetworkAvailable(getApplicationContext())){
                    FragmentManager fm = getSupportFragmentManager();
                    DialogSubmitManagerEmailBlur managerDialog = DialogSubmitManagerEmailBlur.newInstance(item.getExpenseIdServer());
                    managerDialog.show(fm, "dialog_submit_manager_email");

                    managerDialog.setResultListener(new DialogSubmitManagerEmailBlur.SubmitResultListener() {
                        @Override
                        public void onResult(boolean isSuccess) {
                            if (isSuccess) {
                                // refresh list
                                onResume();
                                // onResume() is called directly just above to start a reload, and
                                // the tab switch then shows the submitted list, which will hold
                                // the submitted report once the reload finishes.
                                showSubmittedTab();
                            }
                        }
                    });
                } else {
                    showOfflineDialog(PageExpenseAssistantList.this, getString(R.string.alert_error_offline_content_expense));
                }

            }

            @Override
            public void swipeOpen() {
                // Opening a swipe menu on one row redraws the whole list through the adapter.
                pendingAdapter.notifyDataSetChanged();
            }
        });


        // Row actions of the submitted trip list. They match the pending ones, except that edit
        // opens the details instead of the edit dialog.
        submittedAdapter.setOnListActionClicked(new ListAdapterExpenseAssistantList.ListAction() {
            @Override
            public void checkBoxPressed(ExpenseList item, int position) {
                // Submitted-tab selections go into the same checkedItems list, so deleteThis and
                // markThis act on rows ticked in either tab.
                if(checkedItems.contains(new ExpenseListCheckbox(item.getExpenseId(), true, position, item.getExpenseIdServer(), item.getTripIdServer(), null))){
                    checkedItems.remove(new ExpenseListCheckbox(item.getExpenseId(), true, position, item.getExpenseIdServer(), item.getTripIdServer(), null));
                    submittedList.get(position).setIsChecked(false);
                }else{
                    checkedItems.add(new ExpenseListCheckbox(item.getExpenseId(), true, position, item.getExpenseIdServer(), item.getTripIdServer(), null));
                    submittedList.get(position).setIsChecked(true);
                }
            }

            @Override
            public void deleteExpense(final ExpenseList item, int position) {
                DialogDeleteTripExpense deleteExpenseDialog = new DialogDeleteTripExpense("expense", item.getTripTitle(), new DialogDeleteTripExpense.DeleteConfirmListener() {
                    @Override
                    public void onDeleteWithReport() {
                        deleteReport(item, true);
                    }

                    @Override
                    public void onDeleteWithoutReport() {
                        deleteReport(item, false);
                    }

                    @Override
                    public void onCancel() { }
                });

                deleteExpenseDialog.show(getSupportFragmentManager(), "delete_expense");
            }

            @Override
            public void detailClicked(ExpenseList item, int position) {
                AppPrefs.setWarningExpenses(true);
                Intent i = new Intent(getApplicationContext(), PageExpenseAssistantItemList.class);
                i.putExtra("tripId", item.getTripId());
                i.putExtra("tripIdServer",item.getTripIdServer());
                i.putExtra("expenseId", item.getExpenseId());
                i.putExtra("expenseIdServer", item.getExpenseIdServer());
                i.putExtra("expenseTripTitle", item.getTripTitle());
                i.putExtra("expenseStatus", item.getExpenseStatus());
                i.putExtra("isFromExpenseListSubmitted", false);
                i.putExtra("userType", userType);
                i.putExtra("ref_number", item.getErNumber());
                startActivity(i);
                PageExpenseAssistantList.this.finish();
            }

            @Override
            public void editExpense(ExpenseList item, int position) {
                // For submitted reports, edit reuses detailClicked, so it opens the item list and
                // finishes this activity.
                detailClicked(item, position);
            }

            @Override
            public void reprocessExpense(final ExpenseList item, final int position) {
                if (AppUtils.isNetworkAvailable(getApplicationContext())) {
                    Intent i = new Intent(getApplicationContext(), DialogQuickExpenseWithReport.class);
                    i.putExtra("isReprocess", true);
                    i.putExtra("expenseIdServer", item.getExpenseIdServer());
                    startActivityForResult(i, REQUEST_REPROCESS);
                } else {
                    showOfflineDialog(PageExpenseAssistantList.this, getString(R.string.alert_error_offline_content_expense));
                }
            }

            @Override
            public void shareExpense(final ExpenseList item, final int position) {
                activityHelper = AnalyticsLogger.create(PageExpenseAssistantList.this);
                activityHelper.logClickShareExpense();
                if (AppUtils.isNetworkAvailable(getApplicationContext())) {
                    FragmentManager fm = getSupportFragmentManager();
                    DialogShareExportBlur dialog = DialogShareExportBlur.newInstance("multiItems", item.getExpenseIdServer(), item.getTripIdServer());
                    dialog.show(fm, "dialog_share_export");
                } else {
                    showOfflineDialog(PageExpenseAssistantList.this, getString(R.string.alert_error_offline_content_expense));
                }
            }

            @Override
            public void submitExpense(final ExpenseList item, final int position) {
                activityHelper = AnalyticsLogger.create(PageExpenseAssistantList.this);
                activityHelper.logClickSubmitExpense();
                if (AppUtils.isNetworkAvailable(getApplicationContext())) {
                    FragmentManager fm = getSupportFragmentManager();
                    DialogSubmitManagerEmailBlur managerDialog = DialogSubmitManagerEmailBlur.newInstance(item.getExpenseIdServer());
                    managerDialog.show(fm, "dialog_submit_manager_email");
                    // Same refresh as the pending tab: reload through onResume, then show the
                    // submitted tab.
                    managerDialog.setResultListener(isSuccess -> {
                        if (isSuccess) {
                            // refresh list
                            onResume();
                            showSubmittedTab();
                        }
                    });
                } else {
                    showOfflineDialog(PageExpenseAssistantList.this, getString(R.string.alert_error_offline_content_expense));
                }
            }

            @Override
            public void swipeOpen() {
                submittedAdapter.notifyDataSetChanged();
            }
        });

        // Row actions of the pending month list. Rows here are month groups rather than single
        // reports, so delete, share and submit work on the month's date range, and reprocess and
        // checkbox do nothing.
        pendingMonthAdapter.setOnListActionClicked(new ListAdapterExpenseAssistantMonthList.ListAction() {
            @Override
            public void deleteExpense(final ExpenseList item, int position) {
                // Deleting a month checks the network first, because deleteExpenseItems has no
                // offline path. After a yes/no confirmation it calls deleteMonthlyExpense, and the
                // dialog closes on either button.
                if (AppUtils.isNetworkAvailable(getApplicationContext())) {
                    LoadingDialog confirmDialog = new LoadingDialog(PageExpenseAssistantList.this, 3);
                    confirmDialog.setTitleText(app.getString(R.string.are_you_sure));
                    confirmDialog.setContentText(app.getString(R.string.delete_this));
                    confirmDialog.setConfirmText(app.getString(R.string.yes)).showCancelButton(true).setCancelText(app.getString(R.string.no));
                    confirmDialog.setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog alert) {
                            deleteMonthlyExpense(item);
                            alert.dismissWithAnimation();
                        }
                    }).setCancelClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog alert) {
                            alert.dismissWithAnimation();
                        }
                    }).show();
                } else {
                    showOfflineDialog(PageExpenseAssistantList.this, getString(R.string.alert_error_offline_content_expense));
                }
            }

            @Override
            public void detailClicked(ExpenseList item, int position) {
                AppPrefs.setWarningExpenses(true);
                Intent i = new Intent(getApplicationContext(), PageExpenseAssistantItemList.class);
                i.putExtra("tripId", item.getTripId());
                i.putExtra("tripIdServer",item.getTripIdServer());
                i.putExtra("expenseId", item.getExpenseId());
                i.putExtra("expenseIdServer", item.getExpenseIdServer());
                i.putExtra("expenseTripTitle", item.getTripTitle());
                i.putExtra("expenseStatus", item.getExpenseStatus());
                i.putExtra("isFromExpenseListSubmitted", false);
                i.putExtra("userType", userType);
                i.putExtra("ref_number", item.getErNumber());
                // Month rows also pass their formatted start and end dates as "date" and
                // "end_date", so the item list can show the items of that range.
                i.putExtra("date", item.getTripDate());
                i.putExtra("end_date", item.getTripEndDate());
                startActivity(i);
                PageExpenseAssistantList.this.finish();
            }

            @Override
            public void editExpense(ExpenseList item, int position) {
                AppPrefs.setWarningExpenses(true);
                Intent i = new Intent(getApplicationContext(), PageExpenseAssistantItemList.class);
                i.putExtra("tripId", item.getTripId());
                i.putExtra("tripIdServer",item.getTripIdServer());
                i.putExtra("expenseId", item.getExpenseId());
                i.putExtra("expenseIdServer", item.getExpenseIdServer());
                i.putExtra("expenseTripTitle", item.getTripTitle());
                i.putExtra("expenseStatus", item.getExpenseStatus());
                i.putExtra("isFromExpenseListSubmitted", false);
                i.putExtra("userType", userType);
                i.putExtra("ref_number", item.getErNumber());
                i.putExtra("date", item.getTripDate());
                i.putExtra("end_date", item.getTripEndDate());
                startActivity(i);
                PageExpenseAssistantList.this.finish();
            }

            // Month rows cannot be reprocessed, so this callback is empty.
            @Override
            public void reprocessExpense(final ExpenseList item, final int position) {
            }

            @Override
            public void shareExpense(final ExpenseList item, final int position) {
                activityHelper = AnalyticsLogger.create(PageExpenseAssistantList.this);
                activityHelper.logClickShareExpense();
                if (AppUtils.isNetworkAvailable(getApplicationContext())) {
                    FragmentManager fm = getSupportFragmentManager();
                    // Month sharing passes the month label and the formatted start and end dates
                    // instead of server ids.
                    DialogShareExportMonthlyBlur dialog = DialogShareExportMonthlyBlur.newInstance(item.getTripTitle(), item.getTripDate(), item.getTripEndDate());
                    dialog.show(fm, "dialog_share_export");
                } else {
                    showOfflineDialog(PageExpenseAssistantList.this, getString(R.string.alert_error_offline_content_expense));
                }
            }

            @Override
            public void submitExpense(final ExpenseList item, final int position) {
                activityHelper = AnalyticsLogger.create(PageExpenseAssistantList.this);
                activityHelper.logClickSubmitExpense();
                if (AppUtils.isNetworkAvailable(getApplicationContext())){
                    FragmentManager fm = getSupportFragmentManager();
                    // Month submission also uses the label and the date range. A successful result
                    // reloads through onResume and switches to the submitted tab.
                    DialogSubmitManagerEmailMonthlyBlur managerDialog = DialogSubmitManagerEmailMonthlyBlur.newInstance(item.getTripTitle(), item.getTripDate(), item.getTripEndDate());
                    managerDialog.show(fm, "dialog_submit_manager_email");

                    managerDialog.setResultListener(new DialogSubmitManagerEmailMonthlyBlur.SubmitMonthlyResultListener() {
                        @Override
                        public void onResult(boolean isSuccess) {
                            if (isSuccess) {
                                // refresh list
                                onResume();
                                showSubmittedTab();
                            }
                        }
                    });
                } else {
                    showOfflineDialog(PageExpenseAssistantList.this, getString(R.string.alert_error_offline_content_expense));
                }

            }

            @Override
            public void swipeOpen() {
                pendingMonthAdapter.notifyDataSetChanged();
            }

            // Month rows have no selection, so ticking a checkbox changes nothing.
            @Override
            public void checkBoxPressed(ExpenseList item, int position) {

            }


        });

        // Row actions of the submitted month list. Delete, detail and edit work as for pending
        // month rows, but "isFromExpenseListSubmitted" is passed as true. Reprocess, share, submit
        // and checkbox do nothing.
        submittedMonthAdapter.setOnListActionClicked(new ListAdapterExpenseAssistantMonthList.ListAction() {
            @Override
            public void checkBoxPressed(ExpenseList item, int position) {

            }

            @Override
            public void deleteExpense(final ExpenseList item, int position) {
                if (AppUtils.isNetworkAvailable(getApplicationContext())) {
                    LoadingDialog confirmDialog = new LoadingDialog(PageExpenseAssistantList.this, 3);
                    confirmDialog.setTitleText(app.getString(R.string.are_you_sure));
                    confirmDialog.setContentText(app.getString(R.string.delete_this));
                    confirmDialog.setConfirmText(app.getString(R.string.yes)).showCancelButton(true).setCancelText(app.getString(R.string.no));
                    confirmDialog.setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog alert) {
                            deleteMonthlyExpense(item);
                            alert.dismissWithAnimation();
                        }
                    }).setCancelClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog alert) {
                            alert.dismissWithAnimation();
                        }
                    }).show();
                } else {
                    showOfflineDialog(PageExpenseAssistantList.this, getString(R.string.alert_error_offline_content_expense));
                }
            }

            @Override
            public void detailClicked(ExpenseList item, int position) {
                AppPrefs.setWarningExpenses(true);
                Intent i = new Intent(getApplicationContext(), PageExpenseAssistantItemList.class);
                i.putExtra("tripId", item.getTripId());
                i.putExtra("tripIdServer",item.getTripIdServer());
                i.putExtra("expenseId", item.getExpenseId());
                i.putExtra("expenseIdServer", item.getExpenseIdServer());
                i.putExtra("expenseTripTitle", item.getTripTitle());
                i.putExtra("expenseStatus", item.getExpenseStatus());
                // Passing true here tells the item list that it was opened from the submitted
                // side.
                i.putExtra("isFromExpenseListSubmitted", true);
                i.putExtra("userType", userType);
                i.putExtra("ref_number", item.getErNumber());
                i.putExtra("date", item.getTripDate());
                i.putExtra("end_date", item.getTripEndDate());
                startActivity(i);
                PageExpenseAssistantList.this.finish();
            }

            @Override
            public void editExpense(ExpenseList item, int position) {
                AppPrefs.setWarningExpenses(true);
                Intent i = new Intent(getApplicationContext(), PageExpenseAssistantItemList.class);
                i.putExtra("tripId", item.getTripId());
                i.putExtra("tripIdServer",item.getTripIdServer());
                i.putExtra("expenseId", item.getExpenseId());
                i.putExtra("expenseIdServer", item.getExpenseIdServer());
                i.putExtra("expenseTripTitle", item.getTripTitle());
                i.putExtra("expenseStatus", item.getExpenseStatus());
                i.putExtra("isFromExpenseListSubmitted", true);
                i.putExtra("userType", userType);
                i.putExtra("ref_number", item.getErNumber());
                i.putExtra("date", item.getTripDate());
                i.putExtra("end_date", item.getTripEndDate());
                startActivity(i);
                PageExpenseAssistantList.this.finish();
            }

            @Override
            public void reprocessExpense(final ExpenseList item, final int position) {
            }

            @Override
            public void shareExpense(final ExpenseList item, final int position) {

            }

            @Override
            public void submitExpense(final ExpenseList item, final int position) {

            }

            @Override
            public void swipeOpen() {
                pendingMonthAdapter.notifyDataSetChanged();
            }


        });

        // Notifies every adapter once, so the newly attached lists are drawn in their current,
        // empty state.
        pendingMonthAdapter.notifyDataSetChanged();
        submittedMonthAdapter.notifyDataSetChanged();
        pendingAdapter.notifyDataSetChanged();
        submittedAdapter.notifyDataSetChanged();

        // A delay of 1 ms places the tab switch after the rest of this setup, so showSubmittedTab
        // runs with all adapters and listeners in place.
        if (openSubmittedOnStart)
            new Handler().postDelayed(showSubmittedRunnable, 1);

        // The add buttons start visible. LoadExpensesTask then hides the floating one during loads
        // for users who are not free users.
        fabBtnAdd.setVisibility(View.VISIBLE);
        btn_addExpense.setVisibility(View.VISIBLE);

        // Keeps the search field expanded permanently instead of collapsing it to an icon.
        searchView.setIconifiedByDefault(false);
        // Focus decides the search layout. With focus, the floating button and the footer are
        // hidden and the active style is applied. Without focus, both come back and the idle style
        // returns.
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    fabBtnAdd.setVisibility(View.GONE);
                    lyFooter.setVisibility(View.GONE);
                    styleSearchViewActive(searchView);
                }else{
                    fabBtnAdd.setVisibility(View.VISIBLE);
                    lyFooter.setVisibility(View.VISIBLE);
                    styleSearchView(searchView);
                }
            }
        });

        // Filtering happens as the user types. Submitting the query returns false and has no
        // further effect.
        searchView.setOnQueryTextListener(new androidx.appcompat.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each change filters both trip lists, then scrolls both back to the top so the
                // first match is visible.
                filterLists(newText);
                listViewPending.smoothScrollToPosition(0);
                listViewSubmitted.smoothScrollToPosition(0);
                return true;
            }
        });

        // Applies the idle look right away, before the first focus change.
        styleSearchView(searchView);

        // 100 ms after setup, setBtnCancel clears any restored query and drops focus, so the
        // screen starts with the full lists and the idle search look.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setBtnCancel();
            }
        }, 100);

        // A tap anywhere on the search container moves focus into the field.
        setupSearchContainerClick(searchView);

        // Guests who already hold five or more reports see the welcome dialog, if the guest-popup
        // preference allows it. The dialog's confirm callback is empty.
        if (AppPrefs.getIsGuest()){
            if ((daoSession.getExpenseAssistantDao().loadAll().size() >= 5) && (AppPrefs.getShowPopupExpenseGuest())){
                //dialog
                FragmentManager fm = getSupportFragmentManager();
                DialogWelcomeMessageBlur blurDialog = new DialogWelcomeMessageBlur();
                blurDialog.show(fm, "dialog_welcome_message");
                blurDialog.setListener(new DialogWelcomeMessageBlur.WelcomeBlurListener() {
                    @Override
                    public void onConfirm() {

                    }
                });
            }
        }
    }

    /**
     * Active look of the search field. The edit frame gets weight 1, so it takes the free width,
     * the bar is vertically centred but left-aligned, and the cancel label is shown. Unlike
     * styleSearchView, the text field keeps whatever width the weight gives it instead of a fixed
     * 90 dp.
     */
    private void styleSearchViewActive(SearchView searchView) {
        LinearLayout searchBar = searchView.findViewById(R.id.search_bar);
        EditText searchText = searchView.findViewById(R.id.search_src_text);
        ImageView magIcon = searchView.findViewById(R.id.search_mag_icon);
        LinearLayout editFrame = searchView.findViewById(R.id.search_edit_frame);

        if (searchText != null) {
            searchText.setTextColor(getResources().getColor(R.color.white));
            searchText.setHintTextColor(getResources().getColor(R.color.gray_search_text));
            searchText.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        }
        if (magIcon != null) {
            magIcon.setColorFilter(Color.parseColor("#656565"), PorterDuff.Mode.SRC_ATOP);
        }
        if (editFrame != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // Weight 1 together with weightSum 1 lets the frame grow into the remaining width,
            // undoing the weight 0 set by the idle style.
            params.weight = 1; // Allow it to expand
            editFrame.setLayoutParams(params);
            // Also set the weight sum property directly
            editFrame.setWeightSum(1);
        }
        if (searchBar != null) {
            LinearLayout.LayoutParams params2 = new LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            params2.gravity = Gravity.CENTER_VERTICAL;
            searchBar.setLayoutParams(params2);
            searchBar.setGravity(Gravity.CENTER_VERTICAL);
        }
        btnCancel.setVisibility(View.VISIBLE);
    }

    /**
     * Picks a background image for a trip that is not in the past by walking its items in
     * ascending UTC start order. Each item can replace the current choice, and the walk stops at
     * the first item that is still running or lies ahead. A PAST trip simply returns its stored
     * image. An exception from any item ends the walk and keeps whatever was chosen up to that
     * point.
     */
    private String getTripBackground(TripsData rawTripData, TripStatus status) {
        String tripImgUrl;
        String preferenceBg = "";
        long duration = 0;

        if (status.equals(TripStatus.PAST))
            tripImgUrl= rawTripData.getImg_url();
        else {
            try {
                // Items are read by the trip's server id and sorted by UTC start, so "previous"
                // and "next" below follow time order.
                List<TripItems> dataList = daoSession.getTripItemsDao().queryBuilder()
                        .where(TripItemsDao.Properties.Trip_id_server.eq(rawTripData.getId_server())).orderCustom(TripItemsDao.Properties.Utc_start_date_new, "ASC").list();
                for (int i = 0; i < dataList.size(); i++) {
                    TripItems data = dataList.get(i);

                    // UTC start and end are read as int values and passed to getTripStatusUtc as
                    // start and end of the item.
                    long startUtc = data.getUtc_start_date().intValue();
                    long endUtc = data.getUtc_end_date().intValue();

                    // an item already over in an active or future trip: use its background and go on
                    if (status.equals(TripStatus.ACTIVE) || status.equals(TripStatus.FUTURE)) {
                        // In an active or future trip, an item that is already over sets the
                        // background through TripHelper.getItemBackground and skips the
                        // type-specific rules. This means the last finished item wins until a
                        // current item is reached.
                        if (TripStatus.getTripStatusUtc(startUtc, endUtc).equals(TripStatus.PAST)) {
                            preferenceBg = TripHelper.getItemBackground(data);
                            continue;
                        }
                    }

                    //FLIGHT
                    if (data.getTripItemType().equals(ItemType.FLIGHT.toString())) {
                        // Flight rule: the countries of the departure and arrival airports are
                        // looked up by IATA code, and an unknown code leaves the country empty.
                        TripItemFlights item = daoSession.getTripItemFlightsDao().queryBuilder()
                                .where(TripItemFlightsDao.Properties.Id_server.eq(data.getId_server())).limit(1).unique();
                        if (item != null) {
                            long dateFrom = item.getFlight_departure_date_new().getTime();
                            long dateTo = item.getFlight_arrival_date_new().getTime();
                            long timeFrom = item.getFlight_departure_time_new().getTime();
                            long timeTo = item.getFlight_arrival_time_new().getTime();

                            String airplaneFrom = item.getFlight_depature_airport_name();
                            String airplaneTo = item.getFlight_arrival_airport_name();

                            String airportCountryFrom = "";
                            String airportCountryTo = "";
                            if (!FileUtils.isBlank(airplaneFrom)) {
                                Airport airport = daoSession.getAirportDao().queryBuilder()
                                        .where(AirportDao.Properties.Iata.eq(airplaneFrom)).limit(1).unique();
                                if (airport != null)
                                    airportCountryFrom = airport.getCountry();
                            }
                            if (!FileUtils.isBlank(airplaneTo)) {
                                Airport airport2 = daoSession.getAirportDao().queryBuilder()
                                        .where(AirportDao.Properties.Iata.eq(airplaneTo)).limit(1).unique();
                                if (airport2 != null)
                                    airportCountryTo = airport2.getCountry();
                            }

                            // Domestic means both airports are in homeCountryCode. An empty
                            // country never matches, unless homeCountryCode is itself empty.
                            boolean isDomestic = false;
                            if (airportCountryFrom.equals(homeCountryCode) && airportCountryTo.equals(homeCountryCode))
                                isDomestic = true;

                            // background chosen before this flight
                            String prevImgUrlType = preferenceBg + "";

                            // Always true inside the loop, since the list holds at least the
                            // current item.
                            if (dataList.size() > 0) {
                                // A non-domestic flight that lands at home keeps any background
                                // chosen earlier, and uses its own background only when nothing
                                // was chosen yet.
                                if (!status.equals(TripStatus.PAST) && !isDomestic && airportCountryTo.equals(homeCountryCode)) {
                                    // flying home from abroad: keep an earlier background if there is one
                                    if (prevImgUrlType.isEmpty() && preferenceBg.isEmpty()) {
                                        // prevImgUrlType was copied from preferenceBg just above
                                        // and has not changed, so both empty checks test the same
                                        // value.
                                        preferenceBg = item.getBackground();
                                    }
                                } else {
                                    // Any other flight takes its own background, then checks
                                    // whether the items right after it continue the journey as
                                    // transits.
                                    preferenceBg = item.getBackground();

                                    // following flights that leave less than 12 hours after the previous arrival are transits
                                    int i1 = i + 1;
                                    // Chain walk: each following item must be a flight that
                                    // departs more than 0 and less than 12 hours after the
                                    // previous arrival. The first item that fails either test ends
                                    // the chain. The outer loop index is not advanced, so these
                                    // flights are visited again afterwards.
                                    long prevEndUtc = endUtc;
                                    while (i1 < dataList.size()) {
                                        TripItems data2 = dataList.get(i1);

                                        long startUtc2 = data2.getUtc_start_date().intValue();
                                        long endUtc2 = data2.getUtc_end_date().intValue();

                                        TripItemFlights item2 = daoSession.getTripItemFlightsDao().queryBuilder()
                                                .where(TripItemFlightsDao.Properties.Id_server.eq(data2.getId_server())).limit(1).unique();
                                        // A following item that is not in the flights table ends
                                        // the chain, which means a hotel or train right after a
                                        // flight is never treated as a transit.
                                        if (item2 == null) {
                                            break;
                                        }
                                        String airplaneTo2 = item2.getFlight_arrival_airport_name();
                                        String airportCountryTo2 = "";
                                        // Reads every airport with the arrival code and keeps the
                                        // country of the last one. If none is found, the country
                                        // stays empty.
                                        Iterator<Airport> airports2 = daoSession.getAirportDao().queryBuilder()
                                                .where(AirportDao.Properties.Iata.eq(airplaneTo2)).list().iterator();
                                        while (airports2.hasNext()) {
                                            airportCountryTo2 = airports2.next().getCountry();
                                        }

                                        // Gap between this departure and the previous arrival, in
                                        // the same UTC units as the items. For example, an arrival
                                        // at 10:00 and a next departure at 14:00 is a 4-hour gap
                                        // and counts as a transit, while a departure at 02:00 the
                                        // next day is 16 hours and ends the chain. A gap of 0 or
                                        // less also ends it.
                                        long startDelta = startUtc2 - prevEndUtc;
                                        if (startDelta <= 0 || startDelta >= DateUtil.secondsPerHour * 12L) {
                                            break;
                                        }
                                        // A transit that lands at home restores the background
                                        // chosen before the first flight, if there was one.
                                        // Otherwise the transit flight's own background replaces
                                        // the current choice.
                                        if (airportCountryTo2.equals(homeCountryCode) && (!prevImgUrlType.isEmpty())) {
                                            //if the transit goes home, put prev url
                                            preferenceBg = prevImgUrlType;
                                        } else {
                                            preferenceBg = item2.getBackground();
                                        }

                                        i1++;
                                        prevEndUtc = endUtc2;
                                    }
                                }
                            }
                            Log.e("FLIGHT STATUS!", airplaneFrom + "-" + airplaneTo + " domestic:" + isDomestic + " transit:false url:" + preferenceBg);
                        }

                    }
                    //TRAIN
                    else if (data.getTripItemType().equals(ItemType.TRAIN.toString())) {
                        TripItemTrain train = daoSession.getTripItemTrainDao().queryBuilder()
                                .where(TripItemTrainDao.Properties.Id_server.eq(data.getId_server())).limit(1).unique();

                        if (train != null) {
                            long dateFrom = train.getTrain_depature_date_new().getTime();
                            long dateTo = train.getTrain_arrival_date_new().getTime();
                            long timeFrom = train.getTrain_depature_time_new().getTime();
                            long timeTo = train.getTrain_arrival_time_new().getTime();

                            String departure_country = train.getTrain_depature_country();
                            String arrival_country = train.getTrain_arrival_country();
                            boolean isDomestic = false;
                            if (departure_country.equals(homeCountryCode) && arrival_country.equals(homeCountryCode))
                                isDomestic = true;

                            // Shared rule for two-country items: take the item's background when
                            // the trip is past, when both ends are at home, or when the item does
                            // not arrive at home. So only a trip back home from abroad keeps the
                            // earlier choice. For example, for a train from abroad to home, the
                            // background stays unchanged.
                            if (status.equals(TripStatus.PAST) || isDomestic || !arrival_country.equals(homeCountryCode)) {
                                preferenceBg = train.getBackground();
                            }
                        }

                    }
                    //CAR RENTAL
                    else if (data.getTripItemType().equals(ItemType.CAR_RENTAL.toString())) {
                        TripItemCarRental carrent = daoSession.getTripItemCarRentalDao().queryBuilder()
                                .where(TripItemCarRentalDao.Properties.Id_server.eq(data.getId_server())).limit(1).unique();

                        if (carrent != null) {
                            long dateFrom = carrent.getCarrental_pickup_date_new().getTime();
                            long dateTo = carrent.getCarrental_dropoff_date_new().getTime();
                            long timeFrom = carrent.getCarrental_pickup_time_new().getTime();
                            long timeTo = carrent.getCarrental_dropoff_time_new().getTime();

                            String departure_country = carrent.getCarrental_pickup_country();
                            String arrival_country = carrent.getCarrental_dropoff_country();
                            boolean isDomestic = false;
                            if (departure_country.equals(homeCountryCode) && arrival_country.equals(homeCountryCode))
                                isDomestic = true;

                            // Same rule for car rentals, using the pickup and drop-off countries.
                            if (status.equals(TripStatus.PAST) || isDomestic || !arrival_country.equals(homeCountryCode)) {
                                preferenceBg = carrent.getBackground();
                            }
                        }

                    }
                    //LANDTRANS
                    else if (data.getTripItemType().equals(ItemType.LAND_TRANS.toString())) {
                        TripItemLandTrans landtrans = daoSession.getTripItemLandTransDao().queryBuilder()
                                .where(TripItemLandTransDao.Properties.Id_server.eq(data.getId_server())).limit(1).unique();

                        if (landtrans != null) {
                            long dateFrom = landtrans.getLandtrans_pickup_date_new().getTime();
                            long dateTo = landtrans.getLandtrans_dropoff_date_new().getTime();
                            long timeFrom = landtrans.getLandtrans_pickup_time_new().getTime();
                            long timeTo = landtrans.getLandtrans_dropoff_time_new().getTime();

                            String departure_country = landtrans.getLandtrans_pickup_country();
                            String arrival_country = landtrans.getLandtrans_dropoff_country();
                            boolean isDomestic = false;
                            if (departure_country.equals(homeCountryCode) && arrival_country.equals(homeCountryCode))
                                isDomestic = true;

                            if (status.equals(TripStatus.PAST) || isDomestic || !arrival_country.equals(homeCountryCode)) {
                                preferenceBg = landtrans.getBackground();
                            }
                        }

                    }
                    //FERRY
                    else if (data.getTripItemType().equals(ItemType.FERRY.toString())) {
                        TripItemFerry ferry = daoSession.getTripItemFerryDao().queryBuilder()
                                .where(TripItemFerryDao.Properties.Id_server.eq(data.getId_server())).limit(1).unique();

                        if (ferry != null) {
                            long dateFrom = ferry.getFerry_depature_date_new().getTime();
                            long dateTo = ferry.getFerry_arrival_date_new().getTime();
                            long timeFrom = ferry.getFerry_depature_time_new().getTime();
                            long timeTo = ferry.getFerry_arrival_time_new().getTime();

                            String departure_country = ferry.getFerry_depature_country();
                            String arrival_country = ferry.getFerry_arrival_country();
                            boolean isDomestic = false;
                            if (departure_country.equals(homeCountryCode) && arrival_country.equals(homeCountryCode))
                                isDomestic = true;

                            if (status.equals(TripStatus.PAST) || isDomestic || !arrival_country.equals(homeCountryCode)) {
                                preferenceBg = ferry.getBackground();
                            }
                        }

                    }
                    //CRUISE
                    else if (data.getTripItemType().equals(ItemType.CRUISE.toString())) {
                        TripItemCruise cruise = daoSession.getTripItemCruiseDao().queryBuilder()
                                .where(TripItemCruiseDao.Properties.Id_server.eq(data.getId_server())).limit(1).unique();

                        if (cruise != null) {
                            long dateFrom = cruise.getCruise_depature_date_new().getTime();
                            long dateTo = cruise.getCruise_arrival_date_new().getTime();
                            long timeFrom = cruise.getCruise_depature_time_new().getTime();
                            long timeTo = cruise.getCruise_arrival_time_new().getTime();

                            String departure_country = cruise.getCruise_depature_country();
                            String arrival_country = cruise.getCruise_arrival_country();
                            boolean isDomestic = false;
                            if (departure_country.equals(homeCountryCode) && arrival_country.equals(homeCountryCode))
                                isDomestic = true;

                            if (status.equals(TripStatus.PAST) || isDomestic || !arrival_country.equals(homeCountryCode)) {
                                preferenceBg = cruise.getBackground();
                            }
                        }

                    }
                    //HOTEL
                    else if ((data.getTripItemType().equals(ItemType.HOTEL_CI.toString()))) {
                        TripItemHotel hotel = daoSession.getTripItemHotelDao().queryBuilder()
                                .where(TripItemHotelDao.Properties.Id_server.eq(data.getId_server())).limit(1).unique();
                        if (hotel != null) {
                            long dateFrom = hotel.getHotel_checkin_date_new().getTime();
                            long dateTo = hotel.getHotel_checkout_date_new().getTime();
                            long timeFrom = hotel.getHotel_checkin_date_new().getTime();
                            long timeTo = hotel.getHotel_checkout_date_new().getTime();


                            String arrival_country = hotel.getHotel_country();
                            boolean isDomestic = false;
                            if (arrival_country.equals(homeCountryCode))
                                isDomestic = true;

                            // For single-country items such as hotels, isDomestic equals "country
                            // is home". The condition is then true whether the country is home or
                            // not, so these items always replace the background.
                            if (status.equals(TripStatus.PAST) || isDomestic || !arrival_country.equals(homeCountryCode)) {
                                preferenceBg = hotel.getBackground();
                            }
                        }
                    }
                    //RESTAURANT
                    else if (data.getTripItemType().equals(ItemType.RESTAURANT.toString())) {
                        TripItemRestaurant rest = daoSession.getTripItemRestaurantDao().queryBuilder()
                                .where(TripItemRestaurantDao.Properties.Id_server.eq(data.getId_server())).limit(1).unique();
                        if (rest != null) {
                            long dateFrom = rest.getRest_start_date_new().getTime();
                            long dateTo = rest.getRest_end_date_new().getTime();
                            long timeFrom = rest.getRest_start_time_new().getTime();
                            long timeTo = rest.getRest_end_time_new().getTime();

                            String arrival_country = rest.getRest_address_country();
                            boolean isDomestic = false;
                            if (arrival_country.equals(homeCountryCode))
                                isDomestic = true;

                            if (status.equals(TripStatus.PAST) || isDomestic || !arrival_country.equals(homeCountryCode)) {
                                preferenceBg = rest.getBackground();
                            }
                        }
                    }
                    //POI
                    else if (data.getTripItemType().equals(ItemType.POI.toString())) {
                        TripItemPoi poi = daoSession.getTripItemPoiDao().queryBuilder()
                                .where(TripItemPoiDao.Properties.Id_server.eq(data.getId_server())).limit(1).unique();

                        if (poi != null) {
                            long dateFrom = poi.getTipoi_start_date_new().getTime();
                            long dateTo = poi.getTipoi_end_date_new().getTime();
                            long timeFrom = poi.getTipoi_start_time_new().getTime();
                            long timeTo = poi.getTipoi_end_time_new().getTime();

                            String arrival_country = poi.getTipoi_address_country();
                            boolean isDomestic = false;
                            if (arrival_country.equals(homeCountryCode))
                                isDomestic = true;

                            if (status.equals(TripStatus.PAST) || isDomestic || !arrival_country.equals(homeCountryCode)) {
                                preferenceBg = poi.getBackground();
                            }
                        }

                    }
                    //COACH
                    else if (data.getTripItemType().equals(ItemType.COACH.toString())) {
                        TripItemCoach coach = daoSession.getTripItemCoachDao().queryBuilder()
                                .where(TripItemCoachDao.Properties.Id_server.eq(data.getId_server())).limit(1).unique();

                        if (coach != null) {
                            long dateFrom = coach.getCoach_depature_date_new().getTime();
                            long dateTo = coach.getCoach_arrival_date_new().getTime();
                            long timeFrom = coach.getCoach_depature_time_new().getTime();
                            long timeTo = coach.getCoach_arrival_time_new().getTime();

                            String departure_country = coach.getCoach_depature_country();
                            String arrival_country = coach.getCoach_arrival_country();
                            boolean isDomestic = false;
                            if (departure_country.equals(homeCountryCode) && arrival_country.equals(homeCountryCode))
                                isDomestic = true;

                            if (status.equals(TripStatus.PAST) || isDomestic || !arrival_country.equals(homeCountryCode)) {
                                preferenceBg = coach.getBackground();
                            }
                        }
                    }
                    //EVENT
                    else if (data.getTripItemType().equals(ItemType.EVENT.toString())) {
                        TripItemEvent event = daoSession.getTripItemEventDao().queryBuilder()
                                .where(TripItemEventDao.Properties.Id_server.eq(data.getId_server())).limit(1).unique();

                        if (event != null) {
                            long dateFrom = event.getEvent_start_date_new().getTime();
                            long dateTo = event.getEvent_end_date_new().getTime();
                            long timeFrom = event.getEvent_start_time_new().getTime();
                            long timeTo = event.getEvent_end_time_new().getTime();

                            String arrival_country = event.getEvent_address_country();
                            boolean isDomestic = false;
                            if (arrival_country.equals(homeCountryCode))
                                isDomestic = true;

                            // Events follow the single-country rule, so they always take the
                            // event's background. The log records both values.
                            if (status.equals(TripStatus.PAST) || isDomestic || !arrival_country.equals(homeCountryCode)) {
                                preferenceBg = event.getBackground();
                            }
                            Log.e("EVENT BG", event.getBackground() + " bgurl:" + preferenceBg);
                        }
                    }
                    //SPORT
                    else if (data.getTripItemType().equals(ItemType.SPORT_EVENT.toString())) {
                        TripItemSport sport = daoSession.getTripItemSportDao().queryBuilder()
                                .where(TripItemSportDao.Properties.Id_server.eq(data.getId_server())).limit(1).unique();

                        if (sport != null) {
                            long dateFrom = sport.getSport_start_date_new().getTime();
                            long dateTo = sport.getSport_end_date_new().getTime();
                            long timeFrom = sport.getSport_start_time_new().getTime();
                            long timeTo = sport.getSport_end_time_new().getTime();

                            String arrival_country = sport.getSport_address_country();
                            boolean isDomestic = false;
                            if (arrival_country.equals(homeCountryCode))
                                isDomestic = true;

                            if (status.equals(TripStatus.PAST) || isDomestic || !arrival_country.equals(homeCountryCode)) {
                                preferenceBg = sport.getBackground();
                            }
                        }
                    }
                    //HOMESTAY
                    else if (data.getTripItemType().equals(ItemType.HOMESTAY.toString())) {
                        TripItemHomestay homestay = daoSession.getTripItemHomestayDao().queryBuilder()
                                .where(TripItemHomestayDao.Properties.Id_server.eq(data.getId_server())).limit(1).unique();

                        if (homestay != null) {
                            long dateFrom = homestay.getHomestay_checkin_date_new().getTime();
                            long dateTo = homestay.getHomestay_checkout_date_new().getTime();
                            long timeFrom = homestay.getHomestay_checkin_time_new().getTime();
                            long timeTo = homestay.getHomestay_checkout_time_new().getTime();

                            String arrival_country = homestay.getHomestay_address_country();
                            boolean isDomestic = false;
                            if (arrival_country.equals(homeCountryCode))
                                isDomestic = true;

                            if (status.equals(TripStatus.PAST) || isDomestic || !arrival_country.equals(homeCountryCode)) {
                                preferenceBg = homestay.getBackground();
                            }
                        }
                    }
                    //MEETING
                    else if (data.getTripItemType().equals(ItemType.APPOINTMENT.toString())) {
                        TripItemMeeting meeting = daoSession.getTripItemMeetingDao().queryBuilder()
                                .where(TripItemMeetingDao.Properties.Id_server.eq(data.getId_server())).limit(1).unique();

                        if (meeting != null) {
                            long dateFrom = meeting.getMeeting_start_date_new().getTime();
                            long dateTo = meeting.getMeeting_end_date_new().getTime();
                            long timeFrom = meeting.getMeeting_start_time_new().getTime();
                            long timeTo = meeting.getMeeting_end_time_new().getTime();

                            String arrival_country = meeting.getMeeting_location_country();
                            boolean isDomestic = false;
                            if (arrival_country.equals(homeCountryCode))
                                isDomestic = true;

                            if (status.equals(TripStatus.PAST) || isDomestic || !arrival_country.equals(homeCountryCode)) {
                                preferenceBg = meeting.getBackground();
                            }
                        }
                    }
                    //CHECKOUT HOTELS
                    else if ((data.getTripItemType().equals(ItemType.HOTEL_CO.toString()))) {
                        TripItemHotel hotel = daoSession.getTripItemHotelDao().queryBuilder()
                                .where(TripItemHotelDao.Properties.Id_server.eq(data.getId_server())).limit(1).unique();
                        if (hotel != null) {
                            // A hotel check-out item is timed by the check-out date and uses the
                            // hotel's country, so it also always replaces the background.
                            long dateFrom = hotel.getHotel_checkout_date_new().getTime();
                            long dateTo = hotel.getHotel_checkout_date_new().getTime();
                            long timeFrom = hotel.getHotel_checkout_date_new().getTime();
                            long timeTo = hotel.getHotel_checkout_date_new().getTime();


                            String arrival_country = hotel.getHotel_country();
                            boolean isDomestic = false;
                            if (arrival_country.equals(homeCountryCode))
                                isDomestic = true;

                            if (status.equals(TripStatus.PAST) || isDomestic || !arrival_country.equals(homeCountryCode)) {
                                preferenceBg = hotel.getBackground();
                            }
                        }
                    }
                    //DROPOFF CARRENTAL
                    else if ((data.getTripItemType().equals(ItemType.CAR_RENTAL_DROPOFF.toString()))) {
                        TripItemCarRental carrent = daoSession.getTripItemCarRentalDao().queryBuilder()
                                .where(TripItemCarRentalDao.Properties.Id_server.eq(data.getId_server())).limit(1).unique();
                        if (carrent != null) {
                            // A car-rental drop-off item uses the pickup and drop-off countries
                            // like the pickup item, so a drop-off at home after a pickup abroad
                            // keeps the earlier choice.
                            long dateFrom = carrent.getCarrental_dropoff_date_new().getTime();
                            long dateTo = carrent.getCarrental_dropoff_date_new().getTime();
                            long timeFrom = carrent.getCarrental_dropoff_time_new().getTime();
                            long timeTo = carrent.getCarrental_dropoff_time_new().getTime();

                            String departure_country = carrent.getCarrental_pickup_country();
                            String arrival_country = carrent.getCarrental_dropoff_country();
                            boolean isDomestic = false;
                            if (departure_country.equals(homeCountryCode) && arrival_country.equals(homeCountryCode))
                                isDomestic = true;

                            if (status.equals(TripStatus.PAST) || isDomestic || !arrival_country.equals(homeCountryCode)) {
                                preferenceBg = carrent.getBackground();
                            }
                        }
                    }
                    //CHECKOUT HOMESTAY
                    else if (data.getTripItemType().equals(ItemType.HOMESTAY_CO.toString())) {
                        TripItemHomestay homestay = daoSession.getTripItemHomestayDao().queryBuilder()
                                .where(TripItemHomestayDao.Properties.Id_server.eq(data.getId_server())).limit(1).unique();

                        if (homestay != null) {
                            long dateFrom = homestay.getHomestay_checkout_date_new().getTime();
                            long dateTo = homestay.getHomestay_checkout_date_new().getTime();
                            long timeFrom = homestay.getHomestay_checkout_time_new().getTime();
                            long timeTo = homestay.getHomestay_checkout_time_new().getTime();

                            String arrival_country = homestay.getHomestay_address_country();
                            boolean isDomestic = false;
                            if (arrival_country.equals(homeCountryCode))
                                isDomestic = true;

                            if (status.equals(TripStatus.PAST) || isDomestic || !arrival_country.equals(homeCountryCode)) {
                                preferenceBg = homestay.getBackground();
                            }
                        }
                    }
                    //PARKING
                    else if (data.getTripItemType().equals(ItemType.PARKING.toString())) {
                        TripItemParking parking = daoSession.getTripItemParkingDao().queryBuilder()
                                .where(TripItemParkingDao.Properties.Id_server.eq(data.getId_server())).limit(1).unique();

                        if (parking != null) {
                            long dateFrom = parking.getParking_start_date().getTime();
                            long dateTo = parking.getParking_end_date().getTime();
                            long timeFrom = parking.getParking_start_time().getTime();
                            long timeTo = parking.getParking_end_time().getTime();

                            String arrival_country = parking.getParking_address_country();
                            boolean isDomestic = false;
                            if (arrival_country.equals(homeCountryCode))
                                isDomestic = true;

                            // Parking uses the single-country rule, so it always takes its own
                            // background.
                            if (status.equals(TripStatus.PAST) || isDomestic || !arrival_country.equals(homeCountryCode)) {
                                preferenceBg = parking.getBackground();
                            }
                        }
                    }

                    // stop at the first item that is still running or lies ahead
                    TripStatus baseTripStatus = TripStatus.getTripStatusUtc(data.getUtc_start_date_new().getTime(), data.getUtc_end_date_new().getTime());
                    // Stops at the first item whose UTC range is active or still ahead, so the
                    // image reflects the most recent or current part of the trip rather than later
                    // plans. Items that are already over let the walk continue.
                    if (baseTripStatus.equals(TripStatus.ACTIVE)) {
                        break;
                    }
                    else if (baseTripStatus.equals(TripStatus.FUTURE)){
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // For a trip that is not past, tripImgUrl ends as an empty string. The value returned
            // for such a trip is preferenceBg.
            tripImgUrl = "";
        }
        Log.e("PASTBG2A list", " " + preferenceBg);
        Log.e("PASTBG2ADURATION", " " + duration);
        Log.e("PASTBG2B list", " " + tripImgUrl);
        // Past trips return the stored image. Any other status returns the background chosen
        // above, which is an empty string when the trip has no items.
        if (status.equals(TripStatus.PAST))
            return tripImgUrl;
        else
            return preferenceBg;
    }

    /**
     * Makes the whole search container a tap target that moves focus into the SearchView and so
     * triggers its active style.
     */
    private void setupSearchContainerClick(SearchView searchView) {
        lySearchContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.requestFocus();
            }
        });
    }

    /**
     * Shows or hides the verification banner over the footer. A guest still inside the trial
     * returns early and leaves the banner as it is. A guest whose trial is over gets the guest
     * text. An account that is not verified and has not dismissed the banner sees it slide in. Any
     * other state slides a visible banner away.
     */
    private void updateNotifBanner() {
        if (AppPrefs.getIsGuest()) {
            // Guest
            if (!GuestHelper.isTrialOver()) {
                return;
            }
            txtNotifVerification.setText(R.string.guest_user_banner);
        }

        // The banner shows only while the account is unverified and notifDismissed is false. The
        // footer becomes INVISIBLE rather than GONE, so the layout does not shift under the
        // banner.
        if (!AppPrefs.getIsVerifiedAccount() && !notifDismissed) {
            lyFooter.setVisibility(View.INVISIBLE);
            Animation slideDown = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
            lyNotif.startAnimation(slideDown);
            lyNotif.setVisibility(View.VISIBLE);
            lyNotif.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the banner sends a guest to sign-up. Any other user gets a logged
                    // click and a verification e-mail sent through networkService.
                    if (AppPrefs.getIsGuest())
                        btnMenuSignUpClicked();
                    else {
                        activityHelper = AnalyticsLogger.create(PageExpenseAssistantList.this);
                        activityHelper.logClickVerificationBanner();
                        GuestHelper.sendVerificationEmail(networkService, PageExpenseAssistantList.this, app);
                    }
                }
            });
            // Hiding the banner logs the matching guest or verification event, restores the
            // footer, slides the banner down and sets notifDismissed. Its own listener and the
            // banner's listener are then replaced with empty ones, so later taps do nothing.
            btnHide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activityHelper = AnalyticsLogger.create(PageExpenseAssistantList.this);
                    if (AppPrefs.getIsGuest())
                        activityHelper.logClickHideGuestBanner();
                    else
                        activityHelper.logClickHideVerificationBanner();
                    lyFooter.setVisibility(View.VISIBLE);
                    Animation slideUp = AnimationUtils.loadAnimation(PageExpenseAssistantList.this, R.anim.bottom_down);
                    lyNotif.startAnimation(slideUp);
                    lyNotif.setVisibility(View.GONE);
                    notifDismissed = true;
                    lyNotif.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    btnHide.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            });
        } else {
            // The hide branch only animates when the banner is currently visible, so repeated
            // calls in this state cause no extra animations.
            if (lyNotif.getVisibility() == View.VISIBLE) {
                lyFooter.setVisibility(View.VISIBLE);
                Animation slideUp = AnimationUtils.loadAnimation(this, R.anim.bottom_down);
                lyNotif.startAnimation(slideUp);
                lyNotif.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_expense_v2;
    }

    /**
     * Reads the launch extras before anything is built. These are userType, the monthly flag that
     * sets viewMode and the switch text, and whether to open on the submitted tab. Then it sizes
     * the menu text, runs setupLists, registers the refresh receiver and updates the banner, in
     * that order. setupLists needs viewMode and openSubmittedOnStart already set, and the banner
     * needs the networkService that setupLists assigns.
     */
    @Override
    protected void initViews() {
        BaseBundle tempBundle = getIntent().getExtras();
        if (tempBundle != null) {
            userType = tempBundle.getString("userType");
            // Without the extra the default is false, so the screen starts in "trip" view.
            boolean isMonthly = tempBundle.getBoolean("isMonthlyMode",false);
            viewMode = isMonthly?
                    "month":"trip";
            if (tempBundle.getBoolean("isMonthlyMode",false)) {
                switchMode.setText(getString(R.string.expense_trip_view));
            }
            openSubmittedOnStart = tempBundle.getBoolean("isFromExpenseListSubmitted", false);
        }
        loadingDialog = new LoadingDialog(this, 5);
        applyMenuTextSizes();

        setupLists();

        userId = AppUtils.getUserFullName();

        Credit mCredit = DbService.getSessionInstance().getCreditDao().queryBuilder()
                .where(CreditDao.Properties.Category.eq("expense")).limit(1).unique();

        // Registered here and again in onStart, and unregistered in onStop.
        registerStatusReceiver();

        updateNotifBanner();
    }

    /**
     * Shows the menu button and hides the back button in the toolbar.
     */
    @Override
    protected void initData() {
        btnMenu.setVisibility(View.VISIBLE);
        btnBack.setVisibility(View.GONE);
    }

    /**
     * Entry point of both add buttons. Free users get the upgrade dialog. With expense-plus
     * active, the add page opens with CLEAR_TOP. Otherwise the quick-expense dialog opens for a
     * result under REQUEST_REPROCESS, so a RESULT_OK rebuilds the lists.
     */
    public void addExpense() {
        activityHelper = AnalyticsLogger.create(this);
        activityHelper.logClickAddReportFloatingMenuExpense();
        if (isFreeUser()) {
            FragmentManager fm = getSupportFragmentManager();
            DialogUpgradeToPro dialog = new DialogUpgradeToPro("expense_mode");
            dialog.show(fm, "dialog_upgrade_to_pro");
        } else {
            if (AppUtils.isExpensePlusActive()) {
                Intent intent = new Intent(getApplicationContext(), PageExpenseAssistantAdd.class);
                intent.putExtra("expenseMode", "expense");

                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                Intent i = new Intent(this, DialogQuickExpenseWithReport.class);
                i.putExtra("isQuickExpense", false);
                startActivityForResult(i, REQUEST_REPROCESS);
            }
        }
    }
    /**
     * Listens for the dialogsync STATUS action with the default category on the local broadcast
     * bus. It unregisters first, because initViews and onStart both call this, and
     * LocalBroadcastManager ignores an unregister for a receiver it does not hold. The receiver is
     * therefore registered once at most.
     */
    void registerStatusReceiver() {

        IntentFilter mStatusIntentFilter = new IntentFilter("com.selvilio.app.dialogsync.STATUS");
        mStatusIntentFilter.addCategory(Intent.CATEGORY_DEFAULT);

        if (refreshReceiver != null) {
            unregisterStatusReceiver();
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(
                refreshReceiver,
                mStatusIntentFilter);
    }

    /**
     * Tells PageHomeTripPie not to refresh, then leaves through onBackPressed, which opens the
     * home screen and finishes this activity.
     */
    @OnClick(R.id.tbToolbar_btnBack)
    public void backPress() {
        PageHomeTripPie.setShouldRefresh(false);
        onBackPressed();
    }

    @OnClick(R.id.btn_add_expense)
    public void btnAddPress() {
        addExpense();
    }

    @OnClick(R.id.btn_addExpense)
    public void btnAddExpensePress() {
        addExpense();
    }

    @OnClick(R.id.ExpenseListBtnPending)
    public void btnPendingPressed() {
        showPendingTab();
    }

    @OnClick(R.id.ExpenseListBtnSubmitted)
    public void btnSubmittedPressed() {
        showSubmittedTab();
    }

    /**
     * Selects the pending tab. The button colours are swapped, then only the pending list of the
     * current view mode and its wrapper are shown, and everything else is hidden. The empty hint
     * follows the matching list. In trip view it stays hidden while a search "no result" text is
     * visible. The null checks cover calls made before setupLists has created the lists.
     */
    void showPendingTab(){
        btnPending.setTextColor(androidx.core.content.ContextCompat.getColor(getApplicationContext(), R.color.tb_lightRed));
        btnSubmitted.setTextColor(androidx.core.content.ContextCompat.getColor(getApplicationContext(), R.color.white));

        if (viewMode.equals("trip")) {
            listViewPending.setVisibility(View.VISIBLE);
            lyPending.setVisibility(View.VISIBLE);
            listViewSubmitted.setVisibility(View.GONE);
            lySubmitted.setVisibility(View.GONE);
            listViewPendingMonth.setVisibility(View.GONE);
            listViewSubmittedMonth.setVisibility(View.GONE);
            lyPendingMonth.setVisibility(View.GONE);
            lySubmittedMonth.setVisibility(View.GONE);

            if (pendingList!=null && pendingList.isEmpty()) {
                if (txtEmptyPending.getVisibility() != View.VISIBLE)
                    txtPending.setVisibility(View.VISIBLE);
            } else {
                txtPending.setVisibility(View.GONE);
            }

        }
        else {
            listViewPending.setVisibility(View.GONE);
            lyPending.setVisibility(View.GONE);
            listViewSubmitted.setVisibility(View.GONE);
            lySubmitted.setVisibility(View.GONE);
            listViewPendingMonth.setVisibility(View.VISIBLE);
            listViewSubmittedMonth.setVisibility(View.GONE);
            lyPendingMonth.setVisibility(View.VISIBLE);
            lySubmittedMonth.setVisibility(View.GONE);

            if (pendingMonthList!=null && pendingMonthList.isEmpty()) {
                txtPendingMonth.setVisibility(View.VISIBLE);
            } else {
                txtPendingMonth.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Deletes every ticked report through the server with the report flag 0. On success, the local
     * rows named in the response (up to data.total) are removed, the selection is cleared and the
     * lists are reloaded. With nothing ticked it does nothing. There is no network check or
     * offline queueing here.
     */
    @OnClick(2131430242)
    public void deleteThis() {
        if(checkedItems.size()>0){
            List<String> items = new ArrayList<>();
            for(int i=0; i < checkedItems.size(); i++){
                items.add(checkedItems.get(i).getExpenseIdServer());
            }
            ExpenseAction action = new ExpenseAction();
            action.setExpense_id(items);
            String accountId = String.valueOf(AppPrefs.getPrimaryProfile().getIdServer());

            networkService.deleteExpense("application/json", accountId, 0, action)
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new BaseRetrofitCallback<ExpenseDeleteResponse>(PageExpenseAssistantList.this, app, null) {
                        @Override
                        protected void onRequestSuccess(ExpenseDeleteResponse response) {
                            // Bounded by response.data.total, like deleteReport.
                            for (int q = 0; q < response.data.total; q++) {
                                ExpenseAssistant expenseAssistant = daoSession.getExpenseAssistantDao().queryBuilder()
                                        .where(ExpenseAssistantDao.Properties.Id_server.eq(response.data.deleted_expenses.get(q).id))
                                        .limit(1).unique();
                                if (expenseAssistant != null) {
                                    expenseAssistant.delete();
                                    daoSession.getExpenseAssistantDao().update(expenseAssistant);
                                    pendingAdapter.notifyDataSetChanged();
                                }
                            }
                            pendingAdapter.notifyDataSetChanged();
                            checkedItems.clear();
                            LoadExpensesTask task = new LoadExpensesTask();
                            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }

                        @Override
                        protected void onRequestFinished() {
                        }
                    });
            pendingAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Selects the submitted tab, mirroring showPendingTab: the colours are swapped, only the
     * submitted list of the current view is shown, and its empty hint follows that list.
     */
    void showSubmittedTab(){
        btnPending.setTextColor(androidx.core.content.ContextCompat.getColor(getApplicationContext(), R.color.white));
        btnSubmitted.setTextColor(androidx.core.content.ContextCompat.getColor(getApplicationContext(), R.color.tb_lightRed));

        if (viewMode.equals("trip")) {
            listViewPending.setVisibility(View.GONE);
            lyPending.setVisibility(View.GONE);
            listViewSubmitted.setVisibility(View.VISIBLE);
            lySubmitted.setVisibility(View.VISIBLE);
            listViewPendingMonth.setVisibility(View.GONE);
            listViewSubmittedMonth.setVisibility(View.GONE);
            lyPendingMonth.setVisibility(View.GONE);
            lySubmittedMonth.setVisibility(View.GONE);

            if (submittedList!=null && submittedList.isEmpty()) {
                if (txtEmptySubmitted.getVisibility() != View.VISIBLE)
                    txtSubmitted.setVisibility(View.VISIBLE);
            } else {
                txtSubmitted.setVisibility(View.GONE);
            }
        }
        else {
            listViewPending.setVisibility(View.GONE);
            lyPending.setVisibility(View.GONE);
            listViewSubmitted.setVisibility(View.GONE);
            lySubmitted.setVisibility(View.GONE);
            listViewPendingMonth.setVisibility(View.GONE);
            listViewSubmittedMonth.setVisibility(View.VISIBLE);
            lyPendingMonth.setVisibility(View.GONE);
            lySubmittedMonth.setVisibility(View.VISIBLE);

            if (submittedMonthList!=null && submittedMonthList.isEmpty()) {
                txtSubmittedMonth.setVisibility(View.VISIBLE);
            } else {
                txtSubmittedMonth.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Removes the refresh receiver from the local broadcast bus. onStop and registerStatusReceiver
     * call it.
     */
    void unregisterStatusReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
    }

    /**
     * Opens or closes the inherited sliding menu.
     */
    @OnClick(R.id.tbToolbar_btnMenu)
    public void toolBarMenuPress() {
        slidingMenu.toggle(true);
    }

    /**
     * Logs the click, opens the home screen with CLEAR_TOP and finishes this activity.
     */
    @OnClick(2131431224)
    public void homeLogoPress() {
        activityHelper = AnalyticsLogger.create(this);
        activityHelper.logClickHomeButton();
        startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        PageExpenseAssistantList.this.finish();
    }

    /**
     * Click handler of selectedDone with an empty body.
     */
    @OnClick(R.id.selectedDone)
    public void doneThis(){

    }

    /**
     * Toolbar reset button. It starts a foreground sync through the base activity's
     * triggerSyncForeground.
     */
    @OnClick(R.id.tbToolbar_btnReset)
    public void refressPress() {
        triggerSyncForeground(this);
    }

    /**
     * Posts a submit request for every ticked report. On success it passes each returned expense
     * id and its last_updated value, up to data.total, to AppUtils.doNothing. The selection is not
     * cleared and no reload is started here.
     */
    @OnClick(R.id.selectedMark)
    public void markThis(){
        if(checkedItems.size()>0){
            List<String> items = new ArrayList<>();
            for(int i=0; i < checkedItems.size(); i++){
                items.add(checkedItems.get(i).getExpenseIdServer());
            }
            ExpenseAction action = new ExpenseAction();
            action.setExpense_id(items);
            String accountId = String.valueOf(AppPrefs.getPrimaryProfile().getIdServer());

            networkService.postSubmitExpense("application/json", accountId, action)
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new BaseRetrofitCallback<ExpenseSubmitResponse>(PageExpenseAssistantList.this, app, null) {
                        @Override
                        protected void onRequestSuccess(ExpenseSubmitResponse response) {
                            if(response.data.total > 0){
                                for(int i=0; i <  response.data.total; i++){
                                    AppUtils.doNothing(response.data.expense.get(i).id, response.data.expense.get(i).last_updated);
                                }
                            }
                        }

                        @Override
                        protected void onRequestFinished() {
                        }
                    });
        }
    }

    /**
     * Only a successful result for REQUEST_REPROCESS rebuilds the lists with setupLists. Results
     * for other request codes, and cancelled results, change nothing here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_REPROCESS)
                setupLists();
        }
    }

    /**
     * Back always goes to the home screen with CLEAR_TOP and finishes this activity, then sets the
     * expense warning flag.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(getApplicationContext(), PageHomeTripPie.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();

        AppPrefs.setWarningExpenses(true);
    }

    /**
     * Every resume starts a reload on the thread pool and sets the toolbar title for the current
     * view mode. The submit result listeners also call this directly to refresh the screen after a
     * submission.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // FETCH LIST
        LoadExpensesTask task = new LoadExpensesTask();
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        if (viewMode.equals("trip"))
            setToolbarTitle(getString(R.string.activity_name_myexpense) + " - " + getString(R.string.expense_trip_view));
        else
            setToolbarTitle(getString(R.string.activity_name_myexpense) + " - " + getString(R.string.expense_month_view));
    }

    /**
     * isResumed is set before super.onStart, so a broadcast delivered from here on reloads the
     * list. The receiver is registered again in case onStop removed it.
     */
    @Override
    public void onStart() {
        isResumed = true;
        super.onStart();
        registerStatusReceiver();
    }

    /**
     * Clearing isResumed and unregistering stops reloads while the screen is not visible.
     */
    @Override
    public void onStop() {
        isResumed = false;
        unregisterStatusReceiver();
        super.onStop();
    }

    /**
     * Hands touch events to the gesture detector created in setupLists, and returns whatever the
     * detector reports.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (gestureDetector.onTouchEvent(event)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Clears the query without submitting it and drops focus, which also gives the field its idle
     * look. A query that had text reaches onQueryTextChange as the empty string, so filterLists
     * restores the full lists.
     */
    @OnClick(R.id.cancelButton)
    public void setBtnCancel() {
        searchView.setQuery("", false);
        searchView.clearFocus();
        styleSearchView(searchView);
    }

    /**
     * Flips between "trip" and "month". The switch text, the toolbar title and the search
     * visibility are updated, and the pending tab of the new mode is always shown.
     */
    @OnClick(R.id.ExpenseListBtnSwitchTripMonth)
    public void switchView() {
        if (viewMode.equals("trip")){
            viewMode = "month";
            switchMode.setText(getString(R.string.expense_trip_view));
            setToolbarTitle(getString(R.string.activity_name_myexpense) + " - " + getString(R.string.expense_month_view));
            lySearchParent.setVisibility(View.GONE);
            showPendingTab();
        }
        else {
            viewMode = "trip";
            switchMode.setText(getString(R.string.expense_month_view));
            setToolbarTitle(getString(R.string.activity_name_myexpense) + " - " + getString(R.string.expense_trip_view));
            lySearchParent.setVisibility(View.VISIBLE);
            showPendingTab();
        }
    }

    /**
     * Receiver for the dialogsync STATUS broadcast. While the screen is between onStart and
     * onStop, it refreshes the side menu and starts a fresh LoadExpensesTask, so the lists follow
     * a completed sync. At other times the broadcast is only logged.
     */
    public class ExpenseRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            Log.i("onReceive: ", "expense");
            if (isResumed){
                refreshSideMenu();

                Credit mCredit = DbService.getSessionInstance().getCreditDao().queryBuilder()
                        .where(CreditDao.Properties.Category.eq("expense")).limit(1).unique();
                // RELOAD LIST
                LoadExpensesTask task = new LoadExpensesTask();
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    /**
     * Orders rows by getTripDateUnix, largest first. For example, rows with 200 and 100 sort as
     * 200, 100, and equal values keep the order Collections.sort gives them. The result is built
     * from comparisons rather than a subtraction, so it is always -1, 0 or 1.
     */
    public class ExpenseDateComparator implements Comparator<ExpenseList> {
        @Override
        public int compare(ExpenseList t1, ExpenseList t2) {
            if (t2.getTripDateUnix() < t1.getTripDateUnix())
                return -1;
            else if (t2.getTripDateUnix() > t1.getTripDateUnix())
                return 1;
            else
                return 0;
        }
    }

    /**
     * Gesture listener given to the detector in setupLists. Its onFling computes a vertical
     * distance that is not stored and always returns false.
     */
    class FlingDetector extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {

            try {
                Math.abs(e1.getY() - e2.getY());
            } catch (Exception e) {
            }
            return false;
        }

    }

    /**
     * Reloads the trip lists, and afterwards the month lists, from the local store. The two
     * queries run off the UI thread, and everything that touches views or adapter lists is posted
     * back with runOnUiThread, where each list is cleared just before it is refilled. Several
     * tasks may run at once from onResume, the receiver and the delete paths. Since every posted
     * step clears before filling, the last step to run decides the contents and no rows are
     * duplicated.
     */
    public class LoadExpensesTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            progressBg.setVisibility(View.VISIBLE);
            progressBox.setVisibility(View.VISIBLE);
            // The floating add button is hidden during the load only for users who are not free
            // users, and onPostExecute shows it again for those users only.
            if (!isFreeUser())
                fabBtnAdd.setVisibility(View.GONE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Each list is emptied on the UI thread just before its new rows are appended.

            final List<ExpenseAssistant> listPending = PageExpenseAssistantList.this.daoSession.getExpenseAssistantDao().queryBuilder().where(ExpenseAssistantDao.Properties.Status.notEq(ListAdapterExpenseAssistantList.EXPENSE_STATUS_SUBMITTED)).list();
            // Pending means any status other than SUBMITTED, and submitted means exactly
            // SUBMITTED. Under SQL comparison rules a row whose status is NULL matches neither
            // query, so it appears in neither tab.
            final List<ExpenseAssistant> listSubmitted = PageExpenseAssistantList.this.daoSession.getExpenseAssistantDao().queryBuilder().where(ExpenseAssistantDao.Properties.Status.eq(ListAdapterExpenseAssistantList.EXPENSE_STATUS_SUBMITTED)).list();

            // An empty pending result clears the list and its search base, and shows the empty
            // hint unless a "no result" text is visible. It also hides the filled-list container,
            // which the last steps below may show again.
            if (listPending.size() == 0) {
                PageExpenseAssistantList.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pendingList.clear();
                        allPendingList.clear();
                        pendingAdapter.notifyDataSetChanged();
                        if (txtEmptyPending.getVisibility() != View.VISIBLE)
                            txtPending.setVisibility(View.VISIBLE);
                        layFilledList.setVisibility(View.GONE);
                    }
                });
            } else {
                // With pending rows, the hint is hidden, the container is shown, and both lists
                // are cleared before fillPendingList adds the new rows, so a repeated reload does
                // not stack rows.
                PageExpenseAssistantList.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        txtPending.setVisibility(View.GONE);
                        layFilledList.setVisibility(View.VISIBLE);
                        pendingList.clear();
                        allPendingList.clear();
                        // fillPendingList then runs its database lookups on the UI thread, inside
                        // this posted step.
                        PageExpenseAssistantList.this.fillPendingList(listPending);
                    }
                });
            }
            if (listSubmitted.size() == 0) {
                PageExpenseAssistantList.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        submittedList.clear();
                        allSubmittedList.clear();
                        submittedAdapter.notifyDataSetChanged();
                        if (txtEmptySubmitted.getVisibility() != View.VISIBLE)
                            txtSubmitted.setVisibility(View.VISIBLE);
                        layFilledList.setVisibility(View.GONE);
                    }
                });
            } else {
                PageExpenseAssistantList.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        txtSubmitted.setVisibility(View.GONE);
                        layFilledList.setVisibility(View.VISIBLE);
                        submittedList.clear();
                        allSubmittedList.clear();
                        PageExpenseAssistantList.this.fillSubmittedList(listSubmitted);
                    }
                });
            }

            // The container's final visibility depends on both results, overriding the per-list
            // steps above. For example, empty pending and non-empty submitted first hide it and
            // then show it, and it ends visible.
            PageExpenseAssistantList.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (listPending.size() <= 0 && listSubmitted.size() <= 0)
                        layFilledList.setVisibility(View.GONE);
                    else
                        layFilledList.setVisibility(View.VISIBLE);
                }
            });

            // Shows the whole-screen empty state only when both queries returned no rows, then
            // rebuilds the month lists. Since this step is posted last, the month view is built
            // after both trip lists.
            PageExpenseAssistantList.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (listPending.size() == 0 && listSubmitted.size() == 0) {
                        layEmptyList.setVisibility(View.VISIBLE);
                    } else {
                        layEmptyList.setVisibility(View.GONE);
                    }

                    // refreshMonthlyLists reads every expense item again on the UI thread. It does
                    // not depend on the trip rows filled above.
                    refreshMonthlyLists();
                }
            });

            return null;
        }

        /**
         * Hides the loading box and brings back the add button for users who are not free users.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            progressBg.setVisibility(View.GONE);
            progressBox.setVisibility(View.GONE);

            if (!isFreeUser()) fabBtnAdd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posted by setupLists when the screen should open on the submitted tab. It goes through the
     * same handler as the tab button.
     */
    Runnable showSubmittedRunnable = new Runnable() {
        @Override
        public void run() {
            btnSubmittedPressed();
        }
    };

    /**
     * Loads the appear animation. setupLists posts this one second after setup.
     */
    Runnable loadAnimationRunnable = new Runnable() {
        @Override
        public void run() {
            appearAnimation = loadAppearAnimation();
        }
    };

    /**
     * When run on its own thread, it sleeps 3 seconds per pass and then posts to the banner's view
     * a step that sets notifDismissed and calls updateNotifBanner, whose hide branch slides a
     * visible banner away. The loop keeps going until it sees notifDismissed set to true.
     */
    private Runnable notifPollRunnable = new Runnable() {

        @Override
        public void run() {
            while (!notifDismissed) {
                try {
                    Thread.sleep(3000);
                    lyNotif.post(new Runnable() {
                        @Override
                        public void run() {
                            notifDismissed = true;
                            updateNotifBanner();
                        }
                    });
                } catch (InterruptedException e) {
                    Log.e("run: ", e.getMessage() );
                }
            }
        }

    };
}
