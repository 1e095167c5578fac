/*
 * Shows the user's current plan: reads credit rows and in-app billing records from the local
 * database, fills the remaining-credit counters and the renewal or expiry date, and picks the
 * "biz" layout or the layout for every other category. Buttons either start a purchase through the
 * app's billing client, using SKU ids loaded from it, or open the plan list, the home screen or
 * another purchase screen. loadCreditData does the full fill and button wiring. initViews runs it
 * once, and the local sync receiver reruns it while the activity is started. onResume calls
 * refreshCredits, which redraws only the two counters.
 */
package com.selvilio.app.activity.priceplan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.activity.upgrade.PageBuyAIG;
import com.selvilio.app.entity.Credit;
import com.selvilio.app.entity.CreditDao;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.IabData;
import com.selvilio.app.entity.IabDataDao;
import com.selvilio.app.services.DbService;

import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.DateUtil;
import app.sync.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import dialogs.LoadingDialog;

import display.DimensionUtils;

public class PagePricePlanCurrent extends BaseHomeActivity {
    private String sessionId;
    public AnalyticsLogger analyticsLogger;
    List<IabData> iabDataList;
    Long nowSeconds;
    List<IabData> latestIabData;
    String skuPro;
    String skuTraveldoc;
    String skuExpense;
    @BindView(R.id.labelStarter)
    TextView labelStarter;
    @BindView(R.id.labelPro)
    TextView labelPro;
    @BindView(R.id.labelBiz)
    TextView labelBiz;
    @BindView(R.id.renewalDate)
    TextView renewalDate;
    @BindView(R.id.txtTitleRenewal)
    TextView txtTitleRenewal;
    @BindView(R.id.lyParent)
    LinearLayout lyParent;
    @BindView(R.id.planAutoGenerateAmount)
    TextView autoGenerateCounter;
    @BindView(R.id.planPreTravelChecksAmount)
    TextView ptcCounter;
    @BindView(R.id.tbToolbar_btnHome)
    ImageView tbToolbarBtnHome;
    @BindView(R.id.btnUpgradePlan)
    Button btnUpgradePlan;
    @BindView(R.id.planFree)
    TextView planFree;
    @BindView(R.id.planPurchased)
    LinearLayout planPurchased;
    private LoadingDialog limitDialog;
    @BindView(R.id.lay_notif_atg)
    LinearLayout layNotifAtg;
    @BindView(R.id.planPTCLow)
    LinearLayout layNotifPTC;
    @BindView(R.id.planOnlineCheckin)
    LinearLayout lyOnlineCheckin;
    @BindView(R.id.planNoOnlineCheckin)
    LinearLayout lyNoOnlineCheckin;
    @BindView(R.id.getOnlineCheckin_container)
    LinearLayout getOnlineCheckin_container;

    @BindView(R.id.linearLayoutUpgrade)
    LinearLayout linearLayoutUpgrade;

    @BindView(R.id.getPTC_container)
    LinearLayout getPTC_container;

    @BindView(R.id.getImmigration_container)
    LinearLayout getImmigration_container;

    @BindView(R.id.getExpense_container)
    LinearLayout getExpense_container;

    @BindView(R.id.btnLayNotif_atg_close)
    ImageButton btnCloseNotifAtg;
    @BindView(R.id.btnPlanPTCLow_Close)
    ImageButton btnCloseNotifPTC;

    @BindView(R.id.btn_atg_upgrade)
    Button btnUpgradeAtg;
    @BindView(R.id.btn_atg_get_more)
    Button btnGetMoreAtg;

    @BindView(R.id.btnPlanPTCLow_upgrade)
    Button btnUpgradePTC;
    @BindView(R.id.btnPlanPTCLow_getMore)
    Button btnGetMorePTC;

    @BindView(R.id.getPTC_pro)
    Button getPTC_pro;
    @BindView(R.id.getPTC_general)
    Button getPTC_general;
    @BindView(R.id.getPTC_biz)
    Button getPTC_biz;

