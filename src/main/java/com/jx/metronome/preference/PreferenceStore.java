/*
 * Each setting is a PrefLiveData made from a key, a reader and a writer over the default
 * SharedPreferences, and it registers itself in byKey under that key. The shared change listener
 * maps a changed key back through byKey and makes that LiveData reload, so observers see edits
 * made through any path. getInstance keeps one store while it is called with the same Context
 * object and builds a new one otherwise. The store also holds a BeatsAdapter that one screen sets
 * and another reads.
 */
package com.jx.metronome.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;

import com.jx.metronome.adapter.BeatsAdapter;
import com.jx.metronomelib.data.InstrumentSound;
import com.jx.metronomelib.data.MusicNote;
import com.jx.metronomelib.data.SubGap;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * The metronome settings as LiveData over the default SharedPreferences. A value set on a
 * LiveData is written to its key, and a write to the key from elsewhere (the notification,
 * a loaded file, the timbre page) is set on the LiveData. Like SharedPreferences, an equal value
 * changes nothing.
 */
public class PreferenceStore {

    private static PreferenceStore instance;

    private final Context appContext;
    private final SharedPreferences sp;
    /**
     * Filled by each PrefLiveData constructor, and read by the listener to find which LiveData a
     * changed key belongs to.
     */
    private final Map<String, PrefLiveData<?>> byKey = new HashMap<>();
    private BeatsAdapter adapter;

    private final PrefLiveData<Integer> bpm;
    private final PrefLiveData<Integer> beatsLength;
    private final PrefLiveData<MusicNote> noteType;
    private final PrefLiveData<SubGap> subType;
    private final PrefLiveData<String> beatsAndVolumeJson;
    private final PrefLiveData<String> sound;
    private final PrefLiveData<String> curPlayFile;
    private final PrefLiveData<Integer> saveSize;
    private final PrefLiveData<Boolean> playState;

    // Held here: SharedPreferences keeps its listeners only weakly.
    private final SharedPreferences.OnSharedPreferenceChangeListener listener = (prefs, key) -> {
        PrefLiveData<?> data = byKey.get(key);
        if (data != null) {
            data.reload();
        }
    };

    public static synchronized PreferenceStore getInstance(Context appCtx, Lifecycle lifecycle) {
        // The Context is compared by reference, so a call with a different Context object replaces
        // the store, and the new store reads every value again from SharedPreferences.
        if (instance == null || instance.appContext != appCtx) {
            instance = new PreferenceStore(appCtx);
        }
        return instance;
    }

    private PreferenceStore(Context appCtx) {
        appContext = appCtx;
        // sp has to be assigned before the fields below, because each PrefLiveData constructor
        // calls its reader at once to get its first value.
        sp = PreferenceManager.getDefaultSharedPreferences(appCtx);
        bpm = new PrefLiveData<>("bpm", () -> sp.getInt("bpm", 120), v -> sp.edit().putInt("bpm", v).apply());
        beatsLength = new PrefLiveData<>("beats", () -> sp.getInt("beats", 4), v -> sp.edit().putInt("beats", v).apply());
        // The enum is stored as its int note value and turned back with fromValue; subType is
        // handled the same way through its index.
        noteType = new PrefLiveData<>("noteType", () -> MusicNote.fromValue(sp.getInt("noteType", MusicNote.FOUR.getNoteValue())),
                v -> sp.edit().putInt("noteType", v.getNoteValue()).apply());
        subType = new PrefLiveData<>("subType", () -> SubGap.fromValue(sp.getInt("subType", SubGap.WHOLE_NOTE.getIndex())),
                v -> sp.edit().putInt("subType", v.getIndex()).apply());
        beatsAndVolumeJson = new PrefLiveData<>("beatsAndVolumeJson", () -> sp.getString("beatsAndVolumeJson", "{\"0\":3,\"1\":1,\"2\":1,\"3\":1}"),
                v -> sp.edit().putString("beatsAndVolumeJson", v).apply());
        sound = new PrefLiveData<>("sp_sound", () -> sp.getString("sp_sound", InstrumentSound.FAST_BOARD.getPreferenceValue() + "&null"),
                v -> sp.edit().putString("sp_sound", v).apply());
        // The default is null, and Objects.equals handles null, so setting null when no file is
        // stored does nothing.
        curPlayFile = new PrefLiveData<>("current_play_file", () -> sp.getString("current_play_file", null),
                v -> sp.edit().putString("current_play_file", v).apply());
        saveSize = new PrefLiveData<>("list_size", () -> sp.getInt("list_size", 0), v -> sp.edit().putInt("list_size", v).apply());
        playState = new PrefLiveData<>("play_state", () -> sp.getBoolean("play_state", false),
                v -> sp.edit().putBoolean("play_state", v).apply());
        // This is registered last, after every key is in byKey, so no change can reach the
        // listener before its LiveData exists.
        sp.registerOnSharedPreferenceChangeListener(listener);
    }

    public MutableLiveData<Integer> getBpm() {
        return bpm;
    }

    public MutableLiveData<Integer> getBeatsLength() {
        return beatsLength;
    }

    public MutableLiveData<MusicNote> getNoteType() {
        return noteType;
    }

    public MutableLiveData<SubGap> getSubType() {
        return subType;
    }

    public MutableLiveData<String> getBeatsAndVolumeJson() {
        return beatsAndVolumeJson;
    }

    public MutableLiveData<String> getString_sound() {
        return sound;
    }

    public MutableLiveData<String> getCurPlayFile() {
        return curPlayFile;
    }

    public MutableLiveData<Integer> getSaveSize() {
        return saveSize;
    }

    public MutableLiveData<Boolean> getPlayState() {
        return playState;
    }

    public void setPlayState(boolean play) {
        // This goes through PrefLiveData.setValue, so passing the current state neither notifies
        // anyone nor writes.
        playState.setValue(play);
    }

    public void setAdapter(BeatsAdapter adapter) {
        this.adapter = adapter;
    }

    public BeatsAdapter getListAdapter() {
        return adapter;
    }

    private interface Reader<T> {
        T read();
    }

    private interface Writer<T> {
        void write(T value);
    }

    private class PrefLiveData<T> extends MutableLiveData<T> {
        private final Reader<T> reader;
        private final Writer<T> writer;

        PrefLiveData(String key, Reader<T> reader, Writer<T> writer) {
            // The first value comes straight from SharedPreferences, so observers see the stored
            // setting before any change happens.
            super(reader.read());
            this.reader = reader;
            this.writer = writer;
            byKey.put(key, this);
        }

        @Override
        public void setValue(T value) {
            // For example, setting bpm to 130 when it is 120 notifies observers, then apply writes
            // 130. The listener then calls reload, which reads 130, finds it equal, and does
            // nothing more, so one change gives one notification.
            if (Objects.equals(value, getValue())) {
                return;
            }
            super.setValue(value);
            writer.write(value);
        }

        /**
         * This uses super.setValue, so a value that came from SharedPreferences is shown without
         * being written back to it.
         */
        void reload() {
            T value = reader.read();
            if (!Objects.equals(value, getValue())) {
                super.setValue(value);
            }
        }
    }
}
