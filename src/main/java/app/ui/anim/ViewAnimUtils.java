/*
 * Static helpers for fading, hiding and removing views, plus small theme-colour, drawable and
 * click utilities. Most fades use the ViewCompat property animator, with durations read from the
 * integer resources in IntegerResIds. The two delayed fades use the older view Animation system,
 * loaded from AnimResIds with a start offset. Most fade helpers first cancel any running property
 * animation on the view, so a pending end action that hides the view cannot fire after a newer
 * fade.
 */
package app.ui.anim;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.view.ViewCompat;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

/**
 * Animation utilities with basic features to start animating simple views.
 */
public class ViewAnimUtils {

    public static void fadeInView(final View view) {
        // Cancelling drops the end action of an unfinished fadeOutView, which would otherwise set
        // the view GONE after this fade-in. Setting alpha to 0 makes every fade start from
        // transparent.
        ViewCompat.animate(view).cancel();
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);

        // Setting an empty listener replaces any listener left on this view's animator by an
        // earlier animation.
        ViewCompat.animate(view)
                .alpha(1f)
                .withLayer()
                .setDuration(view.getContext().getResources().getInteger(IntegerResIds.showDuration))
                .setListener(new ViewPropertyAnimatorListenerAdapter())
                .start();
    }

    /**
     * Uses a view Animation with a start offset: a delay of 300 starts the fade 300 ms later. The
     * view becomes VISIBLE immediately, and its alpha property is left as it is.
     */
    public static void fadeInWithDelay(final View view, final long delay) {
        ViewCompat.animate(view).cancel();
        view.setVisibility(View.VISIBLE);

        Animation animation = AnimationUtils.loadAnimation(view.getContext(),
                AnimResIds.fadeInAnim);
        animation.setStartOffset(delay);
        view.startAnimation(animation);
    }

    /**
     * Starts from full opacity and ends GONE through the end action, which runs only if the fade
     * finishes without being cancelled.
     */
    public static void fadeOutView(final View view) {
        ViewCompat.animate(view).cancel();
        view.setAlpha(1f);
        view.setVisibility(View.VISIBLE);

        ViewCompat.animate(view)
                .alpha(0f)
                .withLayer()
                .setDuration(view.getContext().getResources().getInteger(IntegerResIds.hideDuration))
                .setListener(new ViewPropertyAnimatorListenerAdapter())
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        view.setVisibility(View.GONE);
                    }
                })
                .start();
    }

    /**
     * The view is set to GONE only in onAnimationEnd, after the delay plus the fade.
     */
    public static void fadeOutWithDelay(final View view, final long delay) {
        ViewCompat.animate(view).cancel();
        view.setVisibility(View.VISIBLE);

        Animation animation = AnimationUtils.loadAnimation(view.getContext(),
                AnimResIds.fadeOutAnim);
        animation.setStartOffset(delay);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }

    /**
     *
     * @param view     view to animate
     * @param animated animate this change or not
     */
    public static void fadeOutAnimated(final View view, boolean animated) {
        // With animated false the duration is 0 and alpha jumps straight to 0. Visibility is not
        // changed, so the view stays VISIBLE and keeps its place in layout.
        ViewCompat.animate(view)
                .alpha(0f)
                .withLayer()
                .setDuration(animated ? view.getContext().getResources().getInteger(IntegerResIds.fadeDuration) : 0)
                .setListener(new ViewPropertyAnimatorListenerAdapter())
                .start();
    }

    public static int getAccentColor(Context context) {
        TypedValue typedValue = new TypedValue();

        // Passing true for resolveRefs follows references, so data holds the final colour when the
        // attribute resolves to a colour value.
        context.getTheme().resolveAttribute(android.R.attr.colorAccent, typedValue, true);
        return typedValue.data;
    }

    public static int getPrimaryColor(Context context) {
        TypedValue typedValue = new TypedValue();

        context.getTheme().resolveAttribute(android.R.attr.colorPrimary, typedValue, true);
        return typedValue.data;
    }

    /**
     * For a BitmapDrawable that has a bitmap, returns that bitmap instance itself, not a copy. A
     * null drawable gives null.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;

        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }

        // A missing intrinsic size, such as -1 from a ColorDrawable, gives a 1x1 bitmap; a 48x40
        // drawable gives a 48x40 bitmap.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // Changes the drawable's own bounds to fill the bitmap, and they stay changed after this
        // call.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static Drawable rotatedDrawable(final Drawable drawable, final float degrees) {
        // Zero degrees returns the same instance, unwrapped.
        if (degrees == 0)
            return drawable;

        return new LayerDrawable(new Drawable[]{drawable}) {
            @Override
            public void draw(Canvas canvas) {
                canvas.save();
                // Rotates around the drawable's intrinsic centre, for example (12, 12) for a 24x24
                // icon. Save and restore keep the rotation from affecting later drawing on the
                // same canvas.
                canvas.rotate(degrees, drawable.getIntrinsicWidth() / 2f, drawable.getIntrinsicHeight() / 2f);
                super.draw(canvas);
                canvas.restore();
            }
        };

    }

    /**
     * Simulate a click (with press effect etc.)
     * Will perform {@link View#performClick()}
     *
     * @param view the view
     */
    public static void simulatePressClick(final View view) {
        // Shows the pressed state for one tap timeout, then clears it and calls performClick
        // through postDelayed on the view's thread.
        view.setPressed(true);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setPressed(false);
                view.performClick();
            }
        }, ViewConfiguration.getTapTimeout());
    }

    /**
     * @param view     target {@code View} to animate
     * @param alpha    alpha level
     * @param animated use animation or not
     */
    public static void animateAlpha(final View view, float alpha, boolean animated) {
        // No cancel and no visibility change: only alpha moves, over fadeDuration or at once when
        // animated is false.
        ViewCompat.animate(view)
                .alpha(alpha)
                .withLayer()
                .setDuration(animated ? view.getContext().getResources().getInteger(IntegerResIds.fadeDuration) : 0)
                .setListener(new ViewPropertyAnimatorListenerAdapter())
                .start();
    }

    /**
     * @param view   the view which will be animated and removed
     * @param remove remove the target view or just set {@link View#GONE}
     */
    public static void fadeOutAndRemove(final View view, final boolean remove) {
        // Cancels first so an earlier fade's end action cannot run; removal happens only when this
        // fade completes.
        ViewCompat.animate(view).cancel();
        ViewCompat.animate(view)
                .alpha(0f)
                .withLayer()
                .setDuration(view.getContext().getResources().getInteger(IntegerResIds.hideDuration))
                .setListener(new ViewPropertyAnimatorListenerAdapter())
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (remove) {
                            // The parent may be null if the view is already detached; the cast
                            // assumes the parent is a ViewGroup.
                            ViewGroup parent = (ViewGroup) view.getParent();
                            if (parent != null) {
                                parent.removeView(view);
                            }
                        } else {
                            view.setVisibility(View.GONE);
                        }
                    }
                })
                .start();
    }

}
