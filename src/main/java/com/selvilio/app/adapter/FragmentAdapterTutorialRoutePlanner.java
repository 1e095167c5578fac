/*
 * Builds the page for each of six positions on demand and hooks its click listener so that clicks
 * reach the single Action set with setOnActionClicked. Every page class is given its position and
 * a listener that forwards the value the page reports through the private clicked method. That
 * method drops the value while no Action is set. Pages 1 to 3 and the intro take a
 * PageClickListener through setListener; pages 4 and 5 take a ClickListener through
 * setClickListener.
 */
package com.selvilio.app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.selvilio.app.fragment.tutorial.FragmentTutorialRoutePlannerIntroPage;
import com.selvilio.app.fragment.tutorial.FragmentTutorialRoutePlannerPage1;
import com.selvilio.app.fragment.tutorial.FragmentTutorialRoutePlannerPage2;
import com.selvilio.app.fragment.tutorial.FragmentTutorialRoutePlannerPage3;
import com.selvilio.app.fragment.tutorial.FragmentTutorialRoutePlannerPage4;
import com.selvilio.app.fragment.tutorial.FragmentTutorialRoutePlannerPage5;

/**
 * Fixed six-page route planner tutorial (intro and pages 1 to 5; the dialog ends the tutorial on
 * position 5). Each page gets its position and passes its clicks to the one registered Action.
 */
public class FragmentAdapterTutorialRoutePlanner extends FragmentStatePagerAdapter {
    /**
     * Read at click time, so an Action set after the pages exist still gets their clicks.
     */
    private Action callback;

    public FragmentAdapterTutorialRoutePlanner(FragmentManager fm) {
        super(fm);
    }

    public interface Action {
        void clicked(int val);
    }

    public void setOnActionClicked(Action a) {
        callback = a;
    }

    private void clicked(int position) {
        // Passes the page's reported value on unchanged.
        if (callback != null) callback.clicked(position);
    }

    @Override
    public Fragment getItem(int position) {
        // Each case builds its own page class. The switch must cover every position below
        // getCount, and the default serves position 0 with the intro page.
        switch (position) {
            case 1: {
                FragmentTutorialRoutePlannerPage1 p = FragmentTutorialRoutePlannerPage1.newInstance(position);
                p.setListener(new FragmentTutorialRoutePlannerPage1.PageClickListener() {
                    @Override
                    public void clicked(int pos) {
                        // The qualified this reaches the adapter's clicked, which the anonymous
                        // listener's own clicked method would otherwise shadow.
                        FragmentAdapterTutorialRoutePlanner.this.clicked(pos);
                    }
                });
                return p;
            }
            case 2: {
                FragmentTutorialRoutePlannerPage2 p = FragmentTutorialRoutePlannerPage2.newInstance(position);
                p.setListener(new FragmentTutorialRoutePlannerPage2.PageClickListener() {
                    @Override
                    public void clicked(int pos) {
                        FragmentAdapterTutorialRoutePlanner.this.clicked(pos);
                    }
                });
                return p;
            }
            case 3: {
                FragmentTutorialRoutePlannerPage3 p = FragmentTutorialRoutePlannerPage3.newInstance(position);
                p.setListener(new FragmentTutorialRoutePlannerPage3.PageClickListener() {
                    @Override
                    public void clicked(int pos) {
                        FragmentAdapterTutorialRoutePlanner.this.clicked(pos);
                    }
                });
                return p;
            }
            case 4: {
                FragmentTutorialRoutePlannerPage4 p = FragmentTutorialRoutePlannerPage4.newInstance(position);
                p.setClickListener(new FragmentTutorialRoutePlannerPage4.ClickListener() {
                    @Override
                    public void clicked(int pos) {
                        FragmentAdapterTutorialRoutePlanner.this.clicked(pos);
                    }
                });
                return p;
            }
            case 5: {
                FragmentTutorialRoutePlannerPage5 p = FragmentTutorialRoutePlannerPage5.newInstance(position);
                p.setClickListener(new FragmentTutorialRoutePlannerPage5.ClickListener() {
                    @Override
                    public void clicked(int pos) {
                        FragmentAdapterTutorialRoutePlanner.this.clicked(pos);
                    }
                });
                return p;
            }
            default: {
                // Any position without a case, in practice 0, gets the intro page, built with that
                // position.
                FragmentTutorialRoutePlannerIntroPage p = FragmentTutorialRoutePlannerIntroPage.newInstance(position);
                p.setListener(new FragmentTutorialRoutePlannerIntroPage.PageClickListener() {
                    @Override
                    public void clicked(int pos) {
                        FragmentAdapterTutorialRoutePlanner.this.clicked(pos);
                    }
                });
                return p;
            }
        }
    }

    @Override
    public int getCount() {
        // Matches the five cases plus the intro; raising it without a new case would show the
        // intro again.
        return 6;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page counts as removed on notifyDataSetChanged, so all are rebuilt with fresh
        // listeners.
        return POSITION_NONE;
    }
}
