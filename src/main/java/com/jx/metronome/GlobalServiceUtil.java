/*
 * Lazily created process-wide singleton that wraps a bound connection to MainService.
 * createAndBindService starts and binds the service; once onServiceConnected stores the binder,
 * the other methods forward tempo, beat, sound, volume and job commands to it. The connection
 * arrives asynchronously, and every forwarding method returns silently while no binder is held, so
 * calls made before connection or after disconnection are dropped, not queued. mainBinder and
 * isBindService are the shared state that all guards read.
 */
package com.jx.metronome;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.jx.metronome.business.Metronome;
import com.jx.metronome.preference.PreferenceStore;
import com.jx.metronomelib.data.AudioConfig;
import com.jx.metronomelib.data.HumanVoice;
import com.jx.metronomelib.data.InstrumentSound;
import com.jx.metronomelib.data.MusicNote;
import com.jx.metronomelib.data.SubGap;
import com.jx.metronomelib.util.JobUtil;

/**
 * 这里管理一些服务在全局的调用，不是随着activity生命周期调用或销毁的
 */

public class GlobalServiceUtil {

    private boolean isBindService = false;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile GlobalServiceUtil INSTANCE = null;

    private MainService.MainBinder mainBinder = null;
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // A null binder leaves both fields unchanged, so the guards keep rejecting calls.
            if (service != null) {
                mainBinder = (MainService.MainBinder) service;
                isBindService = true;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            //进程被杀死才执行时
            mainBinder = null;
            isBindService = false;
        }
    };

    public static GlobalServiceUtil getInstance() {
        if (INSTANCE == null) {
            synchronized (GlobalServiceUtil.class) {
                if (INSTANCE == null) {
                    INSTANCE = new GlobalServiceUtil();
                }
            }
        }
        return INSTANCE;
    }

    private GlobalServiceUtil() {
    }

    public boolean isBindService() {
        // The same condition as isServiceUnsafe, inverted.
        return mainBinder != null && isBindService;
    }

    /*
     *
     * 开启服务
     * */

    public void createAndBindService(Context context) {
        MainService.apiStartService(context);
        // BIND_AUTO_CREATE creates the service if it is not running. The binder is delivered later
        // through serviceConnection, so isServiceUnsafe is still true right after this returns.
        context.bindService(new Intent(context, MainService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /*
     *
     * 准备好主页
     *
     * */

    public void readyMainPage(Context context, String source) {
        if (!isBindService()) {
            return;
        }
        mainBinder.readyMainPage(context, source);
    }

    public void startOnlineCheck() {
        if (isServiceUnsafe()) {
            return;
        }
        mainBinder.startOnlineCheck();
    }

    public void stopBugHole() {
        if (isServiceUnsafe()) {
            return;
        }
        mainBinder.stopBugHole();
    }

    public MainService.MainBinder getMainBinder() {
        return mainBinder;
    }

    public boolean isServiceUnsafe() {
        return !isBindService || mainBinder == null;
    }

    /*
     *
     * 初始化数据
     *
     * */
    public void initServiceData(PreferenceStore store) {
        if (isServiceUnsafe()) {
            return;
        }
        // Store values are pushed in this order: BPM, volume map, subdivision, beat count, note,
        // sound. Any exception, whether from reading the store or converting the JSON, silently
        // skips the remaining updates while the earlier ones stay applied.
        try {
            mainBinder.updateBPM(store.getBpm().getValue());
            mainBinder.updateBeatVolumeMap(JobUtil.jsonToMap(store.getBeatsAndVolumeJson().getValue()));
            mainBinder.updateSubGap(store.getSubType().getValue());
            mainBinder.updateBeat(store.getBeatsLength().getValue());
            mainBinder.updateMusicNote(store.getNoteType().getValue());
            updateSound(store.getString_sound().getValue());
        } catch (Exception e) {
        }

    }

    /*
     *
     *
     * 重置节拍
     * 再次从一拍开始
     *
     * */

    public void resetTickCount() {
        if (isServiceUnsafe()) {
            return;
        }
        mainBinder.resetTickCount();
    }

    public void startJob() {
        if (isServiceUnsafe()) {
            return;
        }
        mainBinder.startJob();
    }

    public void stopJob() {
        if (isServiceUnsafe()) {
            return;
        }
        mainBinder.stopJob();
    }

    // bpm
    public void updateBPM(int bpm) {
        if (isServiceUnsafe()) {
            return;
        }
        mainBinder.updateBPM(bpm);
    }

    public void updateMusicNote(MusicNote note) {
        if (isServiceUnsafe()) {
            return;
        }
        mainBinder.updateMusicNote(note);
    }

    // 拍子类型
    public void updateBeat(int beat) {
        if (isServiceUnsafe()) {
            return;
        }
        mainBinder.updateBeat(beat);
    }

    // 子音类型

    public void updateSub(SubGap sub) {
        if (isServiceUnsafe()) {
            return;
        }
        mainBinder.updateSubGap(sub);
    }

    /*
     * 乐器、人声
     * 格式为 "乐器&人声"，没有人声时为 "乐器&null"
     * */
    public void updateSound(String sound) {
        if (isServiceUnsafe()) {
            return;
        }
        // For example, "A&null" gives an instrument-only config for A, while "A&B" mixes
        // instrument A with voice B; the "null" text is written when no voice is chosen.
        String[] strings = sound.split("&");
        if (strings.length == 2 && strings[1].equals("null")) {
            mainBinder.updateAudioConfig(AudioConfig.onlyInstrument(InstrumentSound.forPreferenceValue(strings[0])));
        } else {
            mainBinder.updateAudioConfig(AudioConfig.mixVoices(InstrumentSound.forPreferenceValue(strings[0]), HumanVoice.forPreferenceValue(strings[1])));
        }
    }

    public void updateConfig(AudioConfig config) {
        if (isServiceUnsafe()) {
            return;
        }
        mainBinder.updateAudioConfig(config);
    }

    /*
     * 更新音频 （音量）
     * */
    public void updateJSON(String json) {
        if (isServiceUnsafe()) {
            return;
        }
        // The JSON is turned into a beat-to-volume map by JobUtil before it reaches the service.
        mainBinder.updateBeatVolumeMap(JobUtil.jsonToMap(json));
    }

    public void bindCallback(Metronome.TickCallback callback) {
        if (isServiceUnsafe()) {
            return;
        }
        mainBinder.setTickCallback(callback);
    }
}