    @BindView(R.id.getImmigration_pro)
    Button getImmigration_pro;
    @BindView(R.id.getImmigration_biz)
    Button getImmigration_biz;

    @BindView(R.id.getOnlineCheckin_pro)
    Button getOnlineCheckin_pro;
    @BindView(R.id.getOnlineCheckin_biz)
    Button getOnlineCheckin_biz;


    @BindView(R.id.getExpense_biz)
    Button getExpense_biz;


    @BindView(R.id.text_ptc)
    TextView text_ptc;
    @BindView(R.id.text_immigration)
    TextView text_immigration;
    @BindView(R.id.text_expense)
    TextView text_expense;

    @BindView(R.id.icon_ptc)
    ImageView icon_ptc;
    @BindView(R.id.icon_immigration)
    ImageView icon_immigration;
    @BindView(R.id.icon_expense)
    ImageView icon_expense;

    @BindView(R.id.checkMarkerExpense)
    ImageView checkMarkerExpense;
    @BindView(R.id.checkMarkerImmigration)
    ImageView checkMarkerImmigration;

    @BindView(R.id.markPTC)
    ImageView imgMarkPTC;
    @BindView(R.id.markAIG)
    ImageView imgMarkAIG;
    private boolean isNormal = false;
    /**
     * Set from the "is_edm" extra; when true, onBackPressed goes to the home screen instead of
     * only closing this one.
     */
    private boolean isEdm = false;
    /**
     * True between onStart and onStop; DialogSyncReceiver ignores broadcasts while it is false.
     */
    private boolean isStarted = false;
    /**
     * Remaining credit, total minus used, recomputed by both loadCreditData and refreshCredits; it
     * keeps its previous value when the matching row is missing.
     */
    int autoRemaining;
    int travelDocRemaining;
    Credit autoTripCredit;
    Credit travelDocCredit;
    Credit expenseCredit;
    /**
     * Held so it can be unregistered in registerSyncReceiver and onDestroy; null once
     * unregistered.
     */
    private DialogSyncReceiver syncReceiver;
    /**
     * Obtained when the activity object is constructed, before any lifecycle method runs, and
     * shared by every query in this class.
     */
    DaoSession daoSession = DbService.getSessionInstance();
    List<String> labelList = new ArrayList<>();
    private LoadingDialog infoDialog;
    private LoadingDialog confirmDialog;
    /**
     * Set from the "show_dialog" extra; enables the limit dialog branch at the end of
     * loadCreditData.
     */
    private boolean showDialog = false;

