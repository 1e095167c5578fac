/*
 * Supplies the four pages of the email preference tutorial to a view pager: intro, then pages one
 * to three. Each getItem call builds a fresh page fragment and attaches a listener that forwards
 * the page's reported step to one Action callback, so the host sets that callback with
 * setOnActionClicked before any page can be clicked.
 */
package com.selvilio.app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.selvilio.app.fragment.tutorial.FragmentTutorialEmailPrefIntroPage;
import com.selvilio.app.fragment.tutorial.FragmentTutorialEmailPrefPage1;
import com.selvilio.app.fragment.tutorial.FragmentTutorialEmailPrefPage2;
import com.selvilio.app.fragment.tutorial.FragmentTutorialEmailPrefPage3;

public class FragmentAdapterTutorialEmailPref extends FragmentStatePagerAdapter {
    /**
     * Read when a click happens, not when the page is built, so a later setOnActionClicked also
     * redirects clicks from pages already created.
     */
    private Action callback;

    public FragmentAdapterTutorialEmailPref(FragmentManager fm) {
        super(fm);
    }

    public interface Action {
        /**
         * f_step is whatever step value the clicked page passes on; the adapter forwards it
         * unchanged.
         */
        void clicked(int f_step);
    }

    public void setOnActionClicked(Action a) {
        callback = a;
    }

    @Override
    public Fragment getItem(int position) {
        // The position selects the page class and is also passed to that page as its index.
        switch (position) {
            case 0: {
                FragmentTutorialEmailPrefIntroPage p = FragmentTutorialEmailPrefIntroPage.newInstance(position);
                p.setListener(new FragmentTutorialEmailPrefIntroPage.TutorialEmailPrefIntroPageClickListener() {
                    @Override
                    public void clicked(int f_step) {
                        callback.clicked(f_step);
                    }
                });
                return p;
            }
            case 1: {
                FragmentTutorialEmailPrefPage1 p = FragmentTutorialEmailPrefPage1.newInstance(position);
                p.setListener(new FragmentTutorialEmailPrefPage1.TutorialEmailPrefPage1ClickListener() {
                    @Override
                    public void clicked(int f_step) {
                        callback.clicked(f_step);
                    }
                });
                return p;
            }
            case 2: {
                FragmentTutorialEmailPrefPage2 p = FragmentTutorialEmailPrefPage2.newInstance(position);
                p.setListener(new FragmentTutorialEmailPrefPage2.TutorialEmailPrefPage2ClickListener() {
                    @Override
                    public void clicked(int f_step) {
                        callback.clicked(f_step);
                    }
                });
                return p;
            }
            case 3: {
                FragmentTutorialEmailPrefPage3 p = FragmentTutorialEmailPrefPage3.newInstance(position);
                p.setListener(new FragmentTutorialEmailPrefPage3.TutorialEmailPrefPage3ClickListener() {
                    @Override
                    public void clicked(int f_step) {
                        callback.clicked(f_step);
                    }
                });
                return p;
            }
            // Positions at or past 4 fall back to the intro page, built with index 0.
            default: {
                FragmentTutorialEmailPrefIntroPage p = FragmentTutorialEmailPrefIntroPage.newInstance(0);
                p.setListener(new FragmentTutorialEmailPrefIntroPage.TutorialEmailPrefIntroPageClickListener() {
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
        // Must match the number of explicit cases. Raising it alone would show the intro page at
        // the new positions.
        return 4;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager discard and rebuild all pages on notifyDataSetChanged, and
        // each rebuilt page gets a new forwarding listener.
        return POSITION_NONE;
    }
}
