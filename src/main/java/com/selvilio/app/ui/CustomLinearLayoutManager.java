/*
 * A LinearLayoutManager whose smooth scrolls and layout passes are adjusted as follows.
 * smoothScrollToPosition builds a LinearSmoothScroller from the context stored by the constructor.
 * That scroller gets its direction from this manager and moves at a speed tied to screen density.
 * Predictive item animations are turned off. An IndexOutOfBoundsException during child layout is
 * logged instead of propagating.
 */
package com.selvilio.app.ui;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * {@link androidx.recyclerview.widget.LinearLayoutManager} that smooth scrolls at a fixed speed
 * and ignores IndexOutOfBoundsException thrown while laying out its children.
 */

public class CustomLinearLayoutManager extends LinearLayoutManager {
    /**
     * Set by both constructors; smoothScrollToPosition hands this field to the
     * scroller.
     */
    private Context appContext;
    public CustomLinearLayoutManager(Context context) {
        super(context);
        appContext = context;
    }

    public CustomLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        appContext = context;
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // Returning false means the RecyclerView does not run the pre-layout pass it would use for
        // predictive item animations.
        return false;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(appContext) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
               // The scroller asks the manager which way targetPosition lies, so it can start
               // moving before the target view has been laid out.
               return CustomLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The result is milliseconds per pixel, which works out to 50 ms per inch of
                // travel. At 400 dpi that is 0.125 ms per pixel, so a scroll of 800 pixels takes
                // 100 ms.
                return 50f / displayMetrics.densityDpi;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    // Ignore IndexOutOfBoundsException thrown while laying out the children.
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The layout pass ends here without rethrowing, so this exception does not reach the
            // caller.
            Log.e("TAG", "meet a IOOBE in RecyclerView");
        }
    }

}
