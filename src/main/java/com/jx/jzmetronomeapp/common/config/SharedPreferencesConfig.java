/*
 * Wraps two SharedPreferences stores: a private "userdata" file for typed values and Gson-encoded
 * lists, and the app's default preferences for playback settings. One shared instance is created
 * by getInstance(context), although the constructor is also public. List helpers read the whole
 * list, change it in memory and write the whole list back. Every write uses apply, so the change
 * is visible in memory at once while the disk write happens in the background.
 */
package com.jx.jzmetronomeapp.common.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jx.jzmetronomeapp.common.delegate.data.CommonBeatsFile;
import com.jx.jzmetronomeapp.common.delegate.data.FileData;
import com.jx.jzmetronomeapp.common.delegate.data.SaveBeatsFile;
import com.jx.jzmetronomeapp.common.utils.JsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

//本地SharedPreferences存储控制器
public class SharedPreferencesConfig {
    private static volatile SharedPreferencesConfig instance;
    private static final Object lock = new Object();
    /**
     * Public and always assigned by the constructor; each accessor still guards against null and
     * returns its default in that case.
     */
    public SharedPreferences sharedPreferences;
    private Context context;
    private SharedPreferences defaultSp;

    public SharedPreferencesConfig(Context context)
    {
        this.context = context;
        this.sharedPreferences = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        this.defaultSp = PreferenceManager.getDefaultSharedPreferences(context);
    }
    /**
     * Uses the same double-checked locking as the other singletons; context is checked only when
     * the instance is first built and is ignored afterwards.
     */
    public static SharedPreferencesConfig getInstance(Context context)
    {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    if (context == null) {
                        throw new IllegalArgumentException("Context must not be null on first initialization");
                    }
                    instance = new SharedPreferencesConfig(context);
                }
            }
        }
        return instance;
    }
    public static SharedPreferencesConfig getInstance() {
        if (instance == null) {
            throw new IllegalStateException("BugHoleConfig is not initialized. Call getInstance(context) first.");
        }
        return instance;
    }

    /**
     * A missing key reads as false; the overload below lets the caller choose the default.
     */
    public boolean getBooleanValue(String key) {
        if (this.sharedPreferences != null) {
            return this.sharedPreferences.getBoolean(key, false);
        }
        return false;
    }
    public boolean getBooleanValue(String key, boolean defaultValue) {
        if (this.sharedPreferences != null) {
            return this.sharedPreferences.getBoolean(key, defaultValue);
        }
        return defaultValue;
    }

    public int getIntValue(String key,int defaultValue) {
        if (this.sharedPreferences != null) {
            return this.sharedPreferences.getInt(key, defaultValue);
        }
        return defaultValue;
    }
    /**
     * A missing key reads as 0.
     */
    public int getIntValue(String key) {
        if (this.sharedPreferences != null) {
            return this.sharedPreferences.getInt(key, 0);
        }
        return 0;
    }
    public String getStringValue(String key,String defaultValue) {
        if(this.sharedPreferences != null){
            return this.sharedPreferences.getString(key, defaultValue);
        }
        return defaultValue;
    }
    /**
     * A missing key reads as the empty string, never null.
     */
    public String getStringValue(String key) {
        if(this.sharedPreferences != null){
            return this.sharedPreferences.getString(key, "");
        }
        return "";
    }
    public void putStringValue(String key,String value) {
        if(this.sharedPreferences != null){
            this.sharedPreferences.edit().putString(key, value).apply();
        }
    }
    public void putBooleanValue(String key,boolean value) {
        if(this.sharedPreferences != null){
            this.sharedPreferences.edit().putBoolean(key, value).apply();
        }
    }
    public void putIntValue(String key, int value) {
        if (this.sharedPreferences != null) {
            this.sharedPreferences.edit().putInt(key, value).apply();
        }
    }
    public void removeKey(String key){
        if (this.sharedPreferences != null) {
            this.sharedPreferences.edit().remove(key).apply();
        }
    }
    public void putLongValue(String key, long value) {
        if (this.sharedPreferences != null) {
            this.sharedPreferences.edit().putLong(key, value).apply();
        }
    }
    public long getLongValue(String key, long defaultValue) {
        if (this.sharedPreferences != null) {
           return this.sharedPreferences.getLong(key, defaultValue);
        }
        return 0L;
    }

    /**
     * Serializes the entire list to one JSON string; for the key "save_beats_file_list" the item
     * count is also written to "list_size" in the default preferences, so saving 3 items there
     * sets list_size to 3.
     */
    public <T> void putListValue(String key, List<T> values) {
        if (this.sharedPreferences != null) {
            Gson gson = new Gson();
            String jsonValue = gson.toJson(values);
            this.sharedPreferences.edit().putString(key, jsonValue).apply();
            if(key.equals("save_beats_file_list")){
                this.defaultSp.edit().putInt("list_size", values.size()).apply();
            }
        }
    }
    public <T> List<T> getListValue(String key, Class<T> type) {
        if (this.sharedPreferences != null) {
            String jsonValue = this.sharedPreferences.getString(key, null);
            if (jsonValue != null) {
                // Builds List<type> at runtime because the generic type is erased, so Gson creates
                // real instances of type instead of generic maps.
                Type listType = TypeToken.getParameterized(List.class, type).getType();
                return new Gson().fromJson(jsonValue, listType);
            }
        }
        // A missing key gives a new, empty, modifiable list, so the add and remove helpers can
        // change it directly.
        return new ArrayList<>();
    }

    public <T> void removeListElement(String key, T element, Class<T> type) {
        List<T> fileDataList = getListValue(key,type);
        // Removes only the first element that equals the one given; the list is written back only
        // if something was removed.
        if (fileDataList.remove(element)) {
            putListValue(key,fileDataList);
        }
    }

    public <T> void removeListElementAt(String key, int index, Class<T> type) {
        List<T> fileDataList = getListValue(key,type);
        // An index outside the list, such as -1 or one equal to the size, is ignored without error
        // or write.
        if (index >= 0 && index < fileDataList.size()) {
            fileDataList.remove(index);
            putListValue(key,fileDataList);
        }
    }
    public <T>  void addListElement(String key, T element, Class<T> type) {
        List<T> fileDataList = getListValue(key,type);
        // Appends at the end with no duplicate check, then rewrites the whole list.
        fileDataList.add(element);
        putListValue(key,fileDataList);
    }

    public void updateMainFragment(FileData fileData){
        // Puts stay pending in this one editor, and each apply writes everything put so far, so
        // the play_state and current_play_file resets are already saved before the bpm is parsed.
        SharedPreferences.Editor editor = this.defaultSp.edit();
        editor.putBoolean("play_state", false).apply();
        editor.putString("current_play_file", null).apply();
        // bpm is stored as text on FileData, so "120" becomes 120; a non-numeric value throws
        // NumberFormatException and leaves only the two resets saved.
        editor.putInt("bpm", Integer.parseInt(fileData.getBpm()));
        editor.putInt("beats",fileData.getBeats());
        editor.putInt("noteType",fileData.getNote());
        // sp_sound is written only for SaveBeatsFile; any FileData that is neither subtype leaves
        // the previous beatsAndVolumeJson in place.
        if(fileData instanceof SaveBeatsFile) {
            SaveBeatsFile saveBeatsFile = (SaveBeatsFile) fileData;
            editor.putString("sp_sound",saveBeatsFile.getSoundSpID());
            editor.putString("beatsAndVolumeJson", saveBeatsFile.getJsonString()).apply();
        }else if(fileData instanceof CommonBeatsFile){
            editor.putString("beatsAndVolumeJson", ((CommonBeatsFile) fileData).getJsonString()).apply();
        }
        editor.putInt("subType", fileData.getSubIndex()).apply();
        // Overwrites the null written above with a JSON snapshot of the file that is now loaded.
        editor.putString("current_play_file", JsonUtils.toJson(fileData)).apply();
    }

    public void stopPlaying(){
        // Clears only the playing flag and leaves the stored file and its settings untouched.
        this.defaultSp.edit().putBoolean("play_state", false).apply();
    }

    public SharedPreferences getDefaultSp() {
        return defaultSp;
    }
}
