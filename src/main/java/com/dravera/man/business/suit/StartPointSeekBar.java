/*
 * A horizontal slider whose range and start come from XML attributes. onDraw paints a grey track,
 * a coloured span from the start point to the value, and a thumb; touches set the value and notify
 * the listener. Drawing and touch share one mapping, inset by the thumb radius at both ends.
 */
package com.dravera.man.business.suit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar from minValue to maxValue whose thumb starts at startValue. The highlight runs from the
 * start point to the thumb, and dragging the thumb reports its value.
 */
public class StartPointSeekBar extends View {

    public interface OnProgressChangeListener {
        void onProgressChange(StartPointSeekBar seekBar, double progress);
    }

    private final double minValue;
    private final double maxValue;
    private final double startValue;
    private double value;
    private final float thumbRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnProgressChangeListener listener;

    public StartPointSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StartPointSeekBar);
        // When the attributes are absent, the range is 0 to 1 and the start is the minimum.
        minValue = a.getFloat(R.styleable.StartPointSeekBar_minValue, 0);
        maxValue = a.getFloat(R.styleable.StartPointSeekBar_maxValue, 1);
        startValue = a.getFloat(R.styleable.StartPointSeekBar_startValue, (float) minValue);
        a.recycle();
        value = startValue;
        // Ten density-independent pixels, which is 10 px at mdpi.
        thumbRadius = 10 * getResources().getDisplayMetrics().density;
    }

    public void setOnSeekBarChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    private float valueToX(double v) {
        // Linear map inset by thumbRadius: with range -1..1, width 200 and radius 10, value 0
        // lands at 10 + 0.5 * 180 = 100.
        return (float) (thumbRadius + (v - minValue) / (maxValue - minValue) * (getWidth() - 2 * thumbRadius));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(thumbRadius / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(thumbRadius, y, getWidth() - thumbRadius, y, paint);
        paint.setColor(Color.rgb(30, 110, 220));
        // The span runs left or right of the start point, depending on which side the value is on.
        canvas.drawLine(valueToX(startValue), y, valueToX(value), y, paint);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(valueToX(value), y, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Inverse of valueToX: with width 200 and radius 10, x = 55 gives 0.25, which is -0.5
            // for range -1..1. Touches past either end clamp to min or max.
            double fraction = (event.getX() - thumbRadius) / (getWidth() - 2 * thumbRadius);
            value = minValue + Math.max(0, Math.min(1, fraction)) * (maxValue - minValue);
            invalidate();
            // The listener fires on press and on every move, never on lift, and it may be null.
            if (listener != null)
                listener.onProgressChange(this, value);
        }
        // Consuming ACTION_DOWN is what keeps the following moves coming to this view.
        return true;
    }
}
