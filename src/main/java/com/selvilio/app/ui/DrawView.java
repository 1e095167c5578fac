/*
 * An ImageView that shows a bitmap through a matrix, with pinch zoom and one-finger panning.
 * onMeasure fits the bitmap inside the view, centers it and resets the zoom. It reads imageWidth
 * and imageHeight, so setImageBitmap has to run before a measure pass for the fit to use the
 * bitmap's size. The touch listener passes every event to a ScaleGestureDetector, whose
 * ZoomListener scales transformMatrix. The listener then pans the same matrix within scrollLimitX
 * and bottomLimit. Both limits are recomputed whenever scale changes, and a tap that barely moves
 * is turned into performClick.
 */
package com.selvilio.app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

public class DrawView extends ImageView {

    /**
     * The gap left on each side after the fitted image is centered, in view pixels.
     */
    float offsetX;
    float offsetY;
    /**
     * This works out to contentHeight * scale - viewHeight, the farthest the image's top may
     * translate upward. For example, viewHeight 1000, contentHeight 600 and scale 2 give 200.
     */
    float bottomLimit;
    /**
     * The horizontal counterpart of bottomLimit: contentWidth * scale - viewWidth.
     */
    float scrollLimitX;
    /**
     * The size of the fitted image at zoom 1, in view pixels.
     */
    float contentWidth;
    float contentHeight;
    float imageHeight;
    float viewHeight;
    float imageWidth;
    float viewWidth;

    /**
     * 0 means idle, 1 means a one-finger drag, and 2 means a second pointer or a pinch; only mode
     * 1 pans.
     */
    int touchMode = 0;

    /**
     * lastPoint holds the previous move position for deltas, while downPoint holds where the
     * gesture started, for tap detection.
     */
    PointF lastPoint = new PointF();
    PointF downPoint = new PointF();
    Matrix transformMatrix = new Matrix();
    Context hostContext;
    ScaleGestureDetector scaleDetector;

    /**
     * scale is the zoom relative to the fitted size and is clamped to [minScale, maxScale].
     */
    float minScale = 1f;
    float maxScale = 4f;
    /**
     * A reusable buffer for reading the matrix translation.
     */
    float[] matrixValues;
    float scale = 1f;

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setClickable(true);
        hostContext = context;

        scaleDetector = new ScaleGestureDetector(context, new ZoomListener());
        // This translation is discarded when onMeasure calls setScale, which replaces the whole
        // matrix.
        transformMatrix.setTranslate(1f, 1f);
        matrixValues = new float[9];
        setImageMatrix(transformMatrix);
        // MATRIX makes the ImageView draw through the image matrix instead of fitting the image
        // itself.
        setScaleType(ScaleType.MATRIX);

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                // The detector sees each event first, so onScaleBegin can set touchMode to 2
                // before the pan logic runs.
                scaleDetector.onTouchEvent(event);

                // x and y are the current translation of the image's top-left corner, read before
                // this event's pan is applied.
                transformMatrix.getValues(matrixValues);
                float x = matrixValues[Matrix.MTRANS_X];
                float y = matrixValues[Matrix.MTRANS_Y];
                PointF curr = new PointF(event.getX(), event.getY());

                switch (event.getActionMasked()) {

                    case MotionEvent.ACTION_DOWN:
                        lastPoint.set(event.getX(), event.getY());
                        downPoint.set(lastPoint);
                        touchMode = 1;
                        break;

                    case MotionEvent.ACTION_POINTER_DOWN:
                        // A second finger re-bases the points and sets mode 2, which stops panning
                        // during the pinch.
                        lastPoint.set(event.getX(), event.getY());
                        downPoint.set(lastPoint);
                        touchMode = 2;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        float deltaX = curr.x - lastPoint.x;
                        float deltaY = curr.y - lastPoint.y;
                        // The rounded, zoomed content size decides which axes can pan: an axis
                        // narrower than the view stays locked.
                        int fw = Math.round(contentWidth * scale);
                        int fh = Math.round(contentHeight * scale);

                        Log.i("x: ", String.valueOf(x));
                        Log.i("y: ", String.valueOf(y));
                        Log.i("deltaX: ", String.valueOf(deltaX));
                        Log.i("deltaY: ", String.valueOf(deltaY));
                        Log.i("-bottom: ", String.valueOf(-bottomLimit));
                        Log.i("-------------: ", "-------------------");

                        // Each delta is trimmed so that x stays in [-scrollLimitX, 0] and y stays
                        // in [-bottomLimit, 0]. For example, with y = -150, deltaY = -100 and
                        // bottomLimit 200, -250 would pass the limit, so deltaY becomes -50 and y
                        // lands on -200.
                        if (touchMode == 1) {
                            if (fw < viewWidth) {
                                deltaX = 0;
                                if (y + deltaY > 0) deltaY = -y;
                                else if (y + deltaY < -bottomLimit) deltaY = -(y + bottomLimit);
                            } else if (fh < viewHeight) {
                                deltaY = 0;
                                if (x + deltaX > 0) deltaX = -x;
                                else if (x + deltaX < -scrollLimitX) deltaX = -(x + scrollLimitX);
                            } else {
                                if (x + deltaX > 0) deltaX = -x;
                                else if (x + deltaX < -scrollLimitX) deltaX = -(x + scrollLimitX);
                                if (y + deltaY > 0) deltaY = -y;
                                else if (y + deltaY < -bottomLimit) deltaY = -(y + bottomLimit);
                            }
                            transformMatrix.postTranslate(deltaX, deltaY);
                        }

                        // This is updated in every mode, so the next delta is measured from this
                        // event.
                        lastPoint.set(curr.x, curr.y);

                        break;

                    case MotionEvent.ACTION_UP:
                        touchMode = 0;
                        // The distances are truncated to ints, so a total movement of 2.9 pixels
                        // on each axis still counts as a tap.
                        int xDiff = (int) Math.abs(curr.x - downPoint.x);
                        int yDiff = (int) Math.abs(curr.y - downPoint.y);
                        if (xDiff < 3 && yDiff < 3) {
                            performClick();
                        }
                        break;

                    case MotionEvent.ACTION_POINTER_UP:
                        // After a pinch, touchMode stays 0, so the remaining finger does not pan
                        // until a new ACTION_DOWN.
                        touchMode = 0;
                        break;
                }

