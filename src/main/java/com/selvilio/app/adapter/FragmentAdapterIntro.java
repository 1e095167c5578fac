/*
 * Feeds a ViewPager2 a fixed count of FragmentIntro pages, each built from its position alone.
 */
package com.selvilio.app.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.fragment.intro.FragmentIntro;

/**
 * The intro slides of PageIntro: eleven FragmentIntro pages, positions 0 to 10 (the auto-slide
 * stops after 10).
 */
public class FragmentAdapterIntro extends FragmentStateAdapter {
    /**
     * ViewPager2 asks createFragment only for positions below this count.
     */
    private static final int PAGE_COUNT = 11;

    /**
     * The FragmentManager and Lifecycle go to FragmentStateAdapter, which uses them to add and
     * remove page fragments.
     */
    public FragmentAdapterIntro(@NonNull FragmentManager fm, TravellerBuddy app, @NonNull Lifecycle lifecycle) {
        super(fm, lifecycle);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return FragmentIntro.newInstance(position);
    }

    @Override
    public int getItemCount() {
        return PAGE_COUNT;
    }
}
