/*
 * Shows one beat as a coloured column sized by its level. The level changes through setVolume,
 * which clamps it and restyles the column, or through a tap, which reports the new level to the
 * listener along with beatNo. blink sets the view's activated state and clears it again after 100
 * ms.
 */
package com.jx.metronome.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jx.metronome.databinding.BeatItemBinding;

/**
 * One beat of the bar: a column whose height and colour show its level (0 muted, 1 weak, 2 medium,
 * 3 strong). A tap steps the level down (3, 2, 1, 0, then 3 again) and reports it; blink()
 * lights the beat up for a moment.
 */
public class BeatItemView extends FrameLayout {

    public interface OnBeatClickListener {
        void onBeatClick(int index, int currentVolume);
    }

    private static final int[] COLORS = {Color.LTGRAY, Color.rgb(0x7F, 0xB3, 0xE8), Color.rgb(0x3D, 0x8B, 0xD9), Color.rgb(0xE0, 0x60, 0x30)};
    private static final long BLINK_MS = 100;

    private final BeatItemBinding binding;
    private int beatNo;
    /**
     * Starts at weak until setVolume is called.
     */
    private int volume = 1;
    private OnBeatClickListener listener;
    private final Runnable endBlink = () -> setActivated(false);

    public BeatItemView(Context context) {
        super(context);
        binding = BeatItemBinding.inflate(LayoutInflater.from(context), this, true);
        setOnClickListener(v -> {
            // Adding 3 modulo 4 is one step down with wrap-around; for example, 2 becomes 1 and 0
            // becomes 3.
            setVolume((volume + 3) % 4);
            if (listener != null) {
                listener.onBeatClick(beatNo, volume);
            }
        });
    }

    public void setBeatNo(int beatNo) {
        this.beatNo = beatNo;
    }

    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(3, volume));
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.volume.getLayoutParams();
        // A muted beat keeps an 8% stub so the column stays visible. Levels 1 to 3 take 1/3, 2/3
        // and the full height.
        lp.matchConstraintPercentHeight = this.volume == 0 ? 0.08f : this.volume / 3f;
        binding.volume.setLayoutParams(lp);
        // Safe to index because the level was clamped to 0..3 just above.
        binding.volume.setBackgroundColor(COLORS[this.volume]);
    }

    public int getVolume() {
        return volume;
    }

    public void setOnBeatClickListener(OnBeatClickListener listener) {
        this.listener = listener;
    }

    public void blink() {
        // Cancelling the pending end first means repeated blinks each last the full 100 ms from
        // the latest call.
        removeCallbacks(endBlink);
        setActivated(true);
        postDelayed(endBlink, BLINK_MS);
    }
}
