/*
 * Produces a continuous metronome click by writing float PCM samples to a streaming AudioTrack in
 * a blocking loop, one subdivision tick at a time. Each tick turns a running counter into a beat
 * index and a sub-position index. It picks strong, weak or mute samples from SoundProvider using
 * the per-beat volume map and the SubGap voice pattern, then pads with silence so every tick fills
 * exactly the sample count derived from BPM and subdivision. Timing therefore comes from the audio
 * sink draining blocking writes, not from timers. Settings live in volatile fields read at each
 * tick, so changes apply from the next tick while the loop runs on whichever thread called
 * controlJob(true).
 */
package com.jx.metronome.business;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.util.Log;

import com.jx.jzmetronomeapp.common.permissions.CameraPermissionManager;
import com.jx.jzmetronomeapp.common.permissions.VibratePermissionManager;
import com.jx.metronome.MetroMainFragment;
import com.jx.metronome.provider.SoundProvider;
import com.jx.metronomelib.data.AudioConfig;
import com.jx.metronomelib.data.BPM;
import com.jx.metronomelib.data.Beat;
import com.jx.metronomelib.data.InstrumentSound;
import com.jx.metronomelib.data.MusicNote;
import com.jx.metronomelib.data.SubGap;

import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 不间断的产生tick的监听者
 */
public class Metronome {

    private static final String TAG = "Metronome";

    /**
     * Invoked on the playback thread once per subdivision tick with the current beat index; null
     * means no listener.
     */
    private TickCallback tickCallback;

    private final Context context;
    private final SoundProvider soundProvider;
    // 采样率；一秒或缓冲区时间内的样本数
    private final int SAMPLE_RATE_IN_HZ = 44100;
    // 静默音频
    private final float[] silence = new float[8000];

    // 每拍序号对应的音量类型（0 静音，3 强拍，未配置时为 1）
    private volatile TreeMap<Integer, Integer> beatAndVolume = new TreeMap<>();
    // 子节拍设置
    private volatile SubGap subGap = SubGap.WHOLE_NOTE;
    // 小节拍数
    private volatile Beat beat = new Beat(4);
    // 拍号的低
    private volatile MusicNote musicNote = MusicNote.FOUR;
    /**
     * BPM（Beats Per Minute）是音乐和信号处理中常用的一个单位，它的定义是每分钟的拍子数，一般用int来计算。
     */
    private volatile BPM bpm = new BPM(120);

    /**
     * Compared by reference in updateAudioConfig, so passing the same instance again does not
     * reload samples.
     */
    private volatile AudioConfig audioConfig = AudioConfig.onlyInstrument(InstrumentSound.FAST_BOARD);

    // region 逻辑
    // 听和停止
    private AtomicBoolean startJob = new AtomicBoolean(false);
    // 秒表标记
    private final AtomicLong tickCount = new AtomicLong(0);
    // 秒表计算间隔
    private int periodTickTime = 0;
    // endregion

    public Metronome(Context context) {
        this.context = context;
        this.soundProvider = new SoundProvider(context);
        this.soundProvider.preMuteAudio();
        this.soundProvider.preLoadAudio(audioConfig);
        this.initData();
    }

    private void initData() {
        // Default accent map matching the default Beat(4): all four beats use volume type 3
        // (strong).
        beatAndVolume.put(0, 3);
        beatAndVolume.put(1, 3);
        beatAndVolume.put(2, 3);
        beatAndVolume.put(3, 3);
    }

    /**
     * 更新小节动态
     */
    public void updateBeatVolumeMap(TreeMap<Integer, Integer> beatAndVolume) {
        // Swaps the whole map reference rather than mutating it; getVolumeType reads the reference
        // once, so each lookup sees a single consistent map.
        this.beatAndVolume = beatAndVolume;
    }

    /**
     * 更改小节下子节拍设置
     *
     * @param subGap 子节拍设置
     */
    public void updateSubGap(SubGap subGap) {
        this.subGap = subGap;
    }

    public void updateBeat(int beatValue) {
        // Mutates the shared Beat in place; the value is used as a modulo divisor each tick, so it
        // must be positive or getTickBelongBeat throws ArithmeticException and start() ends.
        this.beat.setBeatValue(beatValue);
    }

