/*
 * Shows a paging tutorial for the email preferences in a dialog-styled activity. onCreate sets up
 * a ViewPager whose adapter reports taps by page index, and each tap advances one page until the
 * last, which runs finishTutorial. Online, the server is told first, and the device flag is set
 * and the activity closed only in the success callback. Offline, both happen at once.
 */
package com.selvilio.app.activity.tutorial_email_pref;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.BaseActivity;
import com.selvilio.app.adapter.FragmentAdapterTutorialEmailPref;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.response.BaseResponse;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.StringUtil;

/**
 * Dialog-styled tutorial of the email preference page: an intro and three pages. A tap on a page
 * moves to the next one; a tap on the last ends the tutorial and marks it seen, on the server and
 * the device when online, on the device alone when offline.
 */
public class DialogTutorialEmailPref extends BaseActivity {

    /**
     * Index of the final page; the pages are numbered 0 to 3.
     */
    private static final int LAST_PAGE = 3;

    private TravellerBuddy application;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_tutorial_email_pref);
        application = (TravellerBuddy) getApplication();

        viewPager = findViewById(R.id.viewPager);
        FragmentAdapterTutorialEmailPref adapter = new FragmentAdapterTutorialEmailPref(getSupportFragmentManager());
        adapter.setOnActionClicked(new FragmentAdapterTutorialEmailPref.Action() {
            @Override
            public void clicked(int f_step) {
                // Using >= rather than == means any index of 3 or above ends the tutorial. For
                // example, a tap on page 3 finishes, while a tap on page 1 moves to page 2.
                if (f_step >= LAST_PAGE) {
                    finishTutorial();
                } else {
                    viewPager.setCurrentItem(f_step + 1);
                }
            }
        });
        viewPager.setAdapter(adapter);
    }

    private void finishTutorial() {
        if (AppUtils.isNetworkAvailable(this)) {
            // The request runs on the io scheduler and its result is handled on the main thread,
            // so finish() is called on the UI thread.
            NetworkManagerRx.getInstance().getSetEmailPrefTutorial(AppPrefs.getPrimaryProfile().getIdServer())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRetrofitCallback<BaseResponse>(this, application, null) {
                        @Override
                        protected void onRequestSuccess(BaseResponse response) {
                            // The tutorial is recorded on the device only after the server call
                            // has succeeded.
                            StringUtil.markEmailPreferenceTutorialSeen();
                            finish();
                        }

                        // Left empty, so if the request does not succeed, nothing here marks the
                        // tutorial seen or closes the activity; the user stays on the last page
                        // and can tap it again.
                        @Override
                        protected void onRequestFinished() {
                        }
                    });
        } else {
            StringUtil.markEmailPreferenceTutorialSeen();
            finish();
        }
    }
}
