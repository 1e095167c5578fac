package gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that turns flings into swipe up, down or sideways and a single tap into onTap.
 * A fling counts when it travels at least 100 pixels at 100 pixels per second or faster; its main
 * direction decides which callback runs. Subclasses override the callbacks they need; the
 * defaults do nothing.
 */
public class SwipeGestureListener implements View.OnTouchListener {

    private static final int SWIPE_DISTANCE_THRESHOLD = 100;
    private static final int SWIPE_VELOCITY_THRESHOLD = 100;

    private final GestureDetector gestureDetector;

    public SwipeGestureListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // The rest of the gesture is only delivered when the down event is taken.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || e2 == null) {
                    return false;
                }
                float diffX = e2.getX() - e1.getX();
                float diffY = e2.getY() - e1.getY();
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > SWIPE_DISTANCE_THRESHOLD
                            && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        onSwipeHorizontal();
                        return true;
                    }
                } else if (Math.abs(diffY) > SWIPE_DISTANCE_THRESHOLD
                        && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    // Screen y grows downwards, so a positive difference is a swipe down.
                    if (diffY > 0) {
                        onSwipeDown();
                    } else {
                        onSwipeUp();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public void onSwipeUp() {
    }

    public void onSwipeDown() {
    }

    /** A swipe left or right. By default it hands on to onSwipeSide. */
    public void onSwipeHorizontal() {
        onSwipeSide();
    }

    /** A swipe left or right, for subclasses that override this name instead. */
    public void onSwipeSide() {
    }

    public void onTap() {
    }

    /** The end of a swipe on the view; subclasses that page on it override this. */
    public void onSwipeEnd() {
    }
}
