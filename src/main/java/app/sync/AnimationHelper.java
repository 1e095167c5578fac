package app.sync;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.selvilio.app.R;

/**
 * Static loaders for shared view animations. Each call inflates a new Animation, so starting or
 * cancelling it on one view does not affect another.
 */
public class AnimationHelper {

    /**
     * Load a fade in animation from res/anim/anim_fadein.xml file.
     *
     * @param context Context context to get anim from.
     * @return Animation object.
     */
    public static Animation loadFadeInAnimation(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.anim_fadein);
    }

    /**
     * Load an infinite fade animation from res/anim/anim_infinite_fade_1_5s.xml file.
     *
     * @param context Context context to get anim from.
     * @return Animation object.
     */
    public static Animation loadInfiniteFadeAnimation(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.anim_infinite_fade_1_5s);
    }
}
