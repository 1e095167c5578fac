/*
 * Runs the pre-travel check tutorial as a five-page ViewPager in a dialog-styled activity, with
 * one dot per page. Taps reported by the adapter either advance a page or, on the last page, call
 * finishTutorial. A page-change listener keeps the dots in step with the page shown.
 * finishTutorial marks the tutorial seen and closes the activity: after a successful server call
 * when online, or at once when offline.
 */
package com.selvilio.app.activity.tutorial_ptc;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.BaseActivity;
import com.selvilio.app.adapter.FragmentAdapterTutorialPtc;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.response.BaseResponse;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.StringUtil;

import mainthread.MainThreadScheduler;
import schedulers.RxSchedulers;

/**
 * Dialog-styled tutorial over the pre-travel check page, shown until it has been seen: five pages,
 * each tap moves on, and the last one marks the tutorial seen (on the server too when online) and
 * closes it.
 */
public class DialogTutorialPtc extends BaseActivity {

    /** Position of the last page of FragmentAdapterTutorialPtc. */
    private static final int LAST_PAGE = 4;

    ViewPager viewPager;
    /**
     * LAST_PAGE + 1 = 5 dots, one per page; all five are assigned in onCreate before showIndicator
     * reads them.
     */
    private final View[] indicators = new View[LAST_PAGE + 1];
    protected TravellerBuddy application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_tutorial_ptc);
        // A touch outside the dialog finishes the activity without marking the tutorial seen.
        setFinishOnTouchOutside(true);
        application = (TravellerBuddy) getApplication();
        viewPager = findViewById(R.id.viewPager);
        indicators[0] = findViewById(R.id.indicator1);
        indicators[1] = findViewById(R.id.indicator2);
        indicators[2] = findViewById(R.id.indicator3);
        indicators[3] = findViewById(R.id.indicator4);
        indicators[4] = findViewById(R.id.indicator5);

        FragmentAdapterTutorialPtc adapter = new FragmentAdapterTutorialPtc(getSupportFragmentManager());
        adapter.setOnActionClicked(new FragmentAdapterTutorialPtc.Action() {
            @Override
            public void clicked(int position) {
                // Position 4 ends the tutorial; positions 0 to 3 move to the next page, for
                // example 3 goes to 4.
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
        // Sets the dots for the first page before any page change has happened.
        showIndicator(0);
    }

    /** Only the current page's dot is red. */
    void showIndicator(int position) {
        for (int i = 0; i < indicators.length; i++) {
            // For position 1, only dot 1 turns red and the other four turn gray.
            indicators[i].setBackground(getResources().getDrawable(i == position
                    ? R.drawable.round_home_indicator_red : R.drawable.round_home_indicator_gray));
        }
    }

    void finishTutorial() {
        if (AppUtils.isNetworkAvailable(this)) {
            // Network work runs on the io scheduler and the result arrives on the main thread, so
            // finish() runs on the UI thread.
            NetworkManagerRx.getInstance()
                    .getSetPtcTutorial(AppPrefs.getPrimaryProfile().getIdServer())
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new BaseRetrofitCallback<BaseResponse>(this, application, null) {
                        @Override
                        protected void onRequestSuccess(BaseResponse response) {
                            // The tutorial is marked on the device only after the server has
                            // accepted the call.
                            StringUtil.markTravelAdviceFormTutorialSeen();
                            finish();
                        }

                        // Left empty, so on failure the tutorial stays open and unmarked, and the
                        // last page can be tapped again.
                        @Override
                        protected void onRequestFinished() {
                        }
                    });
        } else {
            StringUtil.markTravelAdviceFormTutorialSeen();
            finish();
        }
    }
}
