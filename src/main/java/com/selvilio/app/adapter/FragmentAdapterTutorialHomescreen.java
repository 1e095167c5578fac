/*
 * Provides the seven home screen tutorial pages to a view pager, in this order: intro, indicators,
 * customization, actions, visa and passport, personal info, then time and weather. getItem creates
 * the fragment for the requested position, passes the position to it as its index, and gives it a
 * listener that relays each click's step to the Action set through setOnActionClicked. getCount
 * and the switch together define the page order, so the two must change together when a page is
 * added or removed.
 */
package com.selvilio.app.adapter;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.selvilio.app.fragment.tutorial.FragmentTutorialHomescreenActionsPage;
import com.selvilio.app.fragment.tutorial.FragmentTutorialHomescreenCustomizationPage;
import com.selvilio.app.fragment.tutorial.FragmentTutorialHomescreenIndicatorPage;
import com.selvilio.app.fragment.tutorial.FragmentTutorialHomescreenIntroPage;
import com.selvilio.app.fragment.tutorial.FragmentTutorialHomescreenPersonalInfo;
import com.selvilio.app.fragment.tutorial.FragmentTutorialHomescreenTimeWeatherPage;
import com.selvilio.app.fragment.tutorial.FragmentTutorialHomescreenVisaPassportPage;

public class FragmentAdapterTutorialHomescreen extends FragmentStatePagerAdapter {
    /**
     * Read by each page listener at click time. It must be set before the first click, and
     * resetting it redirects clicks from pages already shown.
     */
    private Action callback;

    public FragmentAdapterTutorialHomescreen(FragmentManager fm) {
        super(fm);
    }

    public interface Action {
        /**
         * Receives the step reported by whichever page was clicked, without any change by the
         * adapter.
         */
        void clicked(int f_step);
    }

    public void setOnActionClicked(Action a) {
        callback = a;
    }

    @Override
    public Fragment getItem(int position) {
        // Logs each page creation. Because getItemPosition returns POSITION_NONE, this also fires
        // for every page rebuilt after notifyDataSetChanged.
        Log.e("getItem: ", String.valueOf(position));
        // Every case repeats the same pattern: build the page for this position, then forward its
        // clicks to callback. Only the page class and its listener type differ.
        switch (position) {
            case 0: {
                FragmentTutorialHomescreenIntroPage page = FragmentTutorialHomescreenIntroPage.newInstance(position);
                page.setListener(new FragmentTutorialHomescreenIntroPage.TutorialHomescreenIntroPageClickListener() {
                    @Override
                    public void clicked(int f_step) {
                        callback.clicked(f_step);
                    }
                });
                return page;
            }
            case 1:{
                FragmentTutorialHomescreenIndicatorPage page = FragmentTutorialHomescreenIndicatorPage.newInstance(position);
                page.setListener(new FragmentTutorialHomescreenIndicatorPage.TutorialHomescreenIndicatorPageClickListener() {
                    @Override
                    public void clicked(int f_step) {
                        callback.clicked(f_step);
                    }
                });
                return page;
            }
            case 2:{
                FragmentTutorialHomescreenCustomizationPage page = FragmentTutorialHomescreenCustomizationPage.newInstance(position);
                page.setListener(new FragmentTutorialHomescreenCustomizationPage.TutorialHomescreenCustomizationPageClickListener() {
                    @Override
                    public void clicked(int f_step) {
                        callback.clicked(f_step);
                    }
                });
                return page;
            }
            case 3:{
                FragmentTutorialHomescreenActionsPage p = FragmentTutorialHomescreenActionsPage.newInstance(position);
                p.setListener(new FragmentTutorialHomescreenActionsPage.TutorialHomescreenActionsPageClickListener() {
                    @Override
                    public void clicked(int f_step) {
                        callback.clicked(f_step);
                    }
                });
                return p;
            }
            case 4:{
                FragmentTutorialHomescreenVisaPassportPage p = FragmentTutorialHomescreenVisaPassportPage.newInstance(position);
                p.setListener(new FragmentTutorialHomescreenVisaPassportPage.TutorialHomescreenVisaPassportPageClickListener() {
                    @Override
                    public void clicked(int f_step) {
                        callback.clicked(f_step);
                    }
                });
                return p;
            }
            case 5:{
                FragmentTutorialHomescreenPersonalInfo p = FragmentTutorialHomescreenPersonalInfo.newInstance(position);
                p.setListener(new FragmentTutorialHomescreenPersonalInfo.TutorialHomescreenPersonalInfoClickListener() {
                    @Override
                    public void clicked(int f_step) {
                        callback.clicked(f_step);
                    }
                });
                return p;
            }
            // This is the last real page. Its position, 6, is the highest index below getCount.
            case 6:{
                FragmentTutorialHomescreenTimeWeatherPage p = FragmentTutorialHomescreenTimeWeatherPage.newInstance(position);
                p.setListener(new FragmentTutorialHomescreenTimeWeatherPage.TutorialHomescreenTimeWeatherPageClickListener() {
                    @Override
                    public void clicked(int f_step) {
                        callback.clicked(f_step);
                    }
                });
                return p;
            }
            // Positions at or past 7 fall back to the intro page, built with index 0.
            default: {
                FragmentTutorialHomescreenIntroPage p = FragmentTutorialHomescreenIntroPage.newInstance(0);
                p.setListener(new FragmentTutorialHomescreenIntroPage.TutorialHomescreenIntroPageClickListener() {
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
        // Equals the number of explicit cases, 0 to 6. Raising it without adding a case would show
        // the intro page at the extra positions.
        return 7;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop every page and call getItem again on
        // notifyDataSetChanged.
        return POSITION_NONE;
    }
}
