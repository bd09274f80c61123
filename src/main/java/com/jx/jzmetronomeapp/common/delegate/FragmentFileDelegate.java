/*
 * Static hub for three persisted lists of file entries: recordings, common beats and saved beats.
 * Each list is stored through SharedPreferencesConfig under its own key. Every mutation reads the
 * whole stored list, changes it and writes it back. Add and remove notify that list's registered
 * listener before touching storage, while the update methods store first and notify afterwards.
 * All state is static and shared by every caller, including one optional listener per list and
 * three remembered positions.
 */
package com.jx.jzmetronomeapp.common.delegate;

import com.jx.jzmetronomeapp.common.config.SharedPreferencesConfig;
import com.jx.jzmetronomeapp.common.delegate.data.CommonBeatsFile;
import com.jx.jzmetronomeapp.common.delegate.data.RecordFile;
import com.jx.jzmetronomeapp.common.delegate.data.SaveBeatsFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FragmentFileDelegate {

    /**
     * Each field holds at most one listener, and setting a new one replaces the old. While a field
     * is null, storage is still updated but nobody is notified.
     */
    private static RecordFileCallBack recordFileCallBack;
    private static CommonBeatsFileCallBack commonBeatsFileCallBack;
    private static SaveRecordFileCallBack saveRecordFileCallBack;
    /**
     * The remembered positions start at 0. They are only stored and returned, and are never
     * checked against the size of any list.
     */
    private static int currentCommonBeatsPosition = 0;
    private static int currentRecordFilePosition = 0;
    private static int currentSaveBeatsFilePosition = 0;

    public static void setRecordFileCallBack(RecordFileCallBack recordFileCallBack) {
        FragmentFileDelegate.recordFileCallBack = recordFileCallBack;
    }

    public static void setCommonBeatsFileCallBack(CommonBeatsFileCallBack commonBeatsFileCallBack) {
        FragmentFileDelegate.commonBeatsFileCallBack = commonBeatsFileCallBack;
    }

    public static void setSaveBeatsCallBack(SaveRecordFileCallBack recordFileCallBack) {
        FragmentFileDelegate.saveRecordFileCallBack = recordFileCallBack;
    }

    /**
     * The new entry is appended, so its stored index equals the old size; with 3 entries stored,
     * it lands at index 3.
     */
    public static void addRecordFile(RecordFile recordFile) {
        if (recordFileCallBack != null) {
            recordFileCallBack.addRecordFile(recordFile);
        }

        List<RecordFile> recordFileList = SharedPreferencesConfig.getInstance().getListValue("record_file_list", RecordFile.class);
        recordFileList.add(recordFile);
        SharedPreferencesConfig.getInstance().putListValue("record_file_list", recordFileList);
    }

    /**
     * The stored list is updated whether or not a record callback is registered; the callback, if
     * any, is told afterwards. position must be a valid index into the stored list.
     */
    public static void updateItem(RecordFile recordFile, int position) {
        List<RecordFile> recordFileList = SharedPreferencesConfig.getInstance().getListValue("record_file_list", RecordFile.class);
        recordFileList.set(position, recordFile);

        SharedPreferencesConfig.getInstance().putListValue("record_file_list", recordFileList);
        if (recordFileCallBack != null) {
            recordFileCallBack.updatePositionItem(position);
        }
    }

    /**
     * As with updateItem, the change is stored even when no save-beats callback is registered.
     */
    public static void updateSaveBeatsItem(SaveBeatsFile saveBeatsFile, int position) {
        List<SaveBeatsFile> recordFileList = SharedPreferencesConfig.getInstance().getListValue("save_beats_file_list", SaveBeatsFile.class);
        recordFileList.set(position, saveBeatsFile);

        SharedPreferencesConfig.getInstance().putListValue("save_beats_file_list", recordFileList);
        if (saveRecordFileCallBack != null) {
            saveRecordFileCallBack.updatePositionItem(position);
        }
    }

    /**
     * The listener is told first. List.remove(int) then throws IndexOutOfBoundsException if
     * position lies outside the stored list, and in that case nothing is written.
     */
    public static void removeRecordFile(int position) {
        if (recordFileCallBack != null) {
            recordFileCallBack.removeRecordPosition(position);
        }

        List<RecordFile> recordFileList = SharedPreferencesConfig.getInstance().getListValue("record_file_list", RecordFile.class);
        recordFileList.remove(position);
        SharedPreferencesConfig.getInstance().putListValue("record_file_list", recordFileList);
    }

    /**
     * Removes the first stored entry for which equals holds; if none matches, the list is written
     * back unchanged.
     */
    public static void removeRecordFile(RecordFile recordFile) {
        if (recordFileCallBack != null) {
            recordFileCallBack.removeRecordFile(recordFile);
        }

        List<RecordFile> recordFileList = SharedPreferencesConfig.getInstance().getListValue("record_file_list", RecordFile.class);
        recordFileList.remove(recordFile);
        SharedPreferencesConfig.getInstance().putListValue("record_file_list", recordFileList);
    }

    public static void addCommonBeatsFile(CommonBeatsFile commonBeatsFile) {
        if (commonBeatsFileCallBack != null) {
            commonBeatsFileCallBack.addCommonBeatsFile(commonBeatsFile);
        }

        List<CommonBeatsFile> commonBeatsFileList = SharedPreferencesConfig.getInstance().getListValue("common_beats_file_list", CommonBeatsFile.class);
        commonBeatsFileList.add(commonBeatsFile);
        SharedPreferencesConfig.getInstance().putListValue("common_beats_file_list", commonBeatsFileList);

    }

    public static void removeCommonBeatsFile(CommonBeatsFile commonBeatsFile) {
        if (commonBeatsFileCallBack != null) {
            commonBeatsFileCallBack.removeCommonBeatsFile(commonBeatsFile);
        }
        List<CommonBeatsFile> commonBeatsFileList = SharedPreferencesConfig.getInstance().getListValue("common_beats_file_list", CommonBeatsFile.class);
        // The size check only guards the removal; the list is written back whether or not it was
        // empty.
        if (commonBeatsFileList.size() > 0) {
            commonBeatsFileList.remove(commonBeatsFile);
        }
        SharedPreferencesConfig.getInstance().putListValue("common_beats_file_list", commonBeatsFileList);

    }

    /**
     * On an empty stored list nothing is removed or written, although the listener has already
     * been told. On a non-empty list, an out-of-range position throws.
     */
    public static void removeCommonBeatsFilePosition(int position) {
        if (commonBeatsFileCallBack != null) {
            commonBeatsFileCallBack.removeCommonBeatsPosition(position);
        }

        List<CommonBeatsFile> recordFileList = SharedPreferencesConfig.getInstance().getListValue("common_beats_file_list", CommonBeatsFile.class);
        if (recordFileList.size() > 0) {
            recordFileList.remove(position);
            SharedPreferencesConfig.getInstance().putListValue("common_beats_file_list", recordFileList);
        }
    }

    public static void addSaveBeatsFile(SaveBeatsFile saveBeatsFile) {
        if (saveRecordFileCallBack != null) {
            saveRecordFileCallBack.addSaveBeatsFile(saveBeatsFile);
        }
        List<SaveBeatsFile> recordFileList = SharedPreferencesConfig.getInstance().getListValue("save_beats_file_list", SaveBeatsFile.class);
        recordFileList.add(saveBeatsFile);
        SharedPreferencesConfig.getInstance().putListValue("save_beats_file_list", recordFileList);
    }

    /**
     * Follows removeCommonBeatsFile: the listener is told first, and the stored list is rewritten
     * even when it was empty.
     */
    public static void removeSaveBeatsFile(SaveBeatsFile saveBeatsFile) {
        if (saveRecordFileCallBack != null) {
            saveRecordFileCallBack.removeSaveBeatsFile(saveBeatsFile);
        }
        List<SaveBeatsFile> saveBeatsFileList = SharedPreferencesConfig.getInstance().getListValue("save_beats_file_list", SaveBeatsFile.class);
        if (saveBeatsFileList.size() > 0) {
            saveBeatsFileList.remove(saveBeatsFile);
        }
        SharedPreferencesConfig.getInstance().putListValue("save_beats_file_list", saveBeatsFileList);
    }

    /**
     * Same flow as removeCommonBeatsFilePosition, but applied to the saved-beats list.
     */
    public static void removeSaveBeatsFilePosition(int position) {
        if (saveRecordFileCallBack != null) {
            saveRecordFileCallBack.removeSaveBeatsPosition(position);
        }

        List<SaveBeatsFile> saveBeatsFileList = SharedPreferencesConfig.getInstance().getListValue("save_beats_file_list", SaveBeatsFile.class);
        if (saveBeatsFileList.size() > 0) {
            saveBeatsFileList.remove(position);
            SharedPreferencesConfig.getInstance().putListValue("save_beats_file_list", saveBeatsFileList);
        }
    }

    /**
     * Drops stored recordings whose path no longer names an existing file, and notifies no
     * listener. For paths A (exists), B (missing) and C (exists), the stored list becomes A, C.
     */
    public static void filterRecordFile() {
        List<RecordFile> recordFileList = SharedPreferencesConfig.getInstance().getListValue("record_file_list", RecordFile.class);
        List<RecordFile> checkDeleteRecordFile = new ArrayList<>();
        for (int i = 0; i < recordFileList.size(); i++) {
            // new File(String) throws NullPointerException when an entry's path is null.
            File recordFile = new File(recordFileList.get(i).getPath());
            if (!recordFile.exists()) {
                checkDeleteRecordFile.add(recordFileList.get(i));
            }
        }

        // Matches are collected first and removed in a second pass, so the indexed loop above
        // never sees the list shrink beneath it.
        for (RecordFile recordFile : checkDeleteRecordFile) {
            recordFileList.remove(recordFile);
        }
        SharedPreferencesConfig.getInstance().putListValue("record_file_list", recordFileList);
    }

    public static void filterSaveBeatsFile() {

    }

    public static int getCurrentCommonBeatsPosition() {
        return currentCommonBeatsPosition;
    }

    public static void setCurrentCommonBeatsPosition(int currentCommonBeatsPosition) {
        FragmentFileDelegate.currentCommonBeatsPosition = currentCommonBeatsPosition;
    }

    public static int getCurrentRecordFilePosition() {
        return currentRecordFilePosition;
    }

    public static void setCurrentRecordFilePosition(int currentRecordFilePosition) {
        FragmentFileDelegate.currentRecordFilePosition = currentRecordFilePosition;
    }

    /**
     * This class calls only addRecordFile, updatePositionItem and the two remove methods.
     * Positions are indices into the stored record list.
     */
    public interface RecordFileCallBack {
        void clearRecordFile();

        void addRecordFile(RecordFile recordFile);

        void updatePositionItem(int position);

        void removeRecordPosition(int position);

        RecordFile getItemRecordFile(int position);

        void removeRecordFile(RecordFile recordFile);
    }

    /**
     * Registered through setSaveBeatsCallBack. The positions given to updatePositionItem and
     * removeSaveBeatsPosition index the stored saved-beats list.
     */
    public interface SaveRecordFileCallBack {
        void clearSaveBeatsFile();

        void addSaveBeatsFile(SaveBeatsFile saveBeatsFile);

        void updatePositionItem(int position);

        void removeSaveBeatsPosition(int position);

        SaveBeatsFile getItemRecordFile(int position);

        void removeSaveBeatsFile(SaveBeatsFile saveBeatsFile);
    }

    /**
     * No update method for common beats exists in this class, so it never calls updatePositionItem
     * on this listener.
     */
    public interface CommonBeatsFileCallBack {
        void clearCommonBeats();

        void addCommonBeatsFile(CommonBeatsFile commonBeatsFile);

        void updatePositionItem(int position);

        void removeCommonBeatsPosition(int position);

        void removeCommonBeatsFile(CommonBeatsFile commonBeatsFile);

        CommonBeatsFile getCommonBeastFile(int position);
    }

    public static void setCurrentSaveBeatsFilePosition(int currentSaveBeatsFilePosition) {
        FragmentFileDelegate.currentSaveBeatsFilePosition = currentSaveBeatsFilePosition;
    }


    public static int getCurrentSaveBeatsFilePosition() {
        return currentSaveBeatsFilePosition;
    }
}
