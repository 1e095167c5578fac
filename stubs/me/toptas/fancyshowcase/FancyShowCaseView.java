/*
 * Stand-in for the FancyShowCaseView library's class me.toptas.fancyshowcase.FancyShowCaseView,
 * written from this app's calls, because no registry serves FancyShowCaseView. It lays a coloured
 * overlay over the activity with a clear window around the focused view and the custom view on
 * top; it has no animations.
 */
package me.toptas.fancyshowcase;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import me.toptas.fancyshowcase.listener.DismissListener;
import me.toptas.fancyshowcase.listener.OnViewInflateListener;

/**
 * A full-screen overlay that points at one view of an activity and shows a custom view.
 */
public class FancyShowCaseView extends FrameLayout {

    private final Activity activity;
    private View focusView;
    private int customViewRes;
    private OnViewInflateListener viewInflateListener;
    private boolean closeOnTouch = true;
    private int roundRectRadius;
    private DismissListener dismissListener;
    private boolean inflated;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF focusRect = new RectF();
    private final int[] location = new int[2];

    /** Run after the dismiss listener when the showcase is hidden; set by FancyShowCaseQueue. */
    Runnable onHidden;

    private FancyShowCaseView(Activity activity) {
        super(activity);
        this.activity = activity;
        paint.setColor(0xBB000000);
        path.setFillType(Path.FillType.EVEN_ODD);
        setWillNotDraw(false);
    }

    /**
     * Adds the overlay to the activity's window, inflating the custom view the first time.
     */
    public void show() {
        if (getParent() != null) {
            return;
        }
        if (!inflated && customViewRes != 0) {
            inflated = true;
            View view = LayoutInflater.from(activity).inflate(customViewRes, this, false);
            addView(view);
            if (viewInflateListener != null) {
                viewInflateListener.onViewInflated(view);
            }
        }
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Removes the overlay and tells the dismiss listener.
     */
    public void hide() {
        if (getParent() == null) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        if (dismissListener != null) {
            dismissListener.onDismiss(null);
        }
        if (onHidden != null) {
            Runnable next = onHidden;
            onHidden = null;
            next.run();
        }
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        path.reset();
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (focusView != null && focusView.isShown()) {
            getLocationInWindow(location);
            float left = -location[0];
            float top = -location[1];
            focusView.getLocationInWindow(location);
            left += location[0];
            top += location[1];
            focusRect.set(left, top, left + focusView.getWidth(), top + focusView.getHeight());
            path.addRoundRect(focusRect, roundRectRadius, roundRectRadius, Path.Direction.CW);
        }
        canvas.drawPath(path, paint);
        super.dispatchDraw(canvas);
    }

    /**
     * Touches on the overlay itself do not reach the activity below; they hide the showcase when
     * it closes on touch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (closeOnTouch && event.getAction() == MotionEvent.ACTION_UP) {
            hide();
        }
        return true;
    }

    /**
     * Builds a FancyShowCaseView for an activity.
     */
    public static class Builder {

        private final FancyShowCaseView view;

        public Builder(Activity activity) {
            view = new FancyShowCaseView(activity);
        }

        /** The view the clear window is cut around. */
        public Builder focusOn(View focusView) {
            view.focusView = focusView;
            return this;
        }

        /** The layout shown over the overlay, and the listener told once it is inflated. */
        public Builder customView(int layoutResource, OnViewInflateListener listener) {
            view.customViewRes = layoutResource;
            view.viewInflateListener = listener;
            return this;
        }

        public Builder fitSystemWindows(boolean fitSystemWindows) {
            view.setFitsSystemWindows(fitSystemWindows);
            return this;
        }

        /** Whether a touch on the overlay hides it (it does unless set otherwise). */
        public Builder closeOnTouch(boolean closeOnTouch) {
            view.closeOnTouch = closeOnTouch;
            return this;
        }

        /** The shape of the clear window; this stand-in cuts rounded rectangles only. */
        public Builder focusShape(FocusShape focusShape) {
            return this;
        }

        /** The corner radius of the clear window, in pixels. */
        public Builder roundRectRadius(int roundRectRadius) {
            view.roundRectRadius = roundRectRadius;
            return this;
        }

        /** The colour of the overlay. */
        public Builder backgroundColor(int backgroundColor) {
            view.paint.setColor(backgroundColor);
            return this;
        }

        /** Turns off the focus animation; this stand-in has none. */
        public Builder disableFocusAnimation() {
            return this;
        }

        public Builder dismissListener(DismissListener dismissListener) {
            view.dismissListener = dismissListener;
            return this;
        }

        public FancyShowCaseView build() {
            return view;
        }
    }
}