    public int getBeat() {
        return beat.getBeatValue();
    }

    public void updateBPM(int bpmValue) {
        // Mutates the shared BPM in place; calculatePeriodTime picks it up at the next tick.
        this.bpm.setBpmValue(bpmValue);
    }

    public int getBpm() {
        return bpm.getBpmValue();
    }

    /**
     * 更换音色
     */
    public void updateAudioConfig(AudioConfig audioConfig) {
        // Reference check; only a different AudioConfig object triggers reloading samples in
        // SoundProvider.
        if (this.audioConfig != audioConfig) {
            this.audioConfig = audioConfig;
            this.soundProvider.preLoadAudio(this.audioConfig);
        }
    }

    public void updateMusicNote(MusicNote musicNote) {
        this.musicNote = musicNote;
    }

    public int getMusicNote() {
        return musicNote.getNoteValue();
    }

    private int getVolumeType(int tickNums) {
        // Local copy of the volatile reference, so containsKey and get read the same map even if
        // it is swapped concurrently.
        TreeMap<Integer, Integer> volumeMap = beatAndVolume;
        if (volumeMap.containsKey(tickNums)) {
            return volumeMap.get(tickNums);
        } else {
            // Beats missing from the map play as type 1, which makeTickSound treats as weak (not 0
            // = mute, not 3 = strong).
            return 1;
        }
    }

    /**
     * 在整个音频中（多个sub节拍组成），控制特定位置的节拍是否需要发声
     */
    private boolean isVoiceTick(int tickMarker) {
        return subGap.isVoiceTick(tickMarker);
    }

    // region  job
    public void controlJob(boolean isStart) {
        // Acts only on a state change. true runs start() on the calling thread and returns only
        // after a later false or a write failure. false just clears the flag, and the running loop
        // exits after its current tick.
        if (startJob.get() != isStart) {
            startJob.set(isStart);
            if (isStart)
                start();
        }
    }

    private void start() {
        // A fresh track is built per run and released in finally, so each start gets a new
        // AudioTrack.
        AudioTrack audioTrack = getSoundTrack();
        Log.d(TAG, "start: getState = " + audioTrack.getState());
        audioTrack.play();
        try {
            resetTickCount();
            // do-while writes at least one tick even if the flag was cleared right after being
            // set.
            do {
                makeTickSound(audioTrack, tickCount.get());
                tickCount.incrementAndGet();
            } while (startJob.get());
        } catch (Exception any) {
            // Reached when a negative write result, or any other exception in the loop, ends
            // playback; the track is paused before the finally releases it.
            audioTrack.pause();
            Log.d(TAG, "temp: Underrun count was " + audioTrack.getUnderrunCount());
            Log.d(TAG, "temp: any = " + any);
        } finally {
            audioTrack.release();
            Log.d(TAG, "release: " + startJob.get());
        }
    }

    public boolean isStartJob() {
        return startJob.get();
    }

    public void resetTickCount() {
        tickCount.set(0);
    }

    // endregion

    // region makeSound

