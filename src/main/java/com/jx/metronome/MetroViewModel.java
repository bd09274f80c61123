/*
 * Holds the metronome screen's state as LiveData for the UI to observe. Transient view state, such
 * as the pager position, recording flag, blink position, panel angle and auto-BPM flag, lives
 * here. Settings such as BPM, beats, note type, sub-gap, sound and play state are read and written
 * through the PreferenceStore passed to the constructor. Most setters call setValue directly and
 * so must run on the main thread. setIsRecording and updateAutoBpmRunValue post to the main looper
 * and can be called from any thread.
 */
package com.jx.metronome;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.jx.jzmetronomeapp.common.base.viewmodel.BaseViewModel;
import com.jx.metronome.adapter.BeatsAdapter;
import com.jx.metronome.preference.PreferenceStore;
import com.jx.metronomelib.data.BPM;
import com.jx.metronomelib.data.MusicNote;
import com.jx.metronomelib.data.SubGap;

import java.util.HashMap;

public class MetroViewModel extends BaseViewModel {
    private MutableLiveData<Integer> viewPageChildPosition = new MutableLiveData<>();
    private MutableLiveData<Boolean> isRecording = new MutableLiveData<>(false);
    /**
     * Starts at -1, while panelAngle starts at 0 and autoBpmRunning at false, so observers get a
     * defined value before the first update.
     */
    private final MutableLiveData<Integer> blinkView_P = new MutableLiveData<>(-1);
    private final MutableLiveData<Float> panelAngle = new MutableLiveData<>(0f);
    private final MutableLiveData<Boolean> autoBpmRunning = new MutableLiveData<>(false);
    private final PreferenceStore preferenceStore;
    /**
     * Main-looper handler used by setIsRecording and updateAutoBpmRunValue to move their writes
     * onto the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MetroViewModel(PreferenceStore preferenceStore) {
        this.preferenceStore = preferenceStore;
    }

    public LiveData<Integer> getViewPageChildPosition() {
        return viewPageChildPosition;
    }

    public LiveData<Boolean> getRecording() {
        return isRecording;
    }

    public void setViewPageChildPosition(Integer viewPageChildPosition) {
        this.viewPageChildPosition.setValue(viewPageChildPosition);
    }

    public void setIsRecording(Boolean isRecording) {
        // Posting to the main looper lets this be called from any thread. The value is compared
        // and set there in call order, and skipped when it equals the current one.
        mainHandler.post(() -> {
            if (isRecording != this.isRecording.getValue()) this.isRecording.setValue(isRecording);
        });
    }

    public MutableLiveData<String> getCurPlayFile() {
        return preferenceStore.getCurPlayFile();
    }

    /**
     * 存储的录音文件数量
     *
     * @return value
     */
    public MutableLiveData<Integer> getSaveSize() {
        return preferenceStore.getSaveSize();
    }

    /**
     * 当前使用音槽索引
     *
     * @return value
     */
    public MutableLiveData<String> getSound() {
        return preferenceStore.getString_sound();
    }

    public void updateCurFileName(String fileName) {
        preferenceStore.getCurPlayFile().setValue(fileName);
    }

    public void setAdapter(BeatsAdapter adapter) {
        preferenceStore.setAdapter(adapter);
    }

    public BeatsAdapter getAdapter() {
        return preferenceStore.getListAdapter();
    }

    public int getBeatsLength() {
        // Unboxes the stored value, so the store's beats length LiveData must already hold a
        // value. getNoteValue, getSubIndex and getBpmValue have the same requirement.
        return preferenceStore.getBeatsLength().getValue();
    }

    public MutableLiveData<Integer> getBeatNumber() {
        return preferenceStore.getBeatsLength();
    }

    public MutableLiveData<String> getBeatsAndVolumeJson() {
        return preferenceStore.getBeatsAndVolumeJson();
    }

    public MutableLiveData<MusicNote> getNoteType() {
        return preferenceStore.getNoteType();
    }

    public int getNoteValue() {
        return preferenceStore.getNoteType().getValue().getNoteValue();
    }

    public void updateNoteType(int value) {
        // The int is turned into a MusicNote with fromValue before storing, so observers receive
        // the enum rather than the raw number.
        preferenceStore.getNoteType().setValue(MusicNote.fromValue(value));
    }

    public int getSubIndex() {
        return preferenceStore.getSubType().getValue().getIndex();
    }

    public MutableLiveData<SubGap> getSubType() {
        return preferenceStore.getSubType();
    }

    public void updateSubType(SubGap subType) {
        preferenceStore.getSubType().setValue(subType);
    }

    public void updateBeatsLength(int beatsLength) {
        preferenceStore.getBeatsLength().setValue(beatsLength);
    }

    public void updateBeatsAndVolumeJson(String json) {
        preferenceStore.getBeatsAndVolumeJson().setValue(json);
    }

    public void updateBeatsData(int beatsLength, HashMap<Integer, Integer> beatsVolume) {
        // The length is set before the JSON, so an observer of the length alone sees the new count
        // while the old volume map is still stored.
        preferenceStore.getBeatsLength().setValue(beatsLength);
        // Gson writes Integer map keys as strings; for example, {1=100, 2=50} becomes
        // {"1":100,"2":50}.
        String json = new Gson().toJson(beatsVolume);
        preferenceStore.getBeatsAndVolumeJson().setValue(json);
    }

    public MutableLiveData<Integer> getBpm() {
        return preferenceStore.getBpm();
    }

    public int getBpmValue() {
        return preferenceStore.getBpm().getValue();
    }

    public void updateBpm(int bpm) {
        // The stored value is whatever checkBPMLegal returns for the argument, not necessarily the
        // raw bpm.
        preferenceStore.getBpm().setValue(BPM.checkBPMLegal(bpm));
    }


    public MutableLiveData<Boolean> getIsStartPlay() {
        return preferenceStore.getPlayState();
    }

    public void controlPlay(boolean play) {
        // The new Exception is never thrown. It only attaches the caller's stack trace to the
        // warning, so each play-state change shows where it came from.
        Log.w("PLAY_STATE_TRACE", "controlPlay(" + play + ")", new Exception());
        preferenceStore.setPlayState(play);
    }

    public MutableLiveData<Float> getPanelAngle() {
        return panelAngle;
    }

    public void updatePanelAngle(float angle) {
        panelAngle.setValue(angle);
    }

    public MutableLiveData<Integer> getBlinkView_P() {
        return blinkView_P;
    }

    public void updateBlinkP(int p) {
        blinkView_P.setValue(p);
    }


    public MutableLiveData<Boolean> getAutoBpmRunning() {
        return autoBpmRunning;
    }

    public void updateAutoBpmRunValue(boolean value) {
        mainHandler.post(() -> {
            // The write runs on the main thread, in post order, and is skipped when the value
            // already matches, so observers are not notified of repeats.
            if (value != autoBpmRunning.getValue()) {
                this.autoBpmRunning.setValue(value);
            }
        });
    }

}
