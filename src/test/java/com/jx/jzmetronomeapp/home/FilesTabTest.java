/*
 * Drives the files tab of the main screen under Robolectric. setUp writes two recordings to disk
 * and stores one entry each in the recording and saved-beat lists. It withholds all-files access
 * and launches to the main screen. It then opens the files tab, which first goes through the
 * storage dialog and the settings page. The page helper selects one of three child pages and waits
 * for its list to bind; row and text read views from bound rows. Tests check list contents, that
 * tapping a beat switches to the metronome tab with its BPM, and the play, rename, share and
 * delete actions on a row.
 */
package com.jx.jzmetronomeapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.jx.jzmetronomeapp.common.config.SharedPreferencesConfig;
import com.jx.jzmetronomeapp.common.delegate.data.RecordFile;
import com.jx.jzmetronomeapp.common.delegate.data.SaveBeatsFile;
import com.jx.jzmetronomeapp.common.mediaplay.AudioPlayer;
import com.jx.jzmetronomeapp.home.file.childfragment.CommonBeatsFragment;
import com.jx.jzmetronomeapp.home.file.childfragment.RecordFileFragment;
import com.jx.jzmetronomeapp.home.file.childfragment.SaveBeatsFragment;
import com.jx.jzmetronomeapp.module_main.AppLauncher;
import com.jx.jzmetronomeapp.module_main.ui.MainActivity;
import com.jx.metronome.MetroViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FilesTabTest {
    /**
     * Confirm button of the two-button dialog that each deletion asks for.
     */
    private static final int DIALOG_OK = com.jx.jzmetronomeapp.library_dialog.R.id.dialog_right_btn_two_style;
    private Application app;
    private MainActivity main;
    /**
     * The seeded recording; tests check whether it still exists on disk after a rename.
     */
    private File take1;

    @Before
    public void setUp() throws Exception {
        // The record folder lives under this app's external files dir, so the app is obtained
        // before any file is written.
        app = AppLauncher.freshApp();
        // A recording and a saved beat, as the metronome tab leaves them.
        File dir = new File(app.getExternalFilesDir(null), "record");
        dir.mkdirs();
        take1 = new File(dir, "take1.wav");
        // The 64 zero bytes only make the file exist; the length the player reports comes from the
        // media info registered below.
        Files.write(take1.toPath(), new byte[64]);
        // take2.wav is on disk but not in the stored list; it gives a rename to "take2" a name
        // already taken in the folder.
        Files.write(new File(dir, "take2.wav").toPath(), new byte[64]);
        // Registers a 60000 ms duration for take1's path with Robolectric's shadow media player,
        // so the player can be given that path as its data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(take1.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Stored under the same preference keys that the tests later read back to check renames
        // and deletions.
        SharedPreferencesConfig.getInstance().putListValue("record_file_list",
                Collections.singletonList(new RecordFile("take1.wav", "100", 4, 4, 0, take1.getPath())));
        SharedPreferencesConfig.getInstance().putListValue("save_beats_file_list",
                Collections.singletonList(new SaveBeatsFile("我的节拍", "132", 3, 4, 0, Arrays.asList(3, 1, 1))));
        // The device's shared storage, to which the app has no access yet.
        ShadowEnvironment.addExternalDir("sdcard");
        // Access starts denied, so the first tap on the files tab goes through the permission
        // dialog in openFilesTab.
        allFilesAccess(AppOpsManager.MODE_IGNORED);
        main = AppLauncher.firstRunToMain();
        // Every test therefore starts on the files tab with access granted.
        openFilesTab();
    }

    private void openFilesTab() {
        main.findViewById(R.id.rb_tab_file).performClick();
        // Storage access is asked first; the tab stays where it was until it is given.
        assertTrue(((RadioButton) main.findViewById(R.id.rb_tab_main)).isChecked());
        // Allow starts the system settings activity for a result; its intent is kept so the result
        // can be returned for that same request.
        AppLauncher.shownDialog().findViewById(com.jx.jzmetronomeapp.library_dialog.R.id.btn_allow).performClick();
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        // The user allows it on the settings page and comes back.
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        // Returning RESULT_OK runs the activity's result handling; the tab then changes
        // asynchronously, hence the wait.
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        AppLauncher.waitUntil("the files tab", () -> ((RadioButton) main.findViewById(R.id.rb_tab_file)).isChecked());
    }

    /**
     * Sets, in the shadow AppOpsManager, the mode of the all-files-access op for this app's uid
     * and package; setUp and openFilesTab switch it between ignored and allowed.
     */
    private void allFilesAccess(int mode) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    /** The list of one files page, once loaded. */
    private RecyclerView page(Class<? extends Fragment> type, int button, int rows) {
        // Clicking the page's button brings that child page forward.
        main.findViewById(button).performClick();
        Fragment page = null;
        // Child pages sit in the child fragment managers of the top-level fragments, so both
        // levels are scanned. The last match found wins. If none matches, page stays null and
        // requireView throws a NullPointerException.
        for (Fragment parent : main.getSupportFragmentManager().getFragments()) {
            for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
                page = type.isInstance(fragment) ? fragment : page;
            }
        }
        RecyclerView list = page.requireView().findViewById(R.id.show_recycler_view);
        // Waiting for a bound holder at position 0 as well as the item count lets row() read
        // views; the adapter can report its items before layout binds them.
        AppLauncher.waitUntil(rows + " rows", () -> list.getAdapter().getItemCount() == rows
                && list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    /**
     * An id of 0 returns the whole row so tests can click its body; any other id returns that
     * child, or null when the row has no such view. The holder is null if the position is not laid
     * out.
     */
    private View row(RecyclerView list, int position, int id) {
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? item : item.findViewById(id);
    }

    private String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position, id)).getText().toString();
    }

    /**
     * Reads the BPM from the MetroViewModel scoped to the main activity, once the metronome radio
     * button shows as checked.
     */
    private void assertMetronomeTabHas(int bpm) {
        AppLauncher.waitUntil("the metronome tab", () -> ((RadioButton) main.findViewById(R.id.rb_tab_main)).isChecked());
        assertEquals(Integer.valueOf(bpm), new ViewModelProvider(main).get(MetroViewModel.class).getBpm().getValue());
    }

    @Test
    public void listsCommonBeatsRecordingsAndSavedBeats() {
        // The common page is expected to list 8 built-in beats: row 0 shows 60 BPM and row 1 a 3/4
        // signature.
        RecyclerView common = page(CommonBeatsFragment.class, R.id.btn_common_beats_list, 8);
        assertEquals("慢板练习", text(common, 0, R.id.tv_file_namee));
        assertEquals("60 BPM", text(common, 0, R.id.tv_bpm));
        assertEquals("3/4", text(common, 1, R.id.tv_beats_note));
        RecyclerView records = page(RecordFileFragment.class, R.id.btn_record_list, 1);
        assertEquals("100 BPM", text(records, 0, R.id.tv_bpm));
        RecyclerView saved = page(SaveBeatsFragment.class, R.id.btn_save_beats_list, 1);
        assertEquals("132 BPM", text(saved, 0, R.id.tv_bpm));
    }

    @Test
    public void tappingACommonBeatLoadsItIntoTheMetronome() {
        RecyclerView common = page(CommonBeatsFragment.class, R.id.btn_common_beats_list, 8);
        // Common-beat rows are clicked on the row itself, while saved beats are clicked on their
        // save_beats_layout child.
        row(common, 1, 0).performClick();
        // Row 1 of the common beats loads 90 BPM.
        assertMetronomeTabHas(90);
    }

    @Test
    public void tappingASavedBeatLoadsItIntoTheMetronome() {
        RecyclerView saved = page(SaveBeatsFragment.class, R.id.btn_save_beats_list, 1);
        row(saved, 0, R.id.save_beats_layout).performClick();
        assertMetronomeTabHas(132);
    }

    /** Renames row 0; returns the dialog's error, or null once the dialog has closed. */
    private String rename(RecyclerView list, String name) {
        // Opens the dialog for row 0 only; callers check the result and then the file or stored
        // list.
        row(list, 0, R.id.img_rename).performClick();
        Dialog dialog = AppLauncher.shownDialog();
        TextView error = dialog.findViewById(com.jx.jzmetronomeapp.library_dialog.R.id.error_text);
        // Clearing the error first means the wait below can only end on an error from this
        // attempt.
        error.setText("");
        ((EditText) dialog.findViewById(com.jx.jzmetronomeapp.library_dialog.R.id.edit_file_name)).setText(name);
        dialog.findViewById(com.jx.jzmetronomeapp.library_dialog.R.id.btn_certain).performClick();
        // Ends on either outcome: the dialog closing means success, any error text means refusal.
        AppLauncher.waitUntil("the rename", () -> !dialog.isShowing() || error.getText().length() > 0);
        if (!dialog.isShowing()) {
            return null;
        }
        // A refused rename is cancelled so the next call starts with no dialog open.
        dialog.findViewById(com.jx.jzmetronomeapp.library_dialog.R.id.btn_cancel).performClick();
        return error.getText().toString();
    }

    @Test
    public void aRecordingPlaysPausesRenamesSharesAndIsDeleted() {
        RecyclerView records = page(RecordFileFragment.class, R.id.btn_record_list, 1);
        // The three taps go play, pause, resume on the AudioPlayer singleton.
        row(records, 0, R.id.img_play).performClick();
        assertTrue(AudioPlayer.getInstance().isPlaying());
        row(records, 0, R.id.img_play).performClick();
        assertTrue(AudioPlayer.getInstance().isPaused());
        row(records, 0, R.id.img_play).performClick();
        assertTrue(AudioPlayer.getInstance().isPlaying());
        // Tapping the row body redraws the row, which still shows that it plays.
        row(records, 0, R.id.real_record_layout).performClick();
        AppLauncher.waitUntil("the redraw", () -> !records.isAnimating());
        // ic_stop on the play button marks a row that is playing after it has been rebound.
        assertEquals(R.drawable.ic_stop, shadowOf(row(records, 0, R.id.img_play).getBackground()).getCreatedFromResId());

        // An empty name and the name of another file in the folder are refused.
        assertEquals("输入的文件名不能为空", rename(records, ""));
        // "take2" collides with take2.wav seeded in setUp, and take1 must be left untouched by the
        // refusal.
        assertEquals("存在同名文件", rename(records, "take2"));
        assertTrue(take1.exists());
        // A null result means the dialog closed. Both the file on disk and the stored path then
        // follow the new name, with the .wav extension kept.
        assertNull(rename(records, "rehearsal"));
        File renamed = new File(take1.getParentFile(), "rehearsal.wav");
        assertTrue(renamed.exists());
        assertFalse(take1.exists());
        assertEquals(renamed.getPath(), SharedPreferencesConfig.getInstance()
                .getListValue("record_file_list", RecordFile.class).get(0).getPath());

        row(records, 0, R.id.img_shared).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        // Sharing starts a chooser that wraps the ACTION_SEND intent in its EXTRA_INTENT extra.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());

        row(records, 0, R.id.img_delete).performClick();
        // Deleting asks first; DIALOG_OK confirms it.
        AppLauncher.shownDialog().findViewById(DIALOG_OK).performClick();
        AppLauncher.waitUntil("the deletion", () -> records.getAdapter().getItemCount() == 0);
        assertFalse(renamed.exists());
        assertTrue(SharedPreferencesConfig.getInstance().getListValue("record_file_list", RecordFile.class).isEmpty());
        // The deleted row was playing: its playback stops with it.
        assertFalse(AudioPlayer.getInstance().isPlaying());
    }

    @Test
    public void aSavedBeatIsRenamedAndDeleted() {
        RecyclerView saved = page(SaveBeatsFragment.class, R.id.btn_save_beats_list, 1);
        // Null means the dialog closed; the row's new text is waited for on its own, since the
        // list redraw can lag behind.
        assertNull(rename(saved, "练习曲"));
        AppLauncher.waitUntil("the new name", () -> text(saved, 0, R.id.tv_file_namee).equals("练习曲"));
        assertEquals("练习曲", SharedPreferencesConfig.getInstance()
                .getListValue("save_beats_file_list", SaveBeatsFile.class).get(0).getFileName());

        row(saved, 0, R.id.img_delete).performClick();
        AppLauncher.shownDialog().findViewById(DIALOG_OK).performClick();
        // Deleting a saved beat removes the row and empties the stored list, checked below.
        AppLauncher.waitUntil("the deletion", () -> saved.getAdapter().getItemCount() == 0);
        assertTrue(SharedPreferencesConfig.getInstance().getListValue("save_beats_file_list", SaveBeatsFile.class).isEmpty());
    }
}
