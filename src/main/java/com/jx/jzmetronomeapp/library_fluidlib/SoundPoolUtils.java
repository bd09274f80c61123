/*
 * Keeps one SoundPool for the whole process and plays the training effects through it. getInstance
 * builds the holder lazily under double-checked locking. init must run before any sound plays: it
 * creates the pool and loads the raw resource of every enum constant into soundIds. play then maps
 * a constant to its sample ID and starts it.
 */
package com.jx.jzmetronomeapp.library_fluidlib;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import java.util.EnumMap;
import java.util.Map;

/**
 * 训练音效：低延迟的 SoundPool，每种音效加载一次。
 */
public class SoundPoolUtils {

    /**
     * Each constant carries the raw resource that init loads, so adding a constant adds one load
     * and one more allowed stream.
     */
    public enum SoundMusicName {
        Correct(R.raw.train_correct),
        Error(R.raw.train_error),
        BassDrum(R.raw.train_bass_drum),
        FISH(R.raw.train_fish),
        CYMBAL(R.raw.train_cymbal),
        DrumKit(R.raw.train_drum_kit),
        BPMSOUND(R.raw.train_bpm_sound),
        UPGRADE(R.raw.train_upgrade);

        private final int rawRes;

        SoundMusicName(int rawRes) {
            this.rawRes = rawRes;
        }
    }

    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a fully built
     * object.
     */
    private static volatile SoundPoolUtils instance;

    private SoundPool soundPool;
    private final Map<SoundMusicName, Integer> soundIds = new EnumMap<>(SoundMusicName.class);

    private SoundPoolUtils() {
    }

    public static SoundPoolUtils getInstance() {
        if (instance == null) {
            synchronized (SoundPoolUtils.class) {
                if (instance == null) {
                    instance = new SoundPoolUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Loads the effects; later calls do nothing.
     */
    public synchronized void init(Context context) {
        if (soundPool != null) {
            return;
        }
        // One stream per effect, so all eight effects can sound at the same time.
        soundPool = new SoundPool.Builder()
                .setMaxStreams(SoundMusicName.values().length)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build())
                .build();
        for (SoundMusicName name : SoundMusicName.values()) {
            // The application context keeps the pool from holding the caller's Activity. The
            // returned sample ID is what play later hands back to SoundPool.
            soundIds.put(name, soundPool.load(context.getApplicationContext(), name.rawRes, 1));
        }
    }

    /**
     * @param loop extra repeats (0 = play once, -1 = forever); nothing plays before init
     */
    public void play(SoundMusicName name, int loop) {
        if (soundPool != null) {
            // Left and right volume 1, priority 1 and rate 1 (normal speed); only the loop count
            // comes from the caller.
            soundPool.play(soundIds.get(name), 1f, 1f, 1, loop, 1f);
        }
    }
}
