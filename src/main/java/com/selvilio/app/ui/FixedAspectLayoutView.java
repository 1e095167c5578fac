/*
 * A FrameLayout that keeps its height-to-width ratio at aspectRatio, which it reads from the
 * FixedAspectLayoutView attributes. onMeasure shrinks whichever offered dimension is too large and
 * keeps both original measure modes.
 */
package com.selvilio.app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.selvilio.app.R;

public class FixedAspectLayoutView extends FrameLayout {
    private float aspectRatio = 1.0f;

    public FixedAspectLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.FixedAspectLayoutView);
        // Index 0 of the styleable; if it is absent, the default of 1.0 makes the view square.
        aspectRatio = attributes.getFloat(0,1.0f);
        attributes.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // A zero width forces zero height, which also avoids dividing by zero below.
        if (width == 0) {
            height = 0;
        } else if ((float) height / width < aspectRatio) {
            width = (int) (height / aspectRatio);
        } else {
            height = (int) (width * aspectRatio);
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec)),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec)));
    }
}
