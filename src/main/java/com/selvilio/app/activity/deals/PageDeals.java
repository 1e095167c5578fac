/*
 * Shows a deals screen with up to eight prioritized deals in a swipeable banner with page dots,
 * and a list of ad categories under it, both read from the local database session. initViews
 * creates the loading dialog and calls loadDeals, which builds the banner and then the category
 * list. The refresh button runs a sync and calls loadDeals again on success. Showing a banner page
 * posts a "showed" tracking event, throttled per deal through its stored last_shown value. Tapping
 * a banner opens DialogDealsBlur when online, and tapping a category opens PageCategoryDeals.
 */
package com.selvilio.app.activity.deals;

import android.content.Intent;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.dialog.DialogDealsBlur;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.adapter.DealsPagerAdapter;
import com.selvilio.app.adapter.RecyAdapterDealsCategory;
import com.selvilio.app.entity.AdCategory;
import com.selvilio.app.entity.AdCategoryDao;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.Deals;
import com.selvilio.app.entity.DealsDao;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.GIntegratedTrack;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.services.DbService;

import app.sync.AppPrefs;
import app.sync.BaseRetrofitCallback;
import app.sync.SyncManager;
import app.sync.DateUtil;
import app.sync.AppUtils;
import app.sync.DisplayUtils;

import java.util.Date;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

import dialogs.LoadingDialog;

public class PageDeals extends BaseHomeActivity {

  /**
   * The session and network service come from static accessors in the constructor, so they are
   * ready before any lifecycle callback runs.
   */
  private DaoSession daoSession;
  private NetworkServiceRx networkService;
  private LoadingDialog loadingDialog;

  /**
   * The pager adapter, the banner click listener and the page listener all index into this list,
   * and loadDeals replaces it each time.
   */
  List<Deals> deals;
  DealsPagerAdapter pagerAdapter;
  LinearLayoutManager layoutManager;

  @BindView(R.id.tbToolbar_btnMenu) ImageView btnMenu;
  @BindView(R.id.tbToolbar_btnRefresh) ImageView btnRefresh;
  @BindView(R.id.tbToolbar_btnHome) ImageView btnHome;
  @BindView(R.id.tbToolbar_btnBack) ImageView btnBack;

  @BindView(R.id.listCategory) RecyclerView recyclerView;
  @BindView(R.id.bannerPager) ViewPager viewPager;
  @BindView(R.id.tabLayoutDeals) TabLayout tabLayout;
  RecyAdapterDealsCategory categoryAdapter;

  @BindView(R.id.deals_recommended) TextView txtRecommended;
  @BindView(R.id.get_more) TextView txtGetMore;


  public PageDeals() {
    this.daoSession = DbService.getSessionInstance();
    this.networkService = NetworkManagerRx.getInstance();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.act_deals;
  }

  /**
   * Sets both header texts to the 15dp base size scaled by the user's font-size preference. Any
   * failure is printed rather than thrown.
   */
  private void applyMenuTextSizes() {
    DisplayUtils.getScaledSize(10, AppPrefs.getFontSize());
    float normal = DisplayUtils.getScaledSize(15, AppPrefs.getFontSize());

    try {
      txtRecommended.setTextSize(TypedValue.COMPLEX_UNIT_DIP, normal);
      txtGetMore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, normal);

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Each call reruns the queries and rebuilds both adapters, which makes it usable for the first
   * load and for refresh.
   */
  private void loadDeals() {
    applyMenuTextSizes();
    // Deals with a null priority are excluded and the rest sorted ascending, so with twelve
    // prioritized deals only the eight lowest priority values appear.
    deals = daoSession.getDealsDao().queryBuilder().where(DealsDao.Properties.Priority.isNotNull()).orderCustom(DealsDao.Properties.Priority, "ASC").limit(8).list();


    pagerAdapter = new DealsPagerAdapter(PageDeals.this, deals, new DealsPagerAdapter.DealsActionListener() {
      @Override
      public void containerClicked(int index) {
        // With no network, an offline alert opens instead of the deal dialog.
        if (!AppUtils.isNetworkAvailable(PageDeals.this)){
          new LoadingDialog(PageDeals.this, 3).setTitleText(getString(R.string.alert_error_offline_header))
                  .setContentText(getString(R.string.no_connection))
                  .setConfirmText(getString(R.string.ok))
                  .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                    @Override
                    public void onClick(LoadingDialog dialog) {
                      // The dialog is cancelled only while the activity is alive and the dialog
                      // exists.
                      if (!PageDeals.this.isFinishing() && dialog != null) {
                        dialog.cancel();
                      }
                    }
                  })
                  .show();
        } else {
          final FragmentManager fragmentManager = getSupportFragmentManager();
          // The adapter's index maps straight into deals, which is the list the adapter was built
          // from.
          DialogDealsBlur fragment = new DialogDealsBlur(deals.get(index));
          fragment.show(fragmentManager, "dialog_in_app_ads");
        }
      }
    });

