/*
 * Builds one ViewPager page per banner from a layout that holds an image view, a gif view and a
 * video view, and shows only the view that matches the banner's type. Images load with Picasso and
 * gifs with Glide. A video gets the shared ExoPlayer only when its page becomes primary, in
 * setPrimaryItem, and releases it in destroyItem. The listener fires once, after the first page to
 * finish, whichever page that is. A page finishes when its load succeeds or fails, and video and
 * unknown types finish at once.
 */
package com.selvilio.app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.PlayerView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.selvilio.app.R;
import com.selvilio.app.networks.gson.ad.GAdBanner;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

/**
 * One page per ad banner of DialogInAppAdsBlur: an image ("image"), an animated gif
 * ("animation") or a video ("video", played by the dialog's one shared player). The listener is
 * told once, when the first page's media has loaded (a failed image load counts, so the dialog
 * still shows its text and buttons).
 */
public class AdMediaPagerAdapter extends PagerAdapter {

    /**
     * Told when the first media has loaded.
     */
    public interface MediaLoadListener {
        void onFinishLoad();
    }

    private final Context context;
    private final ArrayList<GAdBanner> banners;
    private final ExoPlayer player;
    private final MediaLoadListener listener;
    /**
     * Set by the first reportLoaded call, so loads that finish later on other pages do not notify
     * the listener again.
     */
    private boolean loadReported = false;
    /**
     * Starts at -1 so the first setPrimaryItem, for example at position 0, counts as a change.
     * ViewPager repeats the call for the same page, and without this check the player would be
     * re-prepared each time.
     */
    private int primaryPosition = -1;

    public AdMediaPagerAdapter(Context context, ArrayList<GAdBanner> banners, ExoPlayer player, MediaLoadListener listener) {
        this.context = context;
        this.banners = banners;
        this.player = player;
        this.listener = listener;
    }

    private void reportLoaded() {
        if (loadReported) return;
        loadReported = true;
        if (listener != null) listener.onFinishLoad();
    }

    @Override
    public int getCount() {
        // One page per banner; the list must not be null.
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page view itself is the key returned by instantiateItem, so identity comparison is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.row_ad_media_pager, container, false);
        ImageView image = page.findViewById(R.id.rowAdMedia_image);
        final GifImageView gif = page.findViewById(R.id.rowAdMedia_gif);
        PlayerView video = page.findViewById(R.id.rowAdMedia_video);
        GAdBanner banner = banners.get(position);
        // A null type becomes "" so the equals checks below cannot throw; it falls through to the
        // final branch.
        String type = banner.getType() == null ? "" : banner.getType();

        // The checks are case-sensitive: a type of "VIDEO" hides all three views and only reports
        // the page as loaded.
        image.setVisibility(type.equals("image") ? View.VISIBLE : View.GONE);
        gif.setVisibility(type.equals("animation") ? View.VISIBLE : View.GONE);
        video.setVisibility(type.equals("video") ? View.VISIBLE : View.GONE);

        if (type.equals("image")) {
            // Both outcomes report the load, so a broken image URL does not hold back the
            // listener.
            Picasso.get().load(banner.getUrl()).placeholder(R.drawable.bg_app_white).into(image, new Callback() {
                @Override
                public void onSuccess() {
                    reportLoaded();
                }

                @Override
                public void onError(Exception e) {
                    reportLoaded();
                }
            });
        } else if (type.equals("animation")) {
            // The gif loads into a CustomTarget not bound to the view, so the drawable is set and
            // started by hand once it is ready.
            Glide.with(context).asGif().load(Uri.parse(banner.getUrl())).into(new CustomTarget<GifDrawable>() {
                @Override
                public void onResourceReady(@NonNull GifDrawable resource, Transition<? super GifDrawable> transition) {
                    gif.setImageDrawable(resource);
                    resource.start();
                    reportLoaded();
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    reportLoaded();
                }
            });
        } else if (type.equals("video")) {
            // Video pages share the player, which takes the media of the page shown
            // (setPrimaryItem), not of a neighbour built in advance; the dialog starts and stops
            // it as pages are selected.
            video.hideController();
            // Reported at once, before any video data has loaded, because the player is attached
            // only when the page becomes primary.
            reportLoaded();
        } else {
            reportLoaded();
        }

        // The page must be added to the container before it is returned, since the pager tells
        // pages apart by comparing views with this object.
        container.addView(page);
        return page;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // A repeated call for the same position returns here, so the player keeps its current item
        // and playback state.
        if (position == primaryPosition) return;
        primaryPosition = position;
        GAdBanner banner = banners.get(position);
        // Calling equals on the literal makes a null type simply not a video.
        if ("video".equals(banner.getType())) {
            PlayerView video = ((View) object).findViewById(R.id.rowAdMedia_video);
            // The shared player is moved to the PlayerView of the page now shown.
            video.setPlayer(player);
            // setMediaItem replaces whatever the player held for an earlier page; prepare buffers
            // it but does not start playback.
            player.setMediaItem(MediaItem.fromUri(Uri.parse(banner.getUrl())));
            player.prepare();
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View page = (View) object;
        PlayerView video = page.findViewById(R.id.rowAdMedia_video);
        // Detaching the player lets the removed page's view be released without it holding the
        // shared player; the null check covers pages whose layout lacks the video view.
        if (video != null) video.setPlayer(null);
        container.removeView(page);
    }
}
