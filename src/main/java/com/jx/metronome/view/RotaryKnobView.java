/*
 * Turns drag gestures into BPM changes. On touch down, the start angle and start value are
 * recorded. Each move adds the signed angle change to a running total, which is converted at 3°
 * per BPM from the start value and clamped. The knob image is rotated from the value, not from the
 * finger, so it snaps to whole BPM steps.
 */
package com.jx.metronome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.jx.metronome.databinding.RotaryKnobViewBinding;
import com.jx.metronomelib.data.BPM;

/**
 * A knob that sets the BPM: turning it clockwise raises the BPM, one step per few degrees; its
 * image is turned to match the value.
 */
public class RotaryKnobView extends LinearLayout {

    public interface OnValueChangeListener {
        void onValueChange(int bpm);
    }

    private static final float DEGREES_PER_BPM = 3f;

    private final RotaryKnobViewBinding binding;
    private OnValueChangeListener listener;
    private int value = 120;
    /**
     * Finger angle at the previous event, used to get each move's change.
     */
    private float lastAngle;
    /**
     * Total signed rotation since touch down; it can exceed a full turn.
     */
    private float turned;
    /**
     * Value at touch down. Using it as the base keeps rounding from adding up across move events.
     */
    private int startValue;

    public RotaryKnobView(Context context) {
        this(context, null);
    }

    public RotaryKnobView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = RotaryKnobViewBinding.inflate(LayoutInflater.from(context), this, true);
        setValue(value);
    }

    public void setListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public void setValue(int bpm) {
        value = bpm;
        // 120 BPM × 3° = 360°, which wraps to 0; 121 BPM shows as 3°.
        binding.knobImageView.setRotation((bpm * DEGREES_PER_BPM) % 360f);
    }

    public int getValue() {
        return value;
    }

    private float angleOf(MotionEvent event) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // With screen y pointing down, this angle grows clockwise. That is why a clockwise drag
        // raises the BPM. The result lies in -180..180.
        return (float) Math.toDegrees(Math.atan2(event.getY() - cy, event.getX() - cx));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the circular drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastAngle = angleOf(event);
                turned = 0f;
                startValue = value;
                return true;
            case MotionEvent.ACTION_MOVE:
                float angle = angleOf(event);
                float delta = angle - lastAngle;
                // Crossing the ±180° line is a small turn, not a full one.
                if (delta > 180f) delta -= 360f;
                if (delta < -180f) delta += 360f;
                lastAngle = angle;
                turned += delta;
                // For example, a 10° turn gives round(3.33) = 3, which is +3 BPM over the start
                // value.
                int bpm = BPM.checkBPMLegal(startValue + Math.round(turned / DEGREES_PER_BPM));
                if (bpm != value) {
                    setValue(bpm);
                    if (listener != null) {
                        listener.onValueChange(bpm);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Hands interception back to the parent once the gesture ends.
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
