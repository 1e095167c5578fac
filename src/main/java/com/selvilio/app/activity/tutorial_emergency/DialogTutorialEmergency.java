/*
 * Runs the emergency tutorial as a five-page ViewPager in a dialog-styled activity, with a row of
 * dot indicators. The adapter's Action callback drives paging: a tap advances one page, and a tap
 * on the last page calls finishTutorial. A page-change listener repaints the dots, so both swipes
 * and programmatic moves update them. finishTutorial notifies the server when online, and
 * openEmergencyServices is the one place that records the tutorial as seen and moves on to the
 * emergency page.
 */
package com.selvilio.app.activity.tutorial_emergency;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.BaseActivity;
import com.selvilio.app.activity.emergency.PageEmergencyServices;
import com.selvilio.app.adapter.FragmentAdapterTutorialEmergency;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.response.BaseResponse;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.StringUtil;

import mainthread.MainThreadScheduler;
import schedulers.RxSchedulers;

/**
 * Dialog-styled tutorial shown before the emergency services page is first opened: five pages,
 * each tap moves on, and the last one marks the tutorial seen (on the server too when online)
 * and opens the emergency services page.
 */
public class DialogTutorialEmergency extends BaseActivity {

    /** Position of the last page of FragmentAdapterTutorialEmergency. */
    private static final int LAST_PAGE = 4;

    ViewPager viewPager;
    /**
     * Sized LAST_PAGE + 1 = 5 to hold one dot per page. onCreate fills every slot, and
     * showIndicator relies on none of them being null.
     */
    private final View[] indicators = new View[LAST_PAGE + 1];
    protected TravellerBuddy application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_tutorial_emergency);
        // Touching outside the dialog closes the activity without calling finishTutorial, so the
        // tutorial is not marked seen that way.
        setFinishOnTouchOutside(true);
        application = (TravellerBuddy) getApplication();
        viewPager = findViewById(R.id.viewPager);
        indicators[0] = findViewById(R.id.indicator1);
        indicators[1] = findViewById(R.id.indicator2);
        indicators[2] = findViewById(R.id.indicator3);
        indicators[3] = findViewById(R.id.indicator4);
        indicators[4] = findViewById(R.id.indicator5);

        FragmentAdapterTutorialEmergency adapter = new FragmentAdapterTutorialEmergency(getSupportFragmentManager());
        adapter.setOnActionClicked(new FragmentAdapterTutorialEmergency.Action() {
            @Override
            public void clicked(int position) {
                // Only exact equality ends the tutorial: for example, a tap on position 2 moves to
                // 3, while a tap on position 4 finishes.
                if (position == LAST_PAGE) {
                    finishTutorial();
                } else {
                    viewPager.setCurrentItem(position + 1);
                }
            }
        });
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // Paints the first dot red at start, rather than waiting for a page change to reach the
        // listener.
        showIndicator(0);
    }

    /** Only the current page's dot is red. */
    void showIndicator(int position) {
        for (int i = 0; i < indicators.length; i++) {
            // For position 2, the loop paints dot 2 red and dots 0, 1, 3 and 4 gray; a position
            // outside 0 to 4 leaves every dot gray.
            indicators[i].setBackground(getResources().getDrawable(i == position
                    ? R.drawable.round_home_indicator_red : R.drawable.round_home_indicator_gray));
        }
    }

    /**
     * Online the server is told first; offline only the device records it. Either way the
     * emergency services page opens next.
     */
    void finishTutorial() {
        if (AppUtils.isNetworkAvailable(this)) {
            // The request runs on the io scheduler and is answered on the main thread, so
            // onRequestSuccess opens the emergency page from the UI thread.
            NetworkManagerRx.getInstance()
                    .getSetEmergencyTutorialStatus(AppPrefs.getPrimaryProfile().getIdServer())
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new BaseRetrofitCallback<BaseResponse>(this, application, null) {
                        @Override
                        protected void onRequestSuccess(BaseResponse response) {
                            openEmergencyServices();
                        }

                        // Left empty, so a failed request neither records the tutorial nor leaves
                        // this screen.
                        @Override
                        protected void onRequestFinished() {
                        }
                    });
        } else {
            openEmergencyServices();
        }
    }

    void openEmergencyServices() {
        // Both the preference flag and the StringUtil marker are set before the new page starts.
        // This activity then finishes, so it is removed from the back stack.
        AppPrefs.setShowTutorialEmergency(true);
        StringUtil.markEmergencyTutorialSeen();
        startActivity(new Intent(getApplicationContext(), PageEmergencyServices.class));
        finish();
    }
}
