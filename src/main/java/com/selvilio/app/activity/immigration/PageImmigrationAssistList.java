/*
 * Shows the immigration entries stored in the local database, each joined with its trip's title,
 * image and dates, as a list ordered by trip start date and then end date. initViews and onResume
 * both call refreshAll, which rebuilds the lists and adapter, runs the SQL query, fills loadedList
 * from the cursor, copies and sorts it into displayedList, and switches between the empty and
 * filled layouts. A local broadcast receiver, registered during refreshAll and unregistered in
 * onStop, re-runs the query only while the activity is started. A footer banner asks unverified
 * users, or guests whose trial is over, to verify or sign up until it is dismissed.
 */
package com.selvilio.app.activity.immigration;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.adapter.ListAdapterImmigration;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.model.ImmigrationList;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.services.DbService;

import app.sync.AppPrefs;
import app.sync.GuestHelper;
import app.sync.TripStatus;
import app.sync.AppUtils;
import app.sync.AnalyticsLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dialogs.LoadingDialog;

public class PageImmigrationAssistList extends BaseHomeActivity {
  @BindView(R.id.tbToolbar_btnBack)
  ImageView btnBack;
  @BindView(R.id.tbToolbar_btnMenu)
  ImageView btnMenu;
  @BindView(R.id.home_footer)
  LinearLayout lyFooter;
  @BindView(R.id.footer_notifVerification)
  LinearLayout lyNotif;
  @BindView(R.id.footer_notifVerificationText)
  TextView txtNotifVerification;
  @BindView(R.id.immigrationTripList)
  ListView listView;
  @BindView(R.id.immigrationTripListEmpty)
  LinearLayout lblEmptyList;
  @BindView(R.id.immigrationTripListFilled)
  LinearLayout lblFilledList;
  /**
   * Built by initAdapter around displayedList, so the list behind it must be changed in place
   * rather than replaced.
   */
  private ListAdapterImmigration listAdapter;
  @BindView(R.id.footer_btnHide)
  ImageView btnHide;

  private DaoSession session;
  private String syncToken;
  private LoadingDialog loadingDialog;
  /**
   * Cleared on each sort but not filled anywhere in this class.
   */
  private List<ImmigrationList> pendingList;
  private List<ImmigrationList> upcomingList;
  private List<ImmigrationList> pastList;
  private List<ImmigrationList> loadedList;
  private List<ImmigrationList> displayedList;
  private String profileIdServer;
  private String userType = "";
  /**
   * True only between onStart and onStop, and read by the refresh receiver to skip queries while
   * the activity is not visible.
   */
  boolean isStarted = false;
  private ImmigrationRefreshReceiver refreshReceiver = new ImmigrationRefreshReceiver();


  /**
   * Orders entries by trip start date, breaking ties by end date. For example, a entry with start
   * 100 and end 200 compared with one with start 100 and end 150 returns 1, so the second comes
   * first.
   */
  public class TripStartComparator implements Comparator<ImmigrationList> {
    @Override
    public int compare(ImmigrationList a, ImmigrationList b) {
      return a.getTrip_start_date() < b.getTrip_start_date() ? -1 : a.getTrip_start_date() > b.getTrip_start_date() ? 1
          : a.getTrip_end_date() < b.getTrip_end_date() ? -1 : a.getTrip_end_date() > b.getTrip_end_date() ? 1 : 0;
    }
  }

  /**
   * Reads every row into loadedList, then sorts and shows it and closes the cursor. With an empty
   * cursor the loop body never runs, so loadedList stays empty and the empty layout is shown.
   */
  private void loadRowsFromCursor(Cursor cursor) {
    cursor.moveToFirst();
    TripStatus tripStatus;
    while (!cursor.isAfterLast()) {
      // The trip status is computed from the start and end dates read as longs, while the same
      // columns go into the entity through getInt.
      tripStatus = TripStatus.getTripStatus(cursor.getLong(cursor.getColumnIndexOrThrow("trip_start_date")), cursor.getLong(cursor.getColumnIndexOrThrow("trip_end_date")));
      loadedList.add(new ImmigrationList(
          cursor.getLong(cursor.getColumnIndexOrThrow("id")),
          cursor.getString(cursor.getColumnIndexOrThrow("trip_title")),
          cursor.getString(cursor.getColumnIndexOrThrow("img_url")),
          cursor.getInt(cursor.getColumnIndexOrThrow("trip_start_date")),
          cursor.getInt(cursor.getColumnIndexOrThrow("trip_end_date")),
          cursor.getInt(cursor.getColumnIndexOrThrow("arrival_date")),
          tripStatus,
          cursor.getString(cursor.getColumnIndexOrThrow("trip_id_server")),
          cursor.getString(cursor.getColumnIndexOrThrow("destination_country")),
          cursor.getString(cursor.getColumnIndexOrThrow("arrival_place")),
          cursor.getString(cursor.getColumnIndexOrThrow("trip_item_id_server"))
      ));
      cursor.moveToNext();
    }
    sortAndDisplay();
    listAdapter.notifyDataSetChanged();
    cursor.close();
  }

