/*
 * Serves the five pages of the emergency tutorial to a view pager, in a fixed order: intro, then
 * pages one to four. getItem builds each page fragment on demand and wires its click listener to
 * forward the reported step to the single Action callback stored by setOnActionClicked. The host
 * must set that callback before the user can click, because every listener calls it directly.
 */
package com.selvilio.app.adapter;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.selvilio.app.fragment.tutorial.FragmentTutorialEmergencyIntroPage;
import com.selvilio.app.fragment.tutorial.FragmentTutorialEmergencyPage1;
import com.selvilio.app.fragment.tutorial.FragmentTutorialEmergencyPage2;
import com.selvilio.app.fragment.tutorial.FragmentTutorialEmergencyPage3;
import com.selvilio.app.fragment.tutorial.FragmentTutorialEmergencyPage4;

public class FragmentAdapterTutorialEmergency extends FragmentStatePagerAdapter {
    /**
     * Looked up when a click fires, so replacing it also affects pages built earlier.
     */
    private Action callback;

    public FragmentAdapterTutorialEmergency(FragmentManager fm) {
        super(fm);
    }

    public interface Action {
        /**
         * val receives the f_step value from the clicked page unchanged.
         */
        void clicked(int val);
    }

    public void setOnActionClicked(Action a) {
        callback = a;
    }

    @Override
    public Fragment getItem(int position) {
        // Logs every page creation. The pager calls getItem when it needs a new fragment for a
        // position, so these lines trace page rebuilds.
        Log.e("getItem: ",String.valueOf(position));
        switch (position) {
            case 0: {
                FragmentTutorialEmergencyIntroPage p = FragmentTutorialEmergencyIntroPage.newInstance(position);
                p.setListener(new FragmentTutorialEmergencyIntroPage.TutorialEmergencyIntroPageClickListener() {
                    @Override
                    public void clicked(int f_step) {
                        callback.clicked(f_step);
                    }
                });
                return p;
            }
            case 1: {
                FragmentTutorialEmergencyPage1 p = FragmentTutorialEmergencyPage1.newInstance(position);
                p.setListener(new FragmentTutorialEmergencyPage1.TutorialEmergencyPage1ClickListener() {
                    @Override
                    public void clicked(int f_step) {
                        callback.clicked(f_step);
                    }
                });
                return p;
            }
            case 2: {
                FragmentTutorialEmergencyPage2 p = FragmentTutorialEmergencyPage2.newInstance(position);
                p.setListener(new FragmentTutorialEmergencyPage2.TutorialEmergencyPage2ClickListener() {
                    @Override
                    public void clicked(int f_step) {
                        callback.clicked(f_step);
                    }
                });
                return p;
            }
            case 3: {
                FragmentTutorialEmergencyPage3 p = FragmentTutorialEmergencyPage3.newInstance(position);
                p.setListener(new FragmentTutorialEmergencyPage3.TutorialEmergencyPage3ClickListener() {
                    @Override
                    public void clicked(int f_step) {
                        callback.clicked(f_step);
                    }
                });
                return p;
            }
            case 4: {
                FragmentTutorialEmergencyPage4 p = FragmentTutorialEmergencyPage4.newInstance(position);
                p.setListener(new FragmentTutorialEmergencyPage4.TutorialEmergencyPage4ClickListener() {
                    @Override
                    public void clicked(int f_step) {
                        callback.clicked(f_step);
                    }
                });
                return p;
            }
            // Any position past 4 yields the intro page, built with index 0.
            default: {
                FragmentTutorialEmergencyIntroPage p = FragmentTutorialEmergencyIntroPage.newInstance(0);
                p.setListener(new FragmentTutorialEmergencyIntroPage.TutorialEmergencyIntroPageClickListener() {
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
        // Matches the five explicit cases, 0 to 4. A larger count without new cases would repeat
        // the intro page.
        return 5;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every page be destroyed and rebuilt through getItem on
        // notifyDataSetChanged.
        return POSITION_NONE;
    }
}