    /**
     * Converts the view's current size from pixels to whole dp, scales it by the font-size
     * preference and writes it back in dip units. Because it starts from the current size, running
     * it twice on the same view applies the factor twice. The int result of pxToDp also drops any
     * fractional dp before scaling.
     */
    private void scaleText(TextView pTextView) {
        int baseSize = DimensionUtils.pxToDp(pTextView.getTextSize());
        float scaledSize = DisplayUtils.scaleSize(baseSize, AppPrefs.getFontSize());
        Log.e("size update", baseSize + " to: " + scaledSize);
        pTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, scaledSize);
    }

    /**
     * Treats the billing record with the highest Id as the latest one and shows its exp_date_new
     * as a full weekday date. With no rows, get(0) throws, the exception is logged, and the date
     * and title keep their previous text. A null date ends the same way.
     */
    private void loadExpiryDate() {
        try {
            iabDataList = daoSession.getIabDataDao().queryBuilder().orderCustom(IabDataDao.Properties.Id, "DESC").list();
            java.util.Date latestDate = iabDataList.get(0).getExp_date_new();
            renewalDate.setText(DateUtil.formatWeekdayFull(latestDate.getTime()));

            // The title is only ever switched to the expiry wording here and never switched back,
            // so it keeps the layout's own text while auto-renewal is on.
            if (!iabDataList.get(0).getAuto_renewal()) {
                txtTitleRenewal.setText(getString(R.string.fragment_expiryDate).toUpperCase());
            }
        } catch (Exception e) {
            Log.e("getExpDate: ", String.valueOf(e));
        }
    }

    /**
     * Opposite of showOnlineCheckin: hides the included-feature row and shows the not-included row
     * together with its purchase buttons container.
     */
    private void showNoOnlineCheckin() {
        lyOnlineCheckin.setVisibility(View.GONE);
        lyNoOnlineCheckin.setVisibility(View.VISIBLE);
        getOnlineCheckin_container.setVisibility(View.VISIBLE);
    }

    private void showOnlineCheckin() {
        lyOnlineCheckin.setVisibility(View.VISIBLE);
        lyNoOnlineCheckin.setVisibility(View.GONE);
        getOnlineCheckin_container.setVisibility(View.GONE);
    }

    /**
     * Walks the tree depth first. ViewGroups are checked before TextViews, so containers are
     * descended into, and any leaf that is a TextView subclass, such as a Button, is scaled as
     * well.
     */
    private void scaleTextViews(ViewGroup pLayout) {
        for (int idx = 0; idx < pLayout.getChildCount(); idx++) {
            Log.e("idx layout", "" + idx);
            if (pLayout.getChildAt(idx) instanceof ViewGroup) {
                scaleTextViews((ViewGroup) pLayout.getChildAt(idx));
            } else if (pLayout.getChildAt(idx) instanceof TextView) {
                scaleText((TextView) pLayout.getChildAt(idx));
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_plans_current;
    }

    /**
     * Order matters here. The billing client is initialised before loadSkus asks it for SKU ids,
     * and the extras are read before loadCreditData checks showDialog. loadCreditData runs before
     * loadSkus, but its purchase listeners read the SKU fields only when clicked, so by then they
     * see the loaded values.
     */
    @Override
    protected void initViews() {
        app.initBillingClient();
        analyticsLogger = AnalyticsLogger.create(getApplicationContext());
        infoDialog = new LoadingDialog(this, 5);
        confirmDialog = new LoadingDialog(this, 3);
        limitDialog = new LoadingDialog(this, 0);
        latestIabData = daoSession.getIabDataDao().queryBuilder().orderCustom(IabDataDao.Properties.Id, "DESC").list();
        nowSeconds = System.currentTimeMillis() / 1000L;
        sessionId = AppUtils.getUserFullName();
        Bundle bundle = getIntent().getExtras();
        // Without extras, isNormal, showDialog and isEdm stay false; a key absent from a present
        // bundle also gives false from getBoolean.
        if (bundle != null) {
            try {
                isNormal = bundle.getBoolean("is_normal");
                showDialog = bundle.getBoolean("show_dialog");
                isEdm = bundle.getBoolean("is_edm");
            } catch (Exception e) {
                Log.e("Exception Upgrade3: ", String.valueOf(e));
            }
        }
        loadCreditData();
        registerSyncReceiver();
        loadSkus();
        scaleTextViews(lyParent);
    }

    @Override
    protected void initData() {
        tbToolbarBtnHome.setVisibility(View.GONE);
        setToolbarTitle(getString(R.string.pricePlan_currentTitle));
    }

    @OnClick(R.id.tbToolbar_btnBack)
    public void backPress() {
        onBackPressed();
    }

    /**
     * Logs the click, then opens the home screen with FLAG_ACTIVITY_CLEAR_TOP, which drops
     * activities stacked above an existing home instance in the task, and closes this one.
     */
    @OnClick(R.id.tbToolbar_btnHome)
    public void homeLogoPress() {
        analyticsLogger.logClickHomeButton();
        startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    /**
     * Registers on the in-process LocalBroadcastManager only, so broadcasts from other apps never
     * reach it. A receiver from an earlier call is removed first, so repeated calls never leave
     * two receivers each reloading the screen.
     */
    void registerSyncReceiver() {
        IntentFilter filter = new IntentFilter("com.selvilio.app.dialogsync.STATUS");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (syncReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(syncReceiver);
        }
        syncReceiver = new DialogSyncReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(syncReceiver, filter);

    }

    /**
     * On a sync status broadcast, reloads the side menu and then the whole plan screen. Broadcasts
     * that arrive while the activity is stopped are dropped, not queued. onResume then calls
     * refreshCredits, which updates only the counters.
     */
    public class DialogSyncReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (isStarted) {
                refreshSideMenu();
                Log.i("onReceive: ", "Price Plan Current");
                loadCreditData();
            }
        }
    }

    @OnClick(R.id.tbToolbar_btnMenu)
    public void toolBarMenuPress() {
        slidingMenu.showMenu(true);
    }

    @OnClick(R.id.tbToolbar_btnRefress)
    public void refressPress() {
        triggerSyncForeground(this);
    }

    /**
     * Layout for the "biz" category: shows the purchased block and the biz label, and marks the
     * ptc, immigration, expense and online check-in rows as included, with white text and check
     * markers. The two per-credit upgrade buttons become INVISIBLE, which keeps their space in the
     * layout. The plan button here opens the plan list without the is_upgrading extra.
     */
    public void showPurchasedPlan() {
        planPurchased.setVisibility(View.VISIBLE);
        labelPro.setVisibility(View.GONE);
        planFree.setVisibility(View.GONE);
        labelStarter.setVisibility(View.GONE);
        labelBiz.setVisibility(View.VISIBLE);
        showOnlineCheckin();
        btnUpgradePlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analyticsLogger.logClickPriceAllPlans();
                Intent intent = new Intent(PagePricePlanCurrent.this, PagePricePlanHomeV2.class);
                intent.putExtra("pricePlan", true);
                intent.putExtra("is_normal", true);
                startActivity(intent);
            }
        });
        icon_ptc.setImageResource(R.drawable.icon_plan_ptc);
        text_ptc.setTextColor(getResources().getColor(R.color.white));
        imgMarkPTC.setVisibility(View.VISIBLE);

        icon_immigration.setImageResource(R.drawable.icon_plan_immigration);
        text_immigration.setTextColor(getResources().getColor(R.color.white));
        checkMarkerImmigration.setVisibility(View.VISIBLE);

        icon_expense.setImageResource(R.drawable.icon_plan_expense);
        text_expense.setTextColor(getResources().getColor(R.color.white));
        checkMarkerImmigration.setVisibility(View.VISIBLE);
        checkMarkerExpense.setVisibility(View.VISIBLE);

        btnUpgradePTC.setVisibility(View.INVISIBLE);
        btnUpgradeAtg.setVisibility(View.INVISIBLE);
    }

    /**
     * Starts the billing purchase flow with skuPro as it stands at call time; the field is null
     * until loadSkus has run.
     */
    public void purchaseExpenseBiz() {
        app.getBillingClient().onPurchaseItem(this, skuPro);
    }

    /**
     * Layout for any category other than "biz": marks the ptc row as included and shows the
     * purchase containers for immigration, expense and online check-in. Both the plan button and
     * the upgrade strip open the plan list with is_upgrading set. The plan labels are left as the
     * layout defines them.
     */
    public void showNonBizPlan() {
        icon_ptc.setImageResource(R.drawable.icon_plan_ptc);
        text_ptc.setTextColor(getResources().getColor(R.color.white));
        imgMarkPTC.setVisibility(View.VISIBLE);

        getImmigration_container.setVisibility(View.VISIBLE);

        getExpense_container.setVisibility(View.VISIBLE);

        showNoOnlineCheckin();

        btnUpgradePlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analyticsLogger.logClickPriceAllPlans();
                Intent intent = new Intent(PagePricePlanCurrent.this, PagePricePlanHomeV2.class);
                intent.putExtra("pricePlan", true);
                intent.putExtra("is_normal", true);
                intent.putExtra("is_upgrading", true);
                startActivity(intent);
            }
        });
        linearLayoutUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analyticsLogger.logClickPriceAllPlans();
                Intent intent = new Intent(PagePricePlanCurrent.this, PagePricePlanHomeV2.class);
                intent.putExtra("pricePlan", true);
                intent.putExtra("is_normal", true);
                intent.putExtra("is_upgrading", true);
                startActivity(intent);
            }
        });
    }

    public void purchaseImmigrationBiz() {
        app.getBillingClient().onPurchaseItem(this, skuPro);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {

        // When the screen was opened with is_edm, back returns to the home screen via CLEAR_TOP
        // instead of to whatever activity sat below this one.
        if (isEdm) {
            startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        // Counters may have changed while another screen was in front. refreshCredits redraws them
        // without rewiring listeners or showing the dialog.
        super.onResume();
        refreshCredits();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set after super.onStart, so sync broadcasts are handled from here until onStop.
        isStarted = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStarted = false;
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no later broadcast runs loadCreditData against
        // the views of a destroyed activity.
        if (syncReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(syncReceiver);
            syncReceiver = null;
        }
        super.onDestroy();
    }

    public void purchaseImmigrationPro() {

        app.getBillingClient().onPurchaseItem(this, skuPro);
    }

    public void purchaseOnlineCheckinBiz() {

        app.getBillingClient().onPurchaseItem(this, skuPro);
    }

    public void purchaseOnlineCheckinPro() {

        app.getBillingClient().onPurchaseItem(this, skuPro);
    }

    public void purchasePtcPro() {

        app.getBillingClient().onPurchaseItem(this, skuPro);
    }

    /**
     * Full refresh in a fixed order: reads the three credit rows, updates the counters, wires
     * every purchase button, applies the plan layout, sets the counter and expense states, wires
     * the notice buttons, shows the optional limit dialog, and finally loads the expiry date. An
     * exception inside the try stops the steps after it, but loadExpiryDate sits outside the try
     * and still runs. setOnClickListener replaces any earlier listener, so repeated calls never
     * stack handlers.
     */
    void loadCreditData() {
        try {
            // limit(1) returns at most one row, so several rows in a category don't make unique()
            // fail. No row gives null, and the parts that need that row are then skipped.
            autoTripCredit = daoSession.getCreditDao().queryBuilder()
                    .where(CreditDao.Properties.Category.eq("auto_trip"))
                    .limit(1).unique();
            travelDocCredit = daoSession.getCreditDao().queryBuilder()
                    .where(CreditDao.Properties.Category.eq("traveldoc"))
                    .limit(1).unique();

            expenseCredit = daoSession.getCreditDao().queryBuilder()
                    .where(CreditDao.Properties.Category.eq("expense"))
                    .limit(1).unique();


            if (autoTripCredit != null) {
                // Example: total 10 and used 3 give 7, shown as "7 " followed by the left string.
                // With no row, the counter keeps whatever text it had.
                autoRemaining = autoTripCredit.getTotal() - autoTripCredit.getUsed();
                autoGenerateCounter.setText(autoRemaining + " " + getString(R.string.left));
            }
            if (travelDocCredit != null) {
                travelDocRemaining = travelDocCredit.getTotal() - travelDocCredit.getUsed();
                ptcCounter.setText(travelDocRemaining + " " + getString(R.string.left));
            }

            getPTC_pro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    purchasePtcPro();
                }
            });

            getPTC_general.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    app.getBillingClient().onPurchaseItem(PagePricePlanCurrent.this, skuTraveldoc);
                }
            });

            getPTC_biz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    purchasePtcBiz();
                }
            });

            getImmigration_pro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    purchaseImmigrationPro();
                }
            });

            getImmigration_biz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    purchaseImmigrationBiz();
                }
            });

            getOnlineCheckin_pro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    purchaseOnlineCheckinPro();
                }
            });

            getOnlineCheckin_biz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    purchaseOnlineCheckinBiz();
                }
            });

            getExpense_biz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    purchaseExpenseBiz();
                }
            });


            // The category string is matched by value, and only "biz" picks the purchased layout.
            // A null category makes the switch throw NullPointerException, which the outer catch
            // logs, and every step below is skipped. These layout calls run before the counter
            // blocks, so those blocks decide the final visibility of imgMarkPTC.
            switch (BaseHomeActivity.getUserCategory()) {
                case "biz":
                    showPurchasedPlan();
                    break;
                default:
                    showNonBizPlan();
                    break;
            }
            // A missing row or a null getShow_counter() flag counts as false.
            if(autoTripCredit != null && Boolean.TRUE.equals(autoTripCredit.getShow_counter()))
            {
                imgMarkAIG.setVisibility(View.GONE);

                autoGenerateCounter.setVisibility(View.VISIBLE);
                layNotifAtg.setVisibility(View.VISIBLE);
                autoGenerateCounter.setTextColor(getResources().getColor(R.color.red_text));
            }
            else
            {imgMarkAIG.setVisibility(View.VISIBLE);
                autoGenerateCounter.setVisibility(View.GONE);
                layNotifAtg.setVisibility(View.GONE);
                autoGenerateCounter.setTextColor(getResources().getColor(R.color.white));
            }
            if(travelDocCredit != null && Boolean.TRUE.equals(travelDocCredit.getShow_counter()))
            {
                imgMarkPTC.setVisibility(View.GONE);
                ptcCounter.setVisibility(View.VISIBLE);
                layNotifPTC.setVisibility(View.VISIBLE);
                ptcCounter.setTextColor(getResources().getColor(R.color.red_text));
            }
            else
            {
                imgMarkPTC.setVisibility(View.VISIBLE);
                ptcCounter.setVisibility(View.GONE);
                layNotifPTC.setVisibility(View.GONE);
                ptcCounter.setTextColor(getResources().getColor(R.color.white));
            }

            // There is no else branch. Once this activity has marked the expense row as active, a
            // later call does not revert it. An inactive or missing row leaves the state the plan
            // layout set.
            if(expenseCredit != null && Boolean.TRUE.equals(expenseCredit.getActive()))
            {
                icon_expense.setImageResource(R.drawable.icon_plan_expense);
                text_expense.setTextColor(getResources().getColor(R.color.white));
                getExpense_biz.setVisibility(View.GONE);
                checkMarkerExpense.setVisibility(View.VISIBLE);
            }

            // Closing only hides the notice until the next loadCreditData or refreshCredits, which
            // shows it again while show_counter stays true.
            btnCloseNotifAtg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    layNotifAtg.setVisibility(View.GONE);
                }
            });

            // Unlike the plan button, this sends only is_upgrading, without the pricePlan and
            // is_normal extras.
            btnUpgradeAtg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), PagePricePlanHomeV2.class);
                    intent.putExtra("is_upgrading", true);
                    startActivity(intent);
                }
            });

            // Opens a separate purchase screen. btnGetMorePTC, by contrast, buys skuTraveldoc
            // directly through the billing client.
            btnGetMoreAtg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(getApplicationContext(), PageBuyAIG.class);
                    startActivity(intent);
                }
            });

            btnCloseNotifPTC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    layNotifPTC.setVisibility(View.GONE);
                }
            });

            btnUpgradePTC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), PagePricePlanHomeV2.class);
                    intent.putExtra("is_upgrading", true);
                    startActivity(intent);
                }
            });

            btnGetMorePTC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    app.getBillingClient().onPurchaseItem(PagePricePlanCurrent.this, skuTraveldoc);
                }
            });

            // Shown only when the screen was opened with show_dialog and the auto_trip row has
            // show_counter true. The isShowing check prevents a second copy when a sync broadcast
            // reruns this method while the dialog is up. After the dialog is dismissed, a later
            // rerun shows it again, because showDialog stays true.
            if (showDialog) {
                if (autoTripCredit != null && Boolean.TRUE.equals(autoTripCredit.getShow_counter())) {

                    if (!limitDialog.isShowing()) {
                        limitDialog.setTitleText("")
                                .setContentText(getString(R.string.pricePlan_limitAutomatically))
                                .setConfirmText(getString(R.string.ok))
                                .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                                    @Override
                                    public void onClick(LoadingDialog dialog) {
                                        dialog.dismissDialog();
                                    }
                                })
                                .show();

                        // Looked up after show(), and hidden because the title text was set empty;
                        // the null check covers a dialog layout without that id.
                        TextView title_txt = (TextView) limitDialog.findViewById(R.id.title_text);
                        if (title_txt != null) {
                            title_txt.setVisibility(View.GONE);
                        }
                        // Stores a flag in the preferences; nothing in this class reads it back.
                        AppPrefs.setHideAlertAIGDialog(1);
                    }

                }
            }

        } catch (Exception e) {
            Log.e("get credit data", String.valueOf(e));
        }

        loadExpiryDate();
    }

    /**
     * Lighter version of loadCreditData, used from onResume: re-reads only the auto_trip and
     * traveldoc rows and redraws their counters and notices. It leaves the expense row, plan
     * layout, listeners, dialog and expiry date alone. The visibility steps sit outside the try,
     * so after a query failure they still run, using the rows the fields held before.
     */
    public void refreshCredits() {
        try {
            autoTripCredit = daoSession.getCreditDao().queryBuilder()
                    .where(CreditDao.Properties.Category.eq("auto_trip"))
                    .limit(1).unique();

            travelDocCredit = daoSession.getCreditDao().queryBuilder()
                    .where(CreditDao.Properties.Category.eq("traveldoc"))
                    .limit(1).unique();

            if (autoTripCredit != null) {
                autoRemaining = autoTripCredit.getTotal() - autoTripCredit.getUsed();
                autoGenerateCounter.setText(autoRemaining + " " + getString(R.string.left));
            }
            if (travelDocCredit != null) {
                travelDocRemaining = travelDocCredit.getTotal() - travelDocCredit.getUsed();
                ptcCounter.setText(travelDocRemaining + " " + getString(R.string.left));
            }
        } catch (Exception e) {
            Log.e("get credit data", e.getMessage());
        }

        // The explicit null check before comparing with true matches Boolean.TRUE.equals in
        // loadCreditData. Without it, unboxing a null flag would throw here, outside any try.
        if (autoTripCredit != null && autoTripCredit.getShow_counter() != null && autoTripCredit.getShow_counter() == true) {
            imgMarkAIG.setVisibility(View.GONE);
            autoGenerateCounter.setVisibility(View.VISIBLE);
            layNotifAtg.setVisibility(View.VISIBLE);
            autoGenerateCounter.setTextColor(getResources().getColor(R.color.red_text));


        } else {
            imgMarkAIG.setVisibility(View.VISIBLE);
            autoGenerateCounter.setVisibility(View.GONE);
            layNotifAtg.setVisibility(View.GONE);
            autoGenerateCounter.setTextColor(getResources().getColor(R.color.white));
        }
        if (travelDocCredit != null && travelDocCredit.getShow_counter() != null && travelDocCredit.getShow_counter() == true) {
            imgMarkPTC.setVisibility(View.GONE);
            ptcCounter.setVisibility(View.VISIBLE);
            layNotifPTC.setVisibility(View.VISIBLE);
            ptcCounter.setTextColor(getResources().getColor(R.color.red_text));
        } else {
            imgMarkPTC.setVisibility(View.VISIBLE);
            ptcCounter.setVisibility(View.GONE);
            layNotifPTC.setVisibility(View.GONE);
            ptcCounter.setTextColor(getResources().getColor(R.color.white));
        }
    }

    public void purchasePtcBiz() {
        app.getBillingClient().onPurchaseItem(this, skuPro);
    }

    /**
     * Called from initViews after initBillingClient. The fields stay null until this runs, and the
     * purchase handlers read them only at click time.
     */
    void loadSkus() {
        skuPro = app.getBillingClient().getSkuPro();
        skuTraveldoc = app.getBillingClient().getSkuTraveldoc10();
        skuExpense = app.getBillingClient().getSkuExpense();
    }

}
