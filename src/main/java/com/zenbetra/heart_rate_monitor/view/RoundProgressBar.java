/*
 * Reads its look from XML attributes once and keeps it fixed; only progress changes later, through
 * setProgress, which clamps it and requests a redraw. Each onDraw recomputes the geometry from the
 * current size and paints the ring, the progress and the optional percent text with one shared
 * Paint and RectF.
 */
package com.zenbetra.heart_rate_monitor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zenbetra.heart_rate_monitor.StyleableIds;

/**
 * A ring with the progress drawn over it as an arc (STROKE) or a filled sector (FILL), and the
 * percent in its centre.
 */
public class RoundProgressBar extends View {
    public static final int STROKE = 0;
    public static final int FILL = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final int roundColor;
    private final int roundProgressColor;
    private final float roundWidth;
    private final int textColor;
    private final float textSize;
    private final int max;
    private final boolean textIsDisplayable;
    private final int style;
    private int progress;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.RoundProgressBar);
        roundColor = a.getColor(StyleableIds.RoundProgressBar_roundColor, Color.LTGRAY);
        roundProgressColor = a.getColor(StyleableIds.RoundProgressBar_roundProgressColor, Color.RED);
        roundWidth = a.getDimension(StyleableIds.RoundProgressBar_roundWidth, 5);
        textColor = a.getColor(StyleableIds.RoundProgressBar_textColor, Color.BLACK);
        textSize = a.getDimension(StyleableIds.RoundProgressBar_textSize, 15);
        max = a.getInt(StyleableIds.RoundProgressBar_max, 100);
        textIsDisplayable = a.getBoolean(StyleableIds.RoundProgressBar_textIsDisplayable, true);
        style = a.getInt(StyleableIds.RoundProgressBar_style, STROKE);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centreX = getWidth() / 2f;
        float centreY = getHeight() / 2f;
        // The stroke is centred on the circle, so the radius is inset by half the stroke to keep
        // the ring inside the view: 140 px wide with a 12 px stroke gives 70 − 6 = 64.
        float radius = Math.min(centreX, centreY) - roundWidth / 2;
        // Set on every draw because the shared paint was left in FILL style by the previous draw's
        // text or sector.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setColor(roundColor);
        canvas.drawCircle(centreX, centreY, radius, paint);

        oval.set(centreX - radius, centreY - radius, centreX + radius, centreY + radius);
        paint.setColor(roundProgressColor);
        if (style == FILL) {
            paint.setStyle(Paint.Style.FILL);
        }
        // Sweeps clockwise from −90°, the top, by the share of max: 50 of 100 is 180°. With
        // useCenter true, as for FILL, the arc closes through the centre into a sector.
        canvas.drawArc(oval, -90, 360f * progress / max, style == FILL, paint);

        if (textIsDisplayable) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(textColor);
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
            // Integer division truncates: 33 of 200 prints 16%. The baseline drops a third of the
            // text size to centre the digits.
            canvas.drawText(100 * progress / max + "%", centreX, centreY + textSize / 3, paint);
        }
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Keeps the progress within 0..max; may be called off the UI thread.
     */
    public void setProgress(int progress) {
        // Clamped so the sweep stays within 0–360°: 150 with max 100 stores 100, and −5 stores 0.
        this.progress = Math.max(0, Math.min(progress, max));
        postInvalidate();
    }
}