  private void queryImmigrationTrips() {
    // Both lists are cleared first so a repeated query, for example from the broadcast receiver,
    // does not add duplicates.
    displayedList.clear();
    loadedList.clear();
    // The LEFT JOIN keeps immigration rows that have no matching trip. The SQL ORDER BY only sorts
    // by start date, and sortAndDisplay re-sorts in memory with the end-date tiebreak.
    String queryStr = "SELECT I._id as id, TD.trip_title as trip_title,TD.img_url as img_url,TD.trip_end_date as trip_end_date,TD.trip_start_date as trip_start_date, TD.id_server as trip_id_server, I.destination_country as destination_country, I.arrival_place as arrival_place, I.arrival_date as arrival_date, I.trip_item_id_server as trip_item_id_server FROM IMMIGRATION I LEFT JOIN TRIPS_DATA TD ON I.'TRIP_ID'=TD.'_id' ORDER BY trip_start_date ASC";
    Cursor cursor = DbService.getSessionInstance().getDatabase().rawQuery(queryStr, null);
    loadRowsFromCursor(cursor);
  }

  /**
   * Runs both from initViews and onResume. Each call builds a new adapter, re-queries,
   * re-registers the receiver and re-evaluates the banner.
   */
  private void refreshAll() {
    initAdapter();
    syncToken = AppUtils.getUserFullName();
    queryImmigrationTrips();
    registerStatusReceiver();
    updateNotifBanner();
    listAdapter.notifyDataSetChanged();
  }

  private void initAdapter() {
    // The primary profile must exist, since its server id is read with no null check.
    profileIdServer = String.valueOf(AppPrefs.getPrimaryProfile().getIdServer());
    displayedList = new ArrayList<>();
    loadedList = new ArrayList<>();
    pendingList = new ArrayList<>();
    upcomingList = new ArrayList<>();
    pastList = new ArrayList<>();
    // The adapter keeps a reference to displayedList, which is why sortAndDisplay uses clear and
    // addAll on it rather than assigning a new list.
    listAdapter = new ListAdapterImmigration(PageImmigrationAssistList.this, displayedList);
    listView.setAdapter(listAdapter);
    // The ListView shows lblEmptyList on its own whenever the adapter is empty, alongside the
    // manual toggling in toggleEmptyView.
    listView.setEmptyView(lblEmptyList);
    listAdapter.setOnListActionClicked(new ListAdapterImmigration.ListAction() {
      @Override
      public void detailClicked(ImmigrationList immigrationList, int position) {
        Intent intent = new Intent(PageImmigrationAssistList.this, PageImmigrationAssistListDetails.class);
        intent.putExtra("immigrationId", immigrationList.getId());
        intent.putExtra("tripIdServer", immigrationList.getTrip_id_server());
        intent.putExtra("tripItemIdServer", immigrationList.getTrip_item_id_server());
        intent.putExtra("status", "normal");
        startActivity(intent);
      }
    });
  }

