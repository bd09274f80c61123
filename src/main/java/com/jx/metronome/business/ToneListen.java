/*
 * Plays a fixed four-beat preview of the selected sound: a strong first beat, then three weak
 * beats, each padded to half a second. try1 stops any previous preview under the lock and then
 * starts a new thread. That thread creates its own AudioTrack and publishes it in tryListenTrack.
 * The thread keeps playing only while the field still holds its own track and isPlaying is true,
 * so a newer try1 or stop() ends older playback after its current beat. SoundProvider is loaded
 * once in the constructor and again only when a different AudioConfig object is given.
 */
package com.jx.metronome.business;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.util.Log;

import com.jx.metronome.provider.SoundProvider;
import com.jx.metronomelib.data.AudioConfig;
import com.jx.metronomelib.data.InstrumentSound;

/**
 * 音色试听：播放四拍
 */
public class ToneListen {

    private static final String TAG = "ToneListen";
    /**
     * Track of the latest preview; written and released only while holding lock.
     */
    private volatile AudioTrack tryListenTrack;

    private final SoundProvider soundProvider;
    // 采样率；一秒或缓冲区时间内的样本数
    private final int SAMPLE_RATE_IN_HZ = 44100;
    // 静默音频
    private final float[] silence = new float[8000];

    private volatile AudioConfig audioConfig = AudioConfig.onlyInstrument(InstrumentSound.FAST_BOARD);
    // 秒表计算间隔
    private int periodTickTime = 0;
    // 播放标志
    private volatile boolean isPlaying = false;
    // 播放锁
    private final Object lock = new Object();

    public ToneListen(Context context) {
        this.soundProvider = new SoundProvider(context);
        this.soundProvider.preLoadAudio(audioConfig);
        // The preview tempo is fixed, so the period is computed once here and never changes.
        calculatePeriodTime();
    }

    /**
     * 22050 samples is 0.5 s at 44100 Hz, one beat at 120 BPM.
     */
    private void calculatePeriodTime() {
        // 每拍半秒：22050=44100/2
        periodTickTime = Math.round(44100 / 2f);
    }

    /**
     * 更换音色
     */
    public void updateAudioConfig(AudioConfig audioConfig) {
        // Reference check; only a different AudioConfig object reloads samples.
        if (this.audioConfig != audioConfig) {
            this.audioConfig = audioConfig;
            this.soundProvider.preLoadAudio(this.audioConfig);
        }
    }

    private AudioTrack getSoundTrack() {
        // 设置流类型
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();

        // 设置音频格式
        AudioFormat audioFormat = new AudioFormat.Builder()
                .setEncoding(AudioFormat.ENCODING_PCM_FLOAT)
                .setSampleRate(44100)
                .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                .build();

        // 设置缓冲大小
        int bufferSizeInBytes = AudioTrack.getMinBufferSize(audioFormat.getSampleRate(), audioFormat.getChannelMask(), audioFormat.getEncoding());//意味着最小的硬件可解决的延迟

        // 创建 AudioTrack
        return new AudioTrack.Builder()
                .setAudioAttributes(audioAttributes)
                .setAudioFormat(audioFormat)
                .setBufferSizeInBytes(bufferSizeInBytes)
                .setTransferMode(AudioTrack.MODE_STREAM)
                .build();
    }

    // 返回读取的音频数据长度
    private int realMakeSound(AudioTrack audioTrack, float[] audioData, int audioWriteSize) {
        int writeSize = calculateAudioSizeToWriteNext(audioData, audioWriteSize);
        // Blocking write paces the preview; a negative result throws and ends the playback
        // thread's loop.
        int result = audioTrack.write(audioData, 0, writeSize, AudioTrack.WRITE_BLOCKING);
        if (result < 0) {
            throw new IllegalStateException("Failed to play audio data. Error code: " + (result));
        }
        return writeSize;
    }

    private int calculateAudioSizeToWriteNext(float[] audioData, int audioWriteSize) {
        // 每次写入的音频片段大小
        int remainingSize = periodTickTime - audioWriteSize;
        // Limits the write to the remaining part of the half-second beat; 0 once the beat is full.
        return Math.min(audioData.length, remainingSize);
    }

    public void try1() {
        // 连续点击时 -> 停止
        synchronized (lock) {
            Log.d(TAG, "try1: 停止并释放之前的播放");
            // Releases the previous thread's track and clears the field, so that thread's loop
            // condition fails at its next beat.
            stopAndRelease();
            isPlaying = true;
        }

        // 显式延迟，尽量确保 release 完成
        try {
            // Blocks the caller for 50 ms; an interrupt only cuts the wait short.
            Thread.sleep(50);
        } catch (InterruptedException e) {
        }

        // Playback runs off the caller's thread, so try1 returns right after the sleep.
        new Thread(() -> {
            // The field is shared. stop() and the next try1 act on whatever track it holds at
            // that moment, and this thread tears down only the track it made.
            AudioTrack track = null;
            long realListenCount = 0;
            try {
                track = getSoundTrack();
                synchronized (lock) {
                    tryListenTrack = track;
                }
                track.play();
                // Stops after four beats, or when stop() clears isPlaying, or when a newer try1
                // replaces the field.
                while (realListenCount < 4 && isPlaying && tryListenTrack == track) {
                    makeTickSound(track, realListenCount);
                    realListenCount++;
                }
                Log.d(TAG, "try1: 结束播放，打击次数=" + realListenCount);
            } catch (Exception e) {
                Log.e(TAG, "播放异常", e);
            } finally {
                synchronized (lock) {
                    // Owner case: stopAndRelease clears the field and isPlaying is reset.
                    // Otherwise only this thread's own track is released, leaving the newer
                    // preview's track and flag alone.
                    if (tryListenTrack == track) {
                        stopAndRelease();
                        isPlaying = false;
                    } else if (track != null) {
                        track.release();
                    }
                }
            }
        }, "TonePlayThread").start();
    }

    public void stop() {
        synchronized (lock) {
            isPlaying = false;
            stopAndRelease();
        }
    }

    private void stopAndRelease() {
        if (tryListenTrack != null) {
            // AudioTrack.stop() is called only while playing; release() follows in every case.
            if (tryListenTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                tryListenTrack.stop();
            }
            tryListenTrack.release();
            // Nulling the field makes later stopAndRelease calls no-ops and signals the playback
            // loop that it no longer owns a track.
            tryListenTrack = null;
        }
    }

    private void makeTickSound(AudioTrack audioTrack, long tickCount) {
        long b = 4;
        // Beat index cycles 0..3; index 0 is the strong beat and the others use
        // getWeakAudioMayMix.
        int curBeatIndex = (int) (tickCount % b);

        // 每一轮
        int audioWriteSize = 0;

        // 每一轮
        if (curBeatIndex == 0) { //强拍
            audioWriteSize += realMakeSound(audioTrack,
                    soundProvider.getStrongAudio(curBeatIndex /* 标识是第几拍*/), audioWriteSize/*写到第几个了*/);
        } else {//弱拍
            audioWriteSize += realMakeSound(audioTrack,
                    soundProvider.getWeakAudioMayMix(curBeatIndex /* 标识是第几拍*/), audioWriteSize/*写到第几个了*/);
        }

        //将静默写入剩余部分
        Thread.yield();
        // Pads the beat to 22050 samples in silence chunks of up to 8000, so each beat lasts half
        // a second whatever the sample length.
        while (audioWriteSize < periodTickTime) {
            //延长时间
            audioWriteSize += realMakeSound(audioTrack, silence, audioWriteSize);
            Thread.yield();
        }
    }
}
