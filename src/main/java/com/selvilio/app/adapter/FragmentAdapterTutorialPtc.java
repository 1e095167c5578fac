/*
 * Feeds the five pages of the Ptc tutorial to a view pager: intro, then pages one to four. Each
 * getItem call builds the page for that position, passes the position in as the page index, and
 * forwards the page's clicks to the Action stored by setOnActionClicked. All listeners reach the
 * callback through the adapter's field, so it needs to be set before a page is clicked.
 */
package com.selvilio.app.adapter;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.selvilio.app.fragment.tutorial.FragmentTutorialPtcIntroPage;
import com.selvilio.app.fragment.tutorial.FragmentTutorialPtcPage1;
import com.selvilio.app.fragment.tutorial.FragmentTutorialPtcPage2;
import com.selvilio.app.fragment.tutorial.FragmentTutorialPtcPage3;
import com.selvilio.app.fragment.tutorial.FragmentTutorialPtcPage4;

public class FragmentAdapterTutorialPtc extends FragmentStatePagerAdapter {
    /**
     * Fetched at click time, so a later setOnActionClicked changes the target for pages that
     * already exist.
     */
    private Action callback;

    public FragmentAdapterTutorialPtc(FragmentManager fm) {
        super(fm);
    }

    public interface Action {
        /**
         * val carries the f_step value from the page unchanged.
         */
        void clicked(int val);
    }

    public void setOnActionClicked(Action a) {
        callback = a;
    }

    @Override
    public Fragment getItem(int position) {
        // Logs each page creation. With POSITION_NONE below, this includes every rebuild after
        // notifyDataSetChanged.
        Log.e("getItem: ", String.valueOf(position));
        switch (position) {
            case 0: {
                FragmentTutorialPtcIntroPage p = FragmentTutorialPtcIntroPage.newInstance(position);
                p.setListener(new FragmentTutorialPtcIntroPage.TutorialPtcIntroPageClickListener() {
                    @Override
                    public void clicked(int f_step) {
                        callback.clicked(f_step);
                    }
                });
                return p;
            }
            case 1: {
                FragmentTutorialPtcPage1 p = FragmentTutorialPtcPage1.newInstance(position);
                p.setListener(new FragmentTutorialPtcPage1.TutorialPtcPage1ClickListener() {
                    @Override
                    public void clicked(int f_step) {
                        callback.clicked(f_step);
                    }
                });
                return p;
            }
            case 2: {
                // Pages two to four use a nested listener type named PageClickListener, while the
                // intro and page one use page-specific names. The forwarding is the same in all of
                // them.
                FragmentTutorialPtcPage2 p = FragmentTutorialPtcPage2.newInstance(position);
                p.setListener(new FragmentTutorialPtcPage2.PageClickListener() {
                    @Override
                    public void clicked(int f_step) {
                        callback.clicked(f_step);
                    }
                });
                return p;
            }
            case 3: {
                FragmentTutorialPtcPage3 p = FragmentTutorialPtcPage3.newInstance(position);
                p.setListener(new FragmentTutorialPtcPage3.PageClickListener() {
                    @Override
                    public void clicked(int f_step) {
                        callback.clicked(f_step);
                    }
                });

                return p;
            }
            case 4: {
                FragmentTutorialPtcPage4 p = FragmentTutorialPtcPage4.newInstance(position);
                p.setListener(new FragmentTutorialPtcPage4.PageClickListener() {
                    @Override
                    public void clicked(int f_step) {
                        callback.clicked(f_step);
                    }
                });
                return p;
            }
            // Positions at or past 5 fall back to the intro page, built with index 0.
            default: {
                FragmentTutorialPtcIntroPage p = FragmentTutorialPtcIntroPage.newInstance(0);
                p.setListener(new FragmentTutorialPtcIntroPage.TutorialPtcIntroPageClickListener() {
                    @Override
                    public void clicked(int f_step) {
                        callback.clicked(f_step);
                    }
                });
                return p;
            }
        }

    }

    @Override
    public int getCount() {
        // Tied to the five explicit cases. A count beyond them would surface the intro page again.
        return 5;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE forces every page to be destroyed and rebuilt through getItem whenever
        // notifyDataSetChanged runs.
        return POSITION_NONE;
    }
}
