/*
 * Animates a MachineMetroView's swing angle with one ValueAnimator that runs from -30° to 30° and
 * back. Each leg lasts one beat. The view only receives angles through setSwingAngle. The
 * controller checks isPlaying each time syncPhase runs, and updateSmooth retimes the swing when
 * the tempo changes.
 */
package com.jx.metronome.util;

import android.animation.ValueAnimator;

import com.jx.metronome.animation.EieoInterpolator;
import com.jx.metronome.view.MachineMetroView;

import java.util.function.Supplier;

/**
 * Swings the pendulum of a MachineMetroView from one side to the other once per beat.
 */
public class PendulumAnimatorUtil {

    private static final float MAX_ANGLE = 30f;

    public static AnimController attach(MachineMetroView view, int bpm, int subdivision, Supplier<Boolean> isPlaying) {
        return new AnimController(view, bpm, subdivision, isPlaying);
    }

    public static class AnimController {
        private final MachineMetroView view;
        private final Supplier<Boolean> isPlaying;
        /**
         * With REVERSE repeat mode, one full there-and-back cycle spans two beats.
         */
        private final ValueAnimator animator = ValueAnimator.ofFloat(-MAX_ANGLE, MAX_ANGLE);
        private int subdivision;

        AnimController(MachineMetroView view, int bpm, int subdivision, Supplier<Boolean> isPlaying) {
            this.view = view;
            this.isPlaying = isPlaying;
            animator.setInterpolator(new EieoInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.addUpdateListener(a -> view.setSwingAngle((float) a.getAnimatedValue()));
            updateSmooth(bpm, subdivision);
        }

        public void cancel() {
            animator.cancel();
            view.setSwingAngle(0f);
        }

        /**
         * Called on every tick: starts the swing while playing, else snaps it to the nearest
         * tick of the beat so the pendulum stays in step with the sound.
         */
        public void syncPhase() {
            if (!Boolean.TRUE.equals(isPlaying.get())) {
                return;
            }
            if (!animator.isStarted()) {
                animator.start();
                return;
            }
            // Snaps the play time to the nearest multiple of duration / subdivision. At 120 BPM
            // the duration is 500 ms, so subdivision 4 gives a step of 125 ms, and a play time of
            // 610 becomes 625.
            long step = Math.max(1, animator.getDuration() / subdivision);
            long now = animator.getCurrentPlayTime();
            animator.setCurrentPlayTime(Math.round((double) now / step) * step);
        }

        public void updateSmooth(int bpm, int subdivision) {
            // Kept at 1 or more because syncPhase divides by it.
            this.subdivision = Math.max(1, subdivision);
            // One leg lasts one beat; for example, 120 BPM gives 500 ms.
            long duration = Math.max(1, 60000L / Math.max(1, bpm));
            if (animator.isStarted()) {
                // Play time divided by duration, modulo 2, gives the position within the full
                // cycle. For example, 750 ms at a 500 ms duration is 1.5, halfway back on the
                // reverse leg. setCurrentFraction accepts values above 1 for repeating animators,
                // so the pendulum keeps its place under the new duration.
                float fraction = (float) (((double) animator.getCurrentPlayTime() / animator.getDuration()) % 2d);
                animator.setDuration(duration);
                animator.setCurrentFraction(fraction);
            } else {
                animator.setDuration(duration);
            }
        }
    }
}
