/*
 * Feeds a ViewPager one PhotoPage fragment per URL in the given list, built on demand from its
 * index. The URL reaches the page only through its arguments bundle, which survives the framework
 * recreating the fragment. The page loads it with Picasso once its view exists.
 */
package com.selvilio.app.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.squareup.picasso.Picasso;
import com.selvilio.app.R;

import java.util.List;

/**
 * The card detail's photo slider: one page per image URL (front and back of a card).
 */
public class AdapterProfilePhoto extends FragmentStatePagerAdapter {
    private List<String> images;

    public AdapterProfilePhoto(FragmentManager fm, List<String> images) {
        super(fm);
        this.images = images;
    }

    @Override
    public Fragment getItem(int position) {
        return PhotoPage.newInstance(images.get(position));
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager drop and rebuild every page on
        // notifyDataSetChanged, so a changed list is shown anew.
        return POSITION_NONE;
    }

    /**
     * One page: the image at the URL in its arguments.
     */
    public static class PhotoPage extends Fragment {

        /**
         * Kept empty and public so the framework can recreate the page; newInstance attaches the
         * URL.
         */
        public PhotoPage() {
        }

        static PhotoPage newInstance(String url) {
            PhotoPage page = new PhotoPage();
            Bundle args = new Bundle();
            args.putString("url", url);
            page.setArguments(args);
            return page;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.row_profile_photo_pager, container, false);
            ImageView image = rootView.findViewById(R.id.rowProfilePhoto_image);
            String url = getArguments() == null ? null : getArguments().getString("url");
            // A null or empty URL skips the load. Otherwise fit sizes the photo to the view and
            // centerInside keeps all of it visible.
            if (url != null && !url.isEmpty()) {
                Picasso.get().load(url).placeholder(R.drawable.bg_app_white).fit().centerInside().into(image);
            }
            return rootView;
        }
    }
}
