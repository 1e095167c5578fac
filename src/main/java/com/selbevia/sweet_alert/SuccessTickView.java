/*
 * Draws a check mark as two rounded rectangles on a canvas rotated 45 degrees: a short horizontal
 * stroke and a long vertical stroke that meet at a joint. draw reads currentWidth, currentHeight
 * and strokeInProgress to place the rectangles. startTickAnimation resets both lengths to zero. It
 * then runs an Animation whose applyTransformation changes those fields in timed phases and
 * invalidates the view after each change. The animation scales by maxTickWidth, which draw
 * recomputes on every frame.
 */
package com.selbevia.sweet_alert;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.selvilio.app.R;

public class SuccessTickView extends View{
    /**
     * All lengths are pixels converted in the constructor; maxLongLength exceeds longLength by
     * 6.7dp so the long stroke can overshoot and then settle back.
     */
    private final float cornerRadius;
    private final float strokeThickness;
    private final float shortLength;
    private final float longLength;
    private final float minShortWidth;
    private final float maxLongLength;
    /**
     * Lengths of the short and long strokes; initPaint sets them to full length so the tick shows
     * fully before any animation.
     */
    private float currentWidth;
    private float currentHeight;
    private float maxTickWidth;
    private Paint paint;
    /**
     * When true, the short stroke grows rightward from x = 0; when false, its right end is pinned
     * at the joint and it extends leftward.
     */
    private boolean strokeInProgress;
    /**
     * -1 marks density as not yet read; dpToPx caches it on first use.
     */
    private float density = -1;

    public SuccessTickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cornerRadius = dpToPx(1.2f);
        strokeThickness = dpToPx(3);
        shortLength = dpToPx(15);
        longLength = dpToPx(25);
        minShortWidth = dpToPx(3.3f);
        maxLongLength = longLength + dpToPx(6.7f);


        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.success_stroke_color));

        currentWidth = shortLength;
        currentHeight = longLength;
        strokeInProgress = false;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        int height = this.getHeight();
        int width = this.getWidth();
        canvas.rotate(45, width / 2, height / 2);
        // Integer truncation applies: for a 70 by 80 view, top is 50 and left is 66.
        final int top = (int) (height / 1.4);
        final int left = (int) (width / 1.2);
        // Equals the short stroke's resting right edge, so the growth phase ends exactly at the
        // joint.
        maxTickWidth = (shortLength + left) / 2 + strokeThickness - 1;
        RectF rectF1 = new RectF();
        if (strokeInProgress) {
            rectF1.left = 0;
            rectF1.right = rectF1.left + currentWidth;
            // Both strokes share the vertical position (top + longLength) / 2, which is where they
            // meet.
            rectF1.top = (top + longLength) / 2;
            rectF1.bottom = rectF1.top + strokeThickness;
        } else {
            rectF1.right = (shortLength + left) / 2 + strokeThickness - 1;
            rectF1.left = rectF1.right - currentWidth;
            rectF1.top = (top + longLength) / 2;
            rectF1.bottom = rectF1.top + strokeThickness;
        }
        canvas.drawRoundRect(rectF1, cornerRadius, cornerRadius, paint);
        RectF rectF2 = new RectF();
        // The long stroke's bottom is fixed, so a larger currentHeight extends it upward.
        rectF2.bottom = (top + longLength) / 2 + strokeThickness - 1;
        rectF2.left = (left + shortLength) / 2;
        rectF2.right = rectF2.left + strokeThickness;
        rectF2.top = rectF2.bottom - currentHeight;
        canvas.drawRoundRect(rectF2, cornerRadius, cornerRadius, paint);
    }

    public float dpToPx(float dp) {
        if (density == -1) {
            density = getResources().getDisplayMetrics().density;
        }

        // Adds half a pixel to the scaled value; for example, 3dp at density 2 gives 6.5.
        return dp * density + 0.5f;
    }

    public void startTickAnimation() {
        // Zero lengths keep the tick hidden during the 100 ms start offset and up to 54% of the
        // run.
        currentWidth = 0;
        currentHeight = 0;
        this.invalidate();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                super.applyTransformation(interpolatedTime, t);
                // From 0.54 to 0.7, the short stroke grows from the left toward maxTickWidth, so
                // at 0.62 it is half as wide; from 0.65, the long stroke also starts growing.
                if (0.54 < interpolatedTime && 0.7 >= interpolatedTime) { //short line going down
                    strokeInProgress = true;
                    currentWidth = maxTickWidth * ((interpolatedTime - 0.54f) / 0.16f);
                    if (0.65 < interpolatedTime) {
                        currentHeight = maxLongLength * ((interpolatedTime - 0.65f) / 0.19f);
                    }
                    SuccessTickView.this.invalidate();

                } else if (0.7 < interpolatedTime && 0.84 >= interpolatedTime) { //short line goes back up
                    // From 0.7 to 0.84, the short stroke shrinks toward its pinned right end but
                    // never below minShortWidth, while the long stroke reaches maxLongLength at
                    // 0.84 because (0.84 - 0.65) / 0.19 = 1.
                    strokeInProgress = false;
                    currentWidth = maxTickWidth * (1 - ((interpolatedTime - 0.7f) / 0.14f));
                    currentWidth = currentWidth < minShortWidth ? minShortWidth : currentWidth;
                    currentHeight = maxLongLength * ((interpolatedTime - 0.65f) / 0.19f);
                    SuccessTickView.this.invalidate();
                } else if (0.84 < interpolatedTime && 1.0f >= interpolatedTime) { //long line going down
                    // In the final phase, the short stroke grows back to shortLength and the long
                    // stroke settles from maxLongLength to longLength, ending in the resting
                    // shape.
                    strokeInProgress = false;
                    currentWidth = minShortWidth + (shortLength - minShortWidth) * ((interpolatedTime - 0.84f) / 0.16f);
                    currentHeight = longLength + (maxLongLength - longLength) * (1 - ((interpolatedTime - 0.84f) / 0.16f));
                    SuccessTickView.this.invalidate();
                }
            }
        };
        animation.setDuration(750);
        animation.setStartOffset(100);
        startAnimation(animation);
    }
}
