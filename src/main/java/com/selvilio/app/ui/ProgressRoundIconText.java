/*
 * Draws a circular progress indicator with an optional centred image and a caption beneath it. The
 * setters only store progress, text and image and call invalidate, so onDraw repaints from those
 * three fields alone; the view has no touch handling. onDraw fits the ring inside the padded area,
 * draws the full grey track and then the progress arc over it. It then places the image in the
 * middle of the ring, sized from the radius, and the text one text size below the image's bottom,
 * or below the centre when no image is set.
 */
package com.selvilio.app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round progress ring with an image in its centre and a line of text under the image. Progress
 * runs from 0 to 360 (degrees of the ring), clockwise from the top.
 */
public class ProgressRoundIconText extends View {
    private static final int MAX = 360;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();

    private int progress = 0;
    private CharSequence text = "";
    private Drawable centreImage;

    public ProgressRoundIconText(Context context) {
        super(context);
        init();
    }

    public ProgressRoundIconText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressRoundIconText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        // Stroke widths are in dp: 3 dp becomes 9 px at density 3.
        ringPaint.setStrokeWidth(3 * density);
        ringPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(3 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // scaledDensity makes the caption follow the user's font scale setting.
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setColor(Color.DKGRAY);
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Values outside 0..360 are clamped.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public CharSequence getText() {
        return text;
    }

    public void setText(CharSequence text) {
        // Null becomes empty so onDraw can call length() without a null check.
        this.text = text == null ? "" : text;
        invalidate();
    }

    public Drawable getCentreImage() {
        return centreImage;
    }

    public void setCentreImage(Drawable centreImage) {
        this.centreImage = centreImage;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = getWidth() - left - getPaddingRight();
        int height = getHeight() - top - getPaddingBottom();
        float size = Math.min(width, height);
        // A zero-size or fully padded view draws nothing.
        if (size <= 0) return;
        float stroke = ringPaint.getStrokeWidth();
        float cx = left + width / 2f;
        float cy = top + height / 2f;
        // Taking off the full stroke keeps the ring inside the box: size 100 and stroke 9 give
        // radius 41, so the outer edge lies 45.5 from the centre, within the 50 available.
        float radius = size / 2f - stroke;
        ringRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(ringRect, 0, 360, false, ringPaint);
        // Angle -90 is the top in Canvas angles; the sweep equals progress in degrees, so 90 fills
        // a quarter clockwise.
        canvas.drawArc(ringRect, -90, progress, false, progressPaint);

        float imageBottom = cy;
        if (centreImage != null) {
            // The image square is as wide as the radius, half of it on each side of the centre.
            int half = (int) (radius / 2f);
            centreImage.setBounds((int) cx - half, (int) cy - half, (int) cx + half, (int) cy + half);
            centreImage.draw(canvas);
            imageBottom = cy + half;
        }
        if (text.length() > 0) {
            // drawText takes the baseline, so adding one text size puts the caption just under the
            // image.
            canvas.drawText(text.toString(), cx, imageBottom + textPaint.getTextSize(), textPaint);
        }
    }
}