    private void makeTickSound(AudioTrack audioTrack, long tickCount) {
        // Example with subdivision 2 and 4 beats: tickCount 5 gives beat index (5/2)%4 = 2 and
        // sub-position 5%2 = 1.
        int curBeatIndex = getTickBelongBeat(tickCount);
        int curTickCutIndex = getTickBelongSubs(tickCount);

        int volumeType = getVolumeType(curBeatIndex);
        boolean isMute = isNeedMute(volumeType);
        boolean isBeatUnVoice = !isVoiceTick(curTickCutIndex);

        // 实时计算
        calculatePeriodTime();

        // 每一轮
        int audioWriteSize = 0;
        // 每一轮
        if (isMute || isBeatUnVoice) {
            // Silent path. Sub-position 0 uses the per-beat mute sample and later sub-positions
            // use the generic mute data; both still advance audioWriteSize.
            if (curTickCutIndex == 0) {
                audioWriteSize += realMakeSound(audioTrack,
                        soundProvider.getMuteAudio(curBeatIndex), audioWriteSize);
            } else {
                audioWriteSize += realMakeSound(audioTrack,
                        soundProvider.getMuteData(), audioWriteSize);
            }
        } else {
            // Voiced path. Only sub-position 0 distinguishes strong (type 3) from weak per-beat
            // audio; every later sub-position uses the generic weak sample.
            if (curTickCutIndex == 0) {
                if (volumeType == 3) {
                    audioWriteSize += realMakeSound(audioTrack,
                            soundProvider.getStrongAudio(curBeatIndex), audioWriteSize);
                } else {
                    audioWriteSize += realMakeSound(audioTrack,
                            soundProvider.getWeakAudio(curBeatIndex), audioWriteSize);
                }
            } else {
                audioWriteSize += realMakeSound(audioTrack,
                        soundProvider.getWeakAudio(), audioWriteSize);
            }
        }

        //同时作用
        handleSet();

        // Reports the beat index, not the tick count, so listeners see 0..beat-1 repeated
        // subdivision times per beat.
        callTickBack(curBeatIndex);

        //将静默写入剩余部分
        Thread.yield();
        // Tops the tick up to exactly periodTickTime samples. Example: at 120 BPM, subdivision 1,
        // the period is 22050; after a 5000-sample click, padding writes 8000, 8000, then 1050.
        while (audioWriteSize < periodTickTime) {
            //延长时间
            audioWriteSize += realMakeSound(audioTrack, silence, audioWriteSize);
            Thread.yield();
        }

        //结束后关闭闪光灯
        if (MetroMainFragment.isLightOpen) {
            CameraPermissionManager.setFlashlight(false);
        }
    }

    private int getTickBelongBeat(long tickCount) {
        // Integer division by subdivision maps several ticks onto one beat, and modulo by beat
        // count wraps at the bar end.
        return (int) ((tickCount / subGap.getSubdivision()) % beat.getBeatValue());
    }

    private int getTickBelongSubs(long tickCount) {
        return (int) (tickCount % subGap.getSubdivision());
    }

    /**
     * 每个子节拍的采样数 = 采样率 * 60 / bpm / 子节拍数
     */
    private void calculatePeriodTime() {
        //2646000=44100*60
        periodTickTime = Math.round(44100 * 60 / (float) bpm.getBpmValue() / (float) subGap.getSubdivision());
    }

    private int calculateAudioSizeToWriteNext(float[] audioData, int audioWriteSize) {
        // 每次写入的音频片段大小
        int remainingSize = periodTickTime - audioWriteSize;
        return Math.min(audioData.length, remainingSize);
    }

    // 返回读取的音频数据长度
    private int realMakeSound(AudioTrack audioTrack, float[] audioData, int audioWriteSize) {
        int writeSize = calculateAudioSizeToWriteNext(audioData, audioWriteSize);
        // WRITE_BLOCKING waits until the data is in the track's buffer; this blocking is what
        // paces the loop in real time.
        int result = audioTrack.write(audioData, 0, writeSize, AudioTrack.WRITE_BLOCKING);
        if (result < 0) {
            throw new IllegalStateException("Failed to play audio data. Error code: " + (result));
        }
        // Returns the requested size, which callers add to audioWriteSize to track progress
        // through the tick.
        return writeSize;
    }

    // endregion

    // region 播放相关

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
    // endregion

    public interface TickCallback {
        /**
         * Receives the beat index computed for the tick, called from the playback thread.
         */
        void updateTick(int tick);
    }

    public void setTickCallback(TickCallback tickCallback) {
        this.tickCallback = tickCallback;
    }

    private void callTickBack(int curBeatIndex) {
        // Null check lets playback run without any listener attached.
        if (tickCallback != null) {
            tickCallback.updateTick(curBeatIndex);
        }
    }

    // region 副操作
    private void handleSet() {
        // Reads static UI flags from MetroMainFragment on every tick, so toggling them takes
        // effect at the next tick.
        if (MetroMainFragment.isVibrateOpen) {
            VibratePermissionManager.noticeVibrateMode(context);
        }
        if (MetroMainFragment.isLightOpen) {
            CameraPermissionManager.setFlashlight(true);
        }
    }
    // endregion

    private boolean isNeedMute(int volumeType) {
        // Volume type 0 is the only muted value; 1 and any other non-3 value play as weak.
        return volumeType == 0;
    }
}
