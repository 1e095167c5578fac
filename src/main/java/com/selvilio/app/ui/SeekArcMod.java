/*
 * Draws a full circle seek bar and turns drags on it into progress values from 0 to max.
 * onSizeChanged fixes the centre, the radius and the arc box from the view size, the stroke width
 * and the thumb size. onDraw paints from that geometry and the current progress, and onTouchEvent
 * maps each touch angle back to a progress value. Both programmatic and dragged changes go through
 * updateProgress, which clamps the value, tells the listener and repaints. The listener gets
 * start, then a stream of changes, then stop and finished for each drag.
 */
package com.selvilio.app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A full circle seek bar: a path ring, a progress arc from the top clockwise, an inner circle and
 * a thumb drawable at the progress angle. The thumb can be dragged round the ring; with
 * setTouchInSide(false) touches inside the ring are ignored.
 */
public class SeekArcMod extends View {

    /**
     * Told of progress changes (fromUser when they come from a drag) and of drags starting and
     * ending; onSeekArcFinished follows onStopTrackingTouch.
     */
    public interface SeekArcListener {
        void onProgressChanged(SeekArcMod seekArc, int progress, boolean fromUser);

        void onStartTrackingTouch(SeekArcMod seekArc);

        void onStopTrackingTouch(SeekArcMod seekArc);

        void onSeekArcFinished();
    }

    /**
     * -90 degrees points straight up in Canvas angles, which grow clockwise.
     */
    private static final int START_ANGLE = -90;

    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    /**
     * setMax keeps this at least 1, so the divisions in onDraw and trackTouch never divide by
     * zero.
     */
    private int max = 100;
    private int progress = 0;
    private boolean touchInside = true;
    private Drawable thumb;
    /**
     * Stroke width in pixels (4 dp), also the smallest margin between the ring and the view edge.
     */
    private float arcWidth;
    /**
     * Ring geometry set in onSizeChanged; the fields are zero until the view is first sized, and a
     * zero radius makes onDraw skip drawing.
     */
    private float radius;
    private float centerX;
    private float centerY;
    private SeekArcListener listener;

    public SeekArcMod(Context context) {
        super(context);
        init();
    }

    public SeekArcMod(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SeekArcMod(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        arcWidth = 4 * getResources().getDisplayMetrics().density;
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeWidth(arcWidth);
        pathPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(arcWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.DKGRAY);
        innerPaint.setStyle(Paint.Style.FILL);
        innerPaint.setColor(Color.TRANSPARENT);
    }

    public void setOnSeekArcChangeListener(SeekArcListener listener) {
        this.listener = listener;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max <= 0 ? 1 : max;
        // Lowering max pulls progress down with it, and the listener is not told.
        if (progress > this.max) progress = this.max;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Programmatic changes still reach the listener, with fromUser false.
        updateProgress(progress, false);
    }

    /**
     * The drawable drawn at the progress angle; null draws no thumb.
     */
    public void setThumbDraw(Drawable thumb) {
        // The ring margin reads the thumb size only in onSizeChanged, so a thumb set after layout
        // keeps the old radius until the next size change.
        this.thumb = thumb;
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setPathColor(int color) {
        pathPaint.setColor(color);
        invalidate();
    }

    public void setInnerCircleColor(int color) {
        innerPaint.setColor(color);
        invalidate();
    }

    public void setTouchInSide(boolean touchInside) {
        this.touchInside = touchInside;
    }

    private void updateProgress(int value, boolean fromUser) {
        if (value < 0) value = 0;
        if (value > max) value = max;
        progress = value;
        // The listener is called even when the value did not change, for example on each move
        // event within the same step.
        if (listener != null) listener.onProgressChanged(this, progress, fromUser);
        invalidate();
    }

    private float thumbSize() {
        if (thumb == null) return 0;
        // Using the larger side keeps a non-square thumb inside the margin.
        return Math.max(thumb.getIntrinsicWidth(), thumb.getIntrinsicHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2f;
        centerY = h / 2f;
        // The margin is the larger of the stroke and half the thumb, so the thumb stays inside the
        // view: at 300x200 with a 12 px stroke and a 48 px thumb, the radius is 100 - 24 = 76.
        float margin = Math.max(arcWidth, thumbSize() / 2f);
        radius = Math.max(0, Math.min(w, h) / 2f - margin);
        arcRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (radius <= 0) return;
        canvas.drawCircle(centerX, centerY, radius, innerPaint);
        canvas.drawArc(arcRect, START_ANGLE, 360, false, pathPaint);
        // With max 100 and progress 25, the sweep is 90 degrees, a quarter of the ring.
        float sweep = 360f * progress / max;
        canvas.drawArc(arcRect, START_ANGLE, sweep, false, progressPaint);
        if (thumb != null) {
            // The thumb is centred on the ring at the end of the arc; progress 25 of 100 gives
            // angle 0, the rightmost point.
            double angle = Math.toRadians(START_ANGLE + sweep);
            int x = (int) (centerX + radius * Math.cos(angle));
            int y = (int) (centerY + radius * Math.sin(angle));
            int halfW = thumb.getIntrinsicWidth() / 2;
            int halfH = thumb.getIntrinsicHeight() / 2;
            thumb.setBounds(x - halfW, y - halfH, x + halfW, y + halfH);
            thumb.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on the down event lets the touch go to views underneath, and no
                // later events of this gesture reach this view.
                if (!touchInside && isInside(event.getX(), event.getY())) return false;
                if (listener != null) listener.onStartTrackingTouch(this);
                trackTouch(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                trackTouch(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                    listener.onSeekArcFinished();
                }
                return true;
        }
        return false;
    }

    private boolean isInside(float x, float y) {
        float dx = x - centerX;
        float dy = y - centerY;
        // The inner edge uses the same margin as the sizing, so with touchInside off only touches
        // near the ring start a drag.
        float inner = radius - Math.max(arcWidth, thumbSize() / 2f);
        return dx * dx + dy * dy < inner * inner;
    }

    private void trackTouch(MotionEvent event) {
        setPressed(true);
        // atan2 gives 0 at the right and grows clockwise on screen, and subtracting -90 moves 0 to
        // the top: a touch straight left gives 180 + 90 = 270.
        double degrees = Math.toDegrees(Math.atan2(event.getY() - centerY, event.getX() - centerX)) - START_ANGLE;
        if (degrees < 0) degrees += 360;
        if (degrees >= 360) degrees -= 360;
        // With max 100, 270 degrees gives 75, and 359 rounds up to 100.
        updateProgress((int) Math.round(degrees * max / 360d), true);
    }
}