                setImageMatrix(transformMatrix);
                invalidate();
                // Consuming every event means the view's own click handling never runs, and clicks
                // come only from performClick above.
                return true;
            }
        });
    }

    /**
     * For example, a 1000x1000 view with a 500x250 image gives scaleX 2 and scaleY 4, so the fit
     * scale is 2. The image is drawn at 1000x500 with offsetY 250, and bottomLimit comes out at
     * -500.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = View.MeasureSpec.getSize(heightMeasureSpec);

        // This local fit scale shadows the zoom field, which is reset to 1 below, so every measure
        // pass discards any zoom and pan.
        float scale;

        float scaleX = viewWidth / imageWidth;
        float scaleY = viewHeight / imageHeight;
        scale = Math.min(scaleX, scaleY);
        transformMatrix.setScale(scale, scale);

        setImageMatrix(transformMatrix);
        this.scale = 1f;

        // center the scaled image in the view
        float redundantYSpace = viewHeight - (scale * imageHeight);
        float redundantXSpace = viewWidth - (scale * imageWidth);
        offsetY = redundantYSpace / (float) 2;
        offsetX = redundantXSpace / (float) 2;
        transformMatrix.postTranslate(offsetX, offsetY);
        contentWidth = viewWidth - (2 * offsetX);
        contentHeight = viewHeight - (2 * offsetY);

        scrollLimitX = viewWidth * this.scale - viewWidth - (2 * offsetX * this.scale);
        bottomLimit = viewHeight * this.scale - viewHeight - (2 * offsetY * this.scale);

        setImageMatrix(transformMatrix);
    }

    public void setMaxZoom(float x) {
        maxScale = x;
    }

    private class ZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
            // Switching to mode 2 stops the touch listener from panning while the pinch lasts.
            touchMode = 2;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            float mScaleFactor = scaleGestureDetector.getScaleFactor();
            float origScale = scale;
            // When clamped, the factor is recomputed so the matrix lands exactly on the limit. For
            // example, scale 3.5 times 1.5 exceeds 4, so the factor becomes 4 / 3.5, about 1.143.
            scale *= mScaleFactor;
            if (scale > maxScale) {
                scale = maxScale;
                mScaleFactor = maxScale / origScale;
            } else if (scale < minScale) {
                scale = minScale;
                mScaleFactor = minScale / origScale;
            }

            // The limits must match the new scale before the translation is clamped below.
            scrollLimitX = viewWidth * scale - viewWidth - (2 * offsetX * scale);
            bottomLimit = viewHeight * scale - viewHeight - (2 * offsetY * scale);

            // If the content does not overflow the view on both axes, the zoom pivots on the view
            // center. On zoom-out, the translation is pulled back within the limits of a single
            // axis: vertical when the rounded content width is below the view width, horizontal
            // otherwise.
            if (contentWidth * scale <= viewWidth || contentHeight * scale <= viewHeight) {
                transformMatrix.postScale(mScaleFactor, mScaleFactor, viewWidth / 2, viewHeight / 2);
                if (mScaleFactor < 1) {
                    transformMatrix.getValues(matrixValues);
                    float x = matrixValues[Matrix.MTRANS_X];
                    float y = matrixValues[Matrix.MTRANS_Y];
                    if (mScaleFactor < 1) {
                        if (Math.round(contentWidth * scale) < viewWidth) {
                            if (y < -bottomLimit) transformMatrix.postTranslate(0, -(y + bottomLimit));
                            else if (y > 0) transformMatrix.postTranslate(0, -y);
                        } else {
                            if (x < -scrollLimitX) transformMatrix.postTranslate(-(x + scrollLimitX), 0);
                            else if (x > 0) transformMatrix.postTranslate(-x, 0);
                        }
                    }
                }

            } else {
                // If the content overflows both axes, the zoom pivots on the fingers' focus. Only
                // zoom-out then clamps both axes back within the limits.
                transformMatrix.postScale(mScaleFactor, mScaleFactor, scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY());
                transformMatrix.getValues(matrixValues);
                float x = matrixValues[Matrix.MTRANS_X];
                float y = matrixValues[Matrix.MTRANS_Y];
                if (mScaleFactor < 1) {
                    if (x < -scrollLimitX) transformMatrix.postTranslate(-(x + scrollLimitX), 0);
                    else if (x > 0) transformMatrix.postTranslate(-x, 0);
                    if (y < -bottomLimit) transformMatrix.postTranslate(0, -(y + bottomLimit));
                    else if (y > 0) transformMatrix.postTranslate(0, -y);
                }
            }

            return true;
        }

    }

    @Override
    public void setImageBitmap(Bitmap bmp) {
        super.setImageBitmap(bmp);
        // Only this setter records the size that onMeasure fits to.
        imageWidth = bmp.getWidth();
        imageHeight = bmp.getHeight();
    }
}
