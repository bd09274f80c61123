package com.jx.metronome;

import android.media.AudioTrack;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioTrack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The device's AudioTrack for tests: keeps the size and peak of the first float writes. After
 * that a blocking write waits a little, as a real track would, so the tick loop does not spin.
 */
@Implements(AudioTrack.class)
public class RecordingAudioTrack extends ShadowAudioTrack {

    public static final int CAPACITY = 400;
    /** {samples, peak} of each write, in order. */
    public static final List<float[]> writes = Collections.synchronizedList(new ArrayList<>());
    /** Writes beyond this many wait, as if the device had stopped taking data. */
    public static volatile int writeLimit = Integer.MAX_VALUE;
    private static int written;
    /** Tracks made before the last reset (left playing by an earlier test) are not recorded. */
    private static volatile int generation;
    private final int madeIn = generation;

    @Implementation
    protected int native_write_float(float[] data, int offset, int size, int format, boolean isBlocking) {
        if (madeIn != generation) {
            pause();
            return size;
        }
        while (written >= writeLimit) {
            pause();
        }
        written++;
        if (writes.size() < CAPACITY) {
            float peak = 0;
            for (int i = offset; i < offset + size; i++) {
                peak = Math.max(peak, Math.abs(data[i]));
            }
            writes.add(new float[]{size, peak});
        } else if (isBlocking) {
            pause();
        }
        return size;
    }

    private static void pause() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void reset() {
        generation++;
        writes.clear();
        written = 0;
        writeLimit = Integer.MAX_VALUE;
    }

    /** Waits until that many writes are in; returns all kept. */
    public static List<float[]> awaitWrites(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (writes.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        synchronized (writes) {
            return new ArrayList<>(writes);
        }
    }

    /**
     * Splits the writes into ticks of the given length in samples and returns the peak of each
     * tick's first write (its clip); fails when a tick is not exactly that long.
     */
    public static List<Float> tickPeaks(List<float[]> writes, int tickSamples) {
        List<Float> peaks = new ArrayList<>();
        int filled = 0;
        for (float[] w : writes) {
            if (filled == 0) {
                peaks.add(w[1]);
            }
            filled += (int) w[0];
            if (filled > tickSamples) {
                throw new AssertionError("tick longer than " + tickSamples + ": " + filled);
            }
            if (filled == tickSamples) {
                filled = 0;
            }
        }
        return peaks;
    }
}
