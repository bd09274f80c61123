/*
 * Tests FragmentFileDelegate's static list operations on saved beats, recordings and common beats
 * by reading back what each one writes to SharedPreferences under fixed keys. setUp clears all
 * preferences and sets every list callback to null. Each test therefore starts from empty lists,
 * and the delegate works with no list on screen. Lists are read back through getListValue with the
 * element class, so the checks also cover each file type's round trip through storage.
 */
package com.jx.jzmetronomeapp.common.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.jx.jzmetronomeapp.common.config.SharedPreferencesConfig;
import com.jx.jzmetronomeapp.common.delegate.data.CommonBeatsFile;
import com.jx.jzmetronomeapp.common.delegate.data.RecordFile;
import com.jx.jzmetronomeapp.common.delegate.data.SaveBeatsFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FragmentFileDelegateTest {
    private SharedPreferencesConfig config;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        config = SharedPreferencesConfig.getInstance(context);
        // commit writes synchronously, so the clear is finished before the test body runs.
        config.sharedPreferences.edit().clear().commit();
        // Null callbacks mean no fragment is showing the lists; changes must still be stored.
        FragmentFileDelegate.setRecordFileCallBack(null);
        FragmentFileDelegate.setSaveBeatsCallBack(null);
        FragmentFileDelegate.setCommonBeatsFileCallBack(null);
    }

    @Test
    public void savedBeatsRoundTripThroughPreferences() {
        FragmentFileDelegate.addSaveBeatsFile(new SaveBeatsFile("first", "90", 4, 2, 0, Arrays.asList(1, 0, 0, 0)));
        FragmentFileDelegate.addSaveBeatsFile(new SaveBeatsFile("second", "120", 3, 2, 1, Arrays.asList(1, 0, 1)));

        List<SaveBeatsFile> stored = config.getListValue("save_beats_file_list", SaveBeatsFile.class);
        assertEquals(2, stored.size());
        // New entries go at the end, so the second add sits at index 1.
        assertEquals("second", stored.get(1).getFileName());
        assertEquals("120", stored.get(1).getBpm());
        assertEquals(Arrays.asList(1, 0, 1), stored.get(1).getStrongerCommonBeatsList());
        // list_size in the default preferences follows the saved-beats count.
        assertEquals(2, config.getDefaultSp().getInt("list_size", 0));

        // Removing position 0 shifts "second" down to index 0.
        FragmentFileDelegate.removeSaveBeatsFilePosition(0);
        stored = config.getListValue("save_beats_file_list", SaveBeatsFile.class);
        assertEquals(1, stored.size());
        assertEquals("second", stored.get(0).getFileName());
    }

    @Test
    public void updatesAreStoredWithNoListOnScreen() {
        FragmentFileDelegate.addRecordFile(new RecordFile("take", "100", 4, 2, 0, "/sdcard/take.wav"));
        FragmentFileDelegate.addSaveBeatsFile(new SaveBeatsFile("beats", "90", 4, 2, 0, Arrays.asList(1, 0, 0, 0)));

        // Replaces the recording at position 0 in the stored list.
        FragmentFileDelegate.updateItem(new RecordFile("renamed", "100", 4, 2, 0, "/sdcard/renamed.wav"), 0);
        FragmentFileDelegate.updateSaveBeatsItem(new SaveBeatsFile("groove", "90", 4, 2, 0, Arrays.asList(1, 0, 0, 0)), 0);

        assertEquals("/sdcard/renamed.wav", config.getListValue("record_file_list", RecordFile.class).get(0).getPath());
        assertEquals("groove", config.getListValue("save_beats_file_list", SaveBeatsFile.class).get(0).getFileName());
    }

    @Test
    public void recordListKeepsOnlyFilesThatStillExist() throws Exception {
        // A real temp file exists at this path; the second recording's path adds ".missing", so no
        // file is there.
        File kept = File.createTempFile("kept", ".wav");
        FragmentFileDelegate.addRecordFile(new RecordFile("kept", "100", 4, 2, 0, kept.getPath()));
        FragmentFileDelegate.addRecordFile(new RecordFile("gone", "100", 4, 2, 0, kept.getPath() + ".missing"));

        // Drops recordings whose path has no file and stores the shorter list.
        FragmentFileDelegate.filterRecordFile();

        List<RecordFile> stored = config.getListValue("record_file_list", RecordFile.class);
        assertEquals(1, stored.size());
        assertEquals(kept.getPath(), stored.get(0).getPath());
    }

    @Test
    public void removingACommonBeatByPositionKeepsTheOthersWhole() {
        // Common beats are written straight to preferences, not through the delegate.
        config.putListValue("common_beats_file_list", Arrays.asList(
                new CommonBeatsFile("a", "60", 4, 2, 0, Arrays.asList(1, 0, 0, 0)),
                new CommonBeatsFile("b", "80", 3, 2, 0, Arrays.asList(1, 1, 0))));

        FragmentFileDelegate.removeCommonBeatsFilePosition(0);

        List<CommonBeatsFile> stored = config.getListValue("common_beats_file_list", CommonBeatsFile.class);
        assertEquals(1, stored.size());
        assertEquals("b", stored.get(0).getFileName());
        // Confirms the surviving entry was stored with its strength list, not only its name.
        assertTrue(stored.get(0).getStrongerCommonBeatsList() != null);
        assertEquals(Arrays.asList(1, 1, 0), stored.get(0).getStrongerCommonBeatsList());
    }
}
