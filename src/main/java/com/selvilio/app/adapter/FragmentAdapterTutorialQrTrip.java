/*
 * Builds each tutorial page on demand and wires its click listener to forward, through the private
 * clicked method, to the single Action set with setOnActionClicked. Clicks are dropped while no
 * Action is set. Position 1 gets the QR page with the type and qrImage; every other position gets
 * the share intro page built for position 0.
 */
package com.selvilio.app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.selvilio.app.fragment.tutorial.FragmentTutorialQrTripPage2;
import com.selvilio.app.fragment.tutorial.FragmentTutorialShareTripIntroPage;

/**
 * Two-page QR tutorial: the share intro page for the share type, then the page with the trip's QR
 * image (qrImage). Clicks on either page go to the one registered Action with the page position.
 */
public class FragmentAdapterTutorialQrTrip extends FragmentStatePagerAdapter {
    private Action callback;
    private String type;
    private String qrImage;

    public FragmentAdapterTutorialQrTrip(FragmentManager fm, String type, String qrImage) {
        super(fm);
        this.type = type;
        this.qrImage = qrImage;
    }

    public interface Action {
        void clicked(int val);
    }

    public void setOnActionClicked(Action a) {
        // Replaces any earlier callback. Pages already built keep forwarding, since they call
        // through this adapter.
        callback = a;
    }

    private void clicked(int position) {
        if (callback != null) callback.clicked(position);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 1) {
            FragmentTutorialQrTripPage2 p = FragmentTutorialQrTripPage2.newInstance(position, type, qrImage);
            p.setListener(new FragmentTutorialQrTripPage2.PageClickListener() {
                @Override
                public void clicked(int pos) {
                    FragmentAdapterTutorialQrTrip.this.clicked(pos);
                }
            });
            return p;
        }
        FragmentTutorialShareTripIntroPage p = FragmentTutorialShareTripIntroPage.newInstance(0, type);
        p.setClickListener(new FragmentTutorialShareTripIntroPage.ClickListener() {
            @Override
            public void clicked(int pos) {
                FragmentAdapterTutorialQrTrip.this.clicked(pos);
            }
        });
        return p;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page counts as removed on notifyDataSetChanged, so both are rebuilt with fresh
        // listeners.
        return POSITION_NONE;
    }
}
