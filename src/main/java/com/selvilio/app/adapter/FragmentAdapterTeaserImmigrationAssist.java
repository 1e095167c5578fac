/*
 * Gives a ViewPager two TeaserPage slides, choosing each slide's image and text resource by
 * position and passing the ids through the fragment's arguments. The page reads the ids back when
 * its view is created. Its TeaserPage is a separate nested class from the expense teaser's, though
 * both inflate frg_teaser_page.
 */
package com.selvilio.app.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.selvilio.app.R;

/**
 * The slides of the immigration teaser screen: 2 pages (one per page indicator), each an image with
 * its text.
 */
public class FragmentAdapterTeaserImmigrationAssist extends FragmentStatePagerAdapter {

    public FragmentAdapterTeaserImmigrationAssist(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return TeaserPage.newInstance(R.drawable.img_teaser_immigration_1, R.string.teaser_immigration_1);
            case 1:
                return TeaserPage.newInstance(R.drawable.img_teaser_immigration_2, R.string.teaser_immigration_2);
            // Any position other than 0 and 1 falls back to the first slide; getCount keeps the
            // pager to those two.
            default:
                return TeaserPage.newInstance(R.drawable.img_teaser_immigration_1, R.string.teaser_immigration_1);
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

    /**
     * One slide: the image and text whose resource ids are in its arguments.
     */
    public static class TeaserPage extends Fragment {

        /**
         * Kept empty and public so the framework can recreate the slide from its arguments.
         */
        public TeaserPage() {
        }

        static TeaserPage newInstance(int imageRes, int textRes) {
            TeaserPage page = new TeaserPage();
            Bundle args = new Bundle();
            args.putInt("image", imageRes);
            args.putInt("text", textRes);
            page.setArguments(args);
            return page;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.frg_teaser_page, container, false);
            ImageView image = rootView.findViewById(R.id.frgTeaser_image);
            TextView text = rootView.findViewById(R.id.frgTeaser_text);
            // Without arguments the views keep what the layout sets. setText with an int resolves
            // a string resource id.
            if (getArguments() != null) {
                image.setImageResource(getArguments().getInt("image"));
                text.setText(getArguments().getInt("text"));
            }
            return rootView;
        }
    }
}
