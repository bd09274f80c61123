/*
 * Draws the pendulum rotated by swingAngle about a pivot at 90% of the view's height, with a rod
 * 80% of the height long. The weight's place on the rod comes from currentValue. Touches map the
 * finger's height back to a BPM with the inverse of the drawing formula, store it and report
 * changes through the listener. The swing angle itself is pushed in from outside through
 * setSwingAngle.
 */
package com.jx.metronome.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jx.metronome.util.PendulumAnimatorUtil;
import com.jx.metronomelib.data.BPM;

/**
 * The mechanical metronome: a rod swinging about a pivot at the bottom, with a weight on it. The
 * weight sits high for a slow tempo and low for a fast one; dragging it up or down sets the BPM.
 */
public class MachineMetroView extends View {

    public interface OnBpmChangeListener {
        void onBpmChange(int bpm);
    }

    private static final int MIN_BPM = 20;
    private static final int MAX_BPM = 400;

    private final Paint rodPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint weightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Shown BPM; it starts at 120.
     */
    private int currentValue = 120;
    private float swingAngle = 0f;
    private OnBpmChangeListener listener;
    private PendulumAnimatorUtil.AnimController animatorUtil;

    public MachineMetroView(Context context) {
        this(context, null);
    }

    public MachineMetroView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rodPaint.setColor(Color.DKGRAY);
        rodPaint.setStrokeWidth(6f);
        weightPaint.setColor(Color.rgb(0xE0, 0x60, 0x30));
    }

    public void setListener(OnBpmChangeListener listener) {
        this.listener = listener;
    }

    public void setAnimatorUtil(PendulumAnimatorUtil.AnimController animatorUtil) {
        this.animatorUtil = animatorUtil;
    }

    /**
     * No clamping here, so a value outside 20..400 puts the weight beyond the ends of its track.
     */
    public void setCurrentValue(int bpm) {
        currentValue = bpm;
        invalidate();
    }

    public int getCurrentValue() {
        return currentValue;
    }

    public void setSwingAngle(float angle) {
        swingAngle = angle;
        invalidate();
    }

    public float getSwingAngle() {
        return swingAngle;
    }

    /** Weight position along the rod: 0 at the pivot (fast), 1 at the top (slow). */
    private float weightFraction() {
        // 20 BPM gives 1, 400 gives 0, and 210 gives 0.5.
        return 1f - (currentValue - MIN_BPM) / (float) (MAX_BPM - MIN_BPM);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float pivotX = getWidth() / 2f;
        float pivotY = getHeight() * 0.9f;
        float length = getHeight() * 0.8f;
        canvas.save();
        // Rotating the whole canvas about the pivot swings the rod and the weight together;
        // restore() undoes it afterwards.
        canvas.rotate(swingAngle, pivotX, pivotY);
        canvas.drawLine(pivotX, pivotY, pivotX, pivotY - length, rodPaint);
        // The weight travels from 15% of the rod's length up to its top.
        float weightY = pivotY - length * (0.15f + 0.85f * weightFraction());
        canvas.drawRect(pivotX - 24, weightY - 14, pivotX + 24, weightY + 14, weightPaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float pivotY = getHeight() * 0.9f;
                float length = getHeight() * 0.8f;
                // Before layout the height is 0, so touches are ignored rather than dividing by
                // zero.
                if (length <= 0) {
                    return false;
                }
                // Inverse of the weight position in onDraw. At a height of 1000, the pivot is at
                // 900 and the rod is 800 long. A touch at y = 260 gives (0.8 - 0.15) / 0.85 ≈
                // 0.765, which maps to 20 + 0.235 × 380 ≈ 109 BPM.
                float fraction = ((pivotY - event.getY()) / length - 0.15f) / 0.85f;
                fraction = Math.max(0f, Math.min(1f, fraction));
                int bpm = BPM.checkBPMLegal(Math.round(MIN_BPM + (1f - fraction) * (MAX_BPM - MIN_BPM)));
                // The listener only hears real changes, not every move event over the same value.
                if (bpm != currentValue) {
                    setCurrentValue(bpm);
                    if (listener != null) {
                        listener.onBpmChange(bpm);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Calling performClick on release keeps the touch handling usable by accessibility
                // services.
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