    // setOnPageChangeListener replaces any earlier listener, so reloading does not stack duplicate
    // trackers.
    viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) { }

      @Override
      public void onPageSelected(int index) {
        try{
          Deals ads = deals.get(index);
          // Only deals whose display_popup is the string "false" are tracked. A null display_popup
          // or last_shown throws, the catch below prints it, and that page goes untracked.
          if (ads != null && ads.getDisplay_popup().equals("false")) {
            long time =ads.getLast_shown().getTime();
            // last_shown holds a nowLocalSeconds value and getTime returns it unchanged, so both
            // sides use the same units. For example, stored 1000 and now 1250 gives 250, below
            // 300, so nothing happens. At now 1300 the event is sent and 1300 is saved.
            if (DateUtil.nowLocalSeconds() - time >= 300) {
              trackDealShown(ads);
              ads.setLast_shown(new Date(DateUtil.nowLocalSeconds()));
              // The update is written to the database so the throttle still holds after a reload
              // or a restart.
              daoSession.getDealsDao().update(ads);
            }
          }

        } catch (Exception e) {
          e.printStackTrace();
        }

      }

      @Override
      public void onPageScrollStateChanged(int i) { }
    });

    viewPager.setAdapter(pagerAdapter);
    // The true flag makes the tab dots rebuild when the adapter's data changes.
    tabLayout.setupWithViewPager(viewPager, true);

    setupCategoryList();
  }

  private void openCategory(String categoryKey) {
    Intent intent = new Intent(PageDeals.this, PageCategoryDeals.class);
    intent.putExtra("category", categoryKey);
    startActivity(intent);
  }

  private void setupCategoryList() {
    // All categories are loaded, with no limit, in ascending order_no.
    List<AdCategory> adCategoryList = daoSession.getAdCategoryDao().queryBuilder().orderCustom(AdCategoryDao.Properties.Order_no, "ASC").list();
    categoryAdapter = new RecyAdapterDealsCategory(PageDeals.this, adCategoryList, new RecyAdapterDealsCategory.CategoryActionListener() {
      @Override
      public void containerClicked(AdCategory cat) {
        openCategory(cat.getKey());
      }
    });

    recyclerView.setAdapter(categoryAdapter);
    layoutManager = new LinearLayoutManager(PageDeals.this);

    recyclerView.setLayoutManager(layoutManager);
  }

  /**
   * Posts a "showed" event carrying the deal's track and ref ids. The request runs on the io
   * scheduler, and its result and errors are ignored because every callback is empty.
   */
  private void trackDealShown(Deals dealObject){
    if (dealObject != null) {

      GIntegratedTrack request = new GIntegratedTrack();
      request.track_id = dealObject.getTrack_id();
      request.ref_id = dealObject.getRef_id();
      request.ref_user = "android";
      request.type = "showed";

      networkService.postDealTrack(request)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new BaseRetrofitCallback<BaseResponse>(app, app, null) {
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

  @Override
  protected void initViews() {
    // The dialog is created before loadDeals because refreshPress depends on it existing.
    loadingDialog = new LoadingDialog(this, 5);
    loadingDialog.setTitleText(getString(R.string.loading));
    loadDeals();

    final Date nowTime = new Date();
    Log.e("DATENOW", ""+nowTime.getTime());
  }

  @Override
  protected void initData() {
    // Only the menu and back buttons stay visible on this screen, and the home button is hidden.
    setToolbarTitle(getString(R.string.landing_page_deals));
    btnMenu.setVisibility(View.VISIBLE);
    btnHome.setVisibility(View.GONE);
    btnBack.setVisibility(View.VISIBLE);
  }

  @OnClick(R.id.tbToolbar_btnMenu)
  public void toolBarMenuPress() {
    slidingMenu.toggle(true);
  }

  @OnClick(R.id.tbToolbar_btnBack)
  public void backPress() {
    // Sets PageHomeTripPie's static refresh flag to false before leaving.
    PageHomeTripPie.setShouldRefresh(false);
    onBackPressed();
  }

  @OnClick(R.id.tbToolbar_btnRefresh)
  public void refreshPress() {
    loadingDialog.show();
    // The sync callbacks post back to the UI thread before touching the dialog or views. Only a
    // successful sync reloads the deals from the database.
    SyncManager.startSyncSignal(PageDeals.this, this.app, new SyncManager.SyncResultCallback() {
      @Override
      public void onSuccess() {
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            loadingDialog.dismiss();
            loadDeals();
          }
        });
      }

      @Override
      public void onFailure() {
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            loadingDialog.dismiss();
          }
        });
      }
    });
  }
}