  private void updateNotifBanner() {
    // A guest still in the trial returns here with the banner untouched. A guest whose trial is
    // over gets the guest text and then goes through the same verification check as other users.
    if (AppPrefs.getIsGuest()) {
      if (!GuestHelper.isTrialOver())
        return;
      txtNotifVerification.setText(R.string.guest_user_banner);
    }
    // notifDismissed is an instance field, so once the user hides the banner it stays hidden
    // across later refreshAll calls for the life of this activity.
    if (!AppPrefs.getIsVerifiedAccount() && !notifDismissed) {
      // The footer is hidden while the banner slides up in its place.
      lyFooter.setVisibility(View.INVISIBLE);
      Animation bottomUpAnim = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
      lyNotif.startAnimation(bottomUpAnim);
      lyNotif.setVisibility(View.VISIBLE);
      lyNotif.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Guests are sent to sign-up, and registered users get the verification email resent.
          if (AppPrefs.getIsGuest()) {
            btnMenuSignUpClicked();
          } else {
            tracker = AnalyticsLogger.create(PageImmigrationAssistList.this);
            tracker.logClickVerificationBanner();
            GuestHelper.sendVerificationEmail(NetworkManagerRx.getInstance(), PageImmigrationAssistList.this, app);
          }
        }
      });
      btnHide.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          tracker = AnalyticsLogger.create(PageImmigrationAssistList.this);
          if (AppPrefs.getIsGuest()) {
            tracker.logClickHideGuestBanner();
          } else {
            tracker.logClickHideVerificationBanner();
          }
          // Restores the footer, slides the banner away and then swaps both listeners for no-ops,
          // so taps during or after the animation do nothing.
          lyFooter.setVisibility(View.VISIBLE);
          Animation bottomDownAnim = AnimationUtils.loadAnimation(PageImmigrationAssistList.this, R.anim.bottom_down);
          lyNotif.startAnimation(bottomDownAnim);
          lyNotif.setVisibility(View.GONE);
          notifDismissed = true;
          lyNotif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
          });
          btnHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
          });
        }
      });
    } else {
      // Covers accounts verified or banners dismissed since the last check. The banner is only
      // animated out if it is currently showing.
      if (lyNotif.getVisibility() == View.VISIBLE) {
        lyFooter.setVisibility(View.VISIBLE);
        Animation bottomDownAnim = AnimationUtils.loadAnimation(this, R.anim.bottom_down);
        lyNotif.startAnimation(bottomDownAnim);
        lyNotif.setVisibility(View.GONE);
      }
    }
  }

  private void toggleEmptyView(int count) {
    // The loading dialog is dismissed here, so every path through sortAndDisplay that reaches this
    // call closes it.
    if (loadingDialog.isShowing())
      loadingDialog.dismiss();
    if (count > 0) {
      lblEmptyList.setVisibility(View.GONE);
      lblFilledList.setVisibility(View.VISIBLE);
    } else {
      lblEmptyList.setVisibility(View.VISIBLE);
      lblFilledList.setVisibility(View.GONE);
    }
  }

  /**
   * Any exception while sorting is printed and swallowed, which leaves displayedList as far as it
   * got.
   */
  private void sortAndDisplay() {
    try {
      pastList.clear();
      upcomingList.clear();
      pendingList.clear();
      displayedList.clear();
      displayedList.addAll(loadedList);
      Collections.sort(displayedList, new TripStartComparator());
      toggleEmptyView(displayedList.size());
      listAdapter.notifyDataSetChanged();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  // Marks the banner as dismissed after a delay and refreshes it
  private Runnable hideNotifTask = new Runnable() {
    @Override
    public void run() {
      // Repeats every three seconds until the posted task on the UI thread has set notifDismissed
      // and updated the banner.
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
          Log.i("run hideNotif: ", e.getMessage());
        }
      }
    }
  };

  private boolean notifDismissed = false;

  @Override
  protected int getLayoutId() {
    return R.layout.act_immigration_v2;
  }

  @Override
  protected void initViews() {
    session = DbService.getSessionInstance();
    loadingDialog = new LoadingDialog(this, 5);
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      // Bundle.getString returns null when the key is missing, so userType can become null here
      // even though it starts as an empty string.
      userType = bundle.getString("userType");
    }
    refreshAll();
  }

  @Override
  protected void initData() {
    btnMenu.setVisibility(View.VISIBLE);
    btnBack.setVisibility(View.GONE);
  }

  @OnClick(R.id.tbToolbar_btnBack)
  public void backPress() {
    onBackPressed();
  }

  @OnClick(R.id.tbToolbar_btnHome)
  public void homeLogoPress() {
    tracker.logClickHomeButton();
    // intent to home
    startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    finish();
  }

  @Override
  public void onBackPressed() {
    startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    finish();
  }

  @Override
  protected void onResume() {
    super.onResume();
    setToolbarTitle(getString(R.string.immigration_title));
    refreshAll();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Set after super.onStart so the receiver only acts once the activity is visible.
    isStarted = true;
  }

  @Override
  public void onStop() {
    // Cleared before unregistering, so a broadcast arriving during shutdown is ignored.
    isStarted = false;
    unregisterStatusReceiver();
    super.onStop();
  }

  void registerStatusReceiver() {
    IntentFilter intentFilter = new IntentFilter("com.selvilio.app.dialogsync.STATUS");
    intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
    // Unregistering first keeps the receiver from being registered twice, since refreshAll runs on
    // both initViews and onResume.
    if (refreshReceiver != null)
      unregisterStatusReceiver();
    LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, intentFilter);
  }

  @OnClick(R.id.tbToolbar_btnRefresh)
  public void refressPress() {
    triggerSyncForeground(PageImmigrationAssistList.this);
  }

  void unregisterStatusReceiver() {
    LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
  }

  @OnClick(R.id.tbToolbar_btnMenu)
  public void toolBarMenuPress() {
    slidingMenu.showMenu(true);
  }

  public class ImmigrationRefreshReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      Log.i("onReceive: ", "immigrationList");
      if (isStarted) {
        try {
          refreshSideMenu();
          queryImmigrationTrips();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

}
