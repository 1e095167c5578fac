/*
 * Builds the page for each of five positions on demand, giving every page class its position and
 * the share type. It hooks a listener that forwards the page's reported value, through the private
 * clicked method, to the single Action set with setOnActionClicked. Clicks are dropped while no
 * Action is set. Pages 3 and 4 take a PageClickListener and the others a ClickListener, all
 * through setClickListener.
 */
package com.selvilio.app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.selvilio.app.fragment.tutorial.FragmentTutorialShareTripIntroPage;
import com.selvilio.app.fragment.tutorial.FragmentTutorialShareTripPage1;
import com.selvilio.app.fragment.tutorial.FragmentTutorialShareTripPage2;
import com.selvilio.app.fragment.tutorial.FragmentTutorialShareTripPage3;
import com.selvilio.app.fragment.tutorial.FragmentTutorialShareTripPage4;

/**
 * Fixed five-page share tutorial (intro and pages 1 to 4). Each page gets its position and the
 * share type ("type_trip_item" or a trip) and passes its clicks to the one registered Action.
 */
public class FragmentAdapterTutorialShareTrip extends FragmentStatePagerAdapter {
    private Action callback;
    /**
     * Passed unchanged to every page's newInstance.
     */
    private String type;

    public FragmentAdapterTutorialShareTrip(FragmentManager fm, String type) {
        super(fm);
        this.type = type;
    }

    public interface Action {
        void clicked(int val);
    }

    /**
     * Replaces any earlier Action. Built pages reach it at click time, as they call through this
     * adapter.
     */
    public void setOnActionClicked(Action a) {
        callback = a;
    }

    private void clicked(int position) {
        if (callback != null) callback.clicked(position);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1: {
                FragmentTutorialShareTripPage1 p = FragmentTutorialShareTripPage1.newInstance(position, type);
                p.setClickListener(new FragmentTutorialShareTripPage1.ClickListener() {
                    @Override
                    public void clicked(int pos) {
                        // The qualified this reaches the adapter's clicked, which the anonymous
                        // listener's own clicked method would otherwise shadow.
                        FragmentAdapterTutorialShareTrip.this.clicked(pos);
                    }
                });
                return p;
            }
            case 2: {
                FragmentTutorialShareTripPage2 p = FragmentTutorialShareTripPage2.newInstance(position, type);
                p.setClickListener(new FragmentTutorialShareTripPage2.ClickListener() {
                    @Override
                    public void clicked(int pos) {
                        FragmentAdapterTutorialShareTrip.this.clicked(pos);
                    }
                });
                return p;
            }
            case 3: {
                FragmentTutorialShareTripPage3 p = FragmentTutorialShareTripPage3.newInstance(position, type);
                p.setClickListener(new FragmentTutorialShareTripPage3.PageClickListener() {
                    @Override
                    public void clicked(int pos) {
                        FragmentAdapterTutorialShareTrip.this.clicked(pos);
                    }
                });
                return p;
            }
            case 4: {
                FragmentTutorialShareTripPage4 p = FragmentTutorialShareTripPage4.newInstance(position, type);
                p.setClickListener(new FragmentTutorialShareTripPage4.PageClickListener() {
                    @Override
                    public void clicked(int pos) {
                        FragmentAdapterTutorialShareTrip.this.clicked(pos);
                    }
                });
                return p;
            }
            // Any position without a case, in practice 0, gets the intro page, built with that
            // position and the type.
            default: {
                FragmentTutorialShareTripIntroPage p = FragmentTutorialShareTripIntroPage.newInstance(position, type);
                p.setClickListener(new FragmentTutorialShareTripIntroPage.ClickListener() {
                    @Override
                    public void clicked(int pos) {
                        FragmentAdapterTutorialShareTrip.this.clicked(pos);
                    }
                });
                return p;
            }
        }
    }

    @Override
    public int getCount() {
        // Matches the four cases plus the intro; positions past 4 would only repeat the intro.
        return 5;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page counts as removed on notifyDataSetChanged, so all are rebuilt with fresh
        // listeners.
        return POSITION_NONE;
    }
}
