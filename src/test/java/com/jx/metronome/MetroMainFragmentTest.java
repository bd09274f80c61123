/*
 * Robolectric tests of the metronome main screen. Inherited MetroTestBase members (app, fragment,
 * service, child, view, click, idle, setVip, assertPayOpened) supply the fragment, its child pages
 * and helpers. Playback is checked through the RecordingAudioTrack shadow, which captures the
 * buffers written to the track and splits them into per-beat peak levels. Settings are checked in
 * the default preferences and in SharedPreferencesConfig lists. The tests cover play and stop,
 * notification actions, accents, BPM controls, the pendulum, dialogs, timers, recording and saved
 * beats. Several tests mix real sleeps with looper idling because audio runs off the main thread.
 */
package com.jx.metronome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jx.jzmetronomeapp.common.config.SharedPreferencesConfig;
import com.jx.jzmetronomeapp.common.delegate.data.RecordFile;
import com.jx.jzmetronomeapp.common.delegate.data.SaveBeatsFile;
import com.jx.metronome.childfragment.MajorFragment;
import com.jx.metronome.childfragment.TraditionFragment;
import com.jx.metronome.view.BeatItemView;
import com.jx.metronome.view.MachineMetroView;
import com.jx.metronome.view.RotaryKnobView;
import com.shawnlin.numberpicker.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingAudioTrack.class)
public class MetroMainFragmentTest extends MetroTestBase {

    private SharedPreferences sp() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * setValueInternal is private in the picker library; calling it with true changes the value
     * and notifies listeners, as a user scroll would.
     */
    private static void pick(NumberPicker picker, int value) throws Exception {
        Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        set.setAccessible(true);
        set.invoke(picker, value, true);
    }

    @Test
    public void startAndStop_ticksReachTrackAtBpmWithAccents() throws Exception {
        MajorFragment major = child(MajorFragment.class);
        View play = view(major, R.id.control_tick_btn);
        click(play);
        assertTrue(play.isSelected());
        // 120 BPM: 22050 samples a beat; bar of four, the first strong
        List<Float> peaks = RecordingAudioTrack.tickPeaks(RecordingAudioTrack.awaitWrites(RecordingAudioTrack.CAPACITY), 22050);
        assertTrue(peaks.size() >= 8);
        assertTrue(peaks.get(0) > 0.8f);
        // In a four-beat bar the first peak is the loud accent and the second is weaker, and the
        // pattern repeats: peak 4 equals peak 0 and peak 5 equals peak 1.
        assertTrue(peaks.get(1) > 0.2f && peaks.get(1) < 0.6f);
        assertEquals(peaks.get(0), peaks.get(4), 0f);
        assertEquals(peaks.get(1), peaks.get(5), 0f);

        click(play);
        assertFalse(play.isSelected());
        // The wait lets buffers already on their way reach the track; after the clear, 300 ms more
        // must bring no new writes.
        Thread.sleep(200);
        RecordingAudioTrack.writes.clear();
        Thread.sleep(300);
        assertTrue(RecordingAudioTrack.writes.isEmpty());
    }

    @Test
    public void notificationPlayAndClose_actOnPlayState() throws Exception {
        View play = view(child(MajorFragment.class), R.id.control_tick_btn);
        // The notification's START action starts playback, updating both the stored play_state and
        // the play button.
        service.withIntent(new Intent(app, MainService.class).setAction("START")).startCommand(0, 1);
        idle(100);
        assertTrue(sp().getBoolean("play_state", false));
        assertTrue(play.isSelected());
        // The capture filling to CAPACITY shows audio is really being written.
        assertTrue(RecordingAudioTrack.awaitWrites(RecordingAudioTrack.CAPACITY).size() == RecordingAudioTrack.CAPACITY);

        service.withIntent(new Intent(app, MainService.class).setAction("CLOSE")).startCommand(0, 2);
        idle(100);
        assertFalse(sp().getBoolean("play_state", true));
        assertFalse(play.isSelected());
    }

    @Test
    public void perBeatAccent_tapMutesBeat() throws Exception {
        MajorFragment major = child(MajorFragment.class);
        RecyclerView beats = (RecyclerView) view(major, R.id.beats_recycler_view);
        assertEquals(4, beats.getChildCount());
        BeatItemView second = (BeatItemView) beats.getChildAt(1);
        click(second);
        assertEquals(0, second.getVolume());
        // Tapping the second beat drops its volume to 0, and the stored map keeps the levels of
        // the other beats: 3 for beat one and 1 for beats three and four.
        assertEquals("{\"0\":3,\"1\":0,\"2\":1,\"3\":1}", sp().getString("beatsAndVolumeJson", null));

        click(view(major, R.id.control_tick_btn));
        List<Float> peaks = RecordingAudioTrack.tickPeaks(RecordingAudioTrack.awaitWrites(RecordingAudioTrack.CAPACITY), 22050);
        // The muted second beat is silent in both captured bars (peaks 1 and 5), while beat three
        // still sounds.
        assertEquals(0f, peaks.get(1), 0f);
        assertEquals(0f, peaks.get(5), 0f);
        assertTrue(peaks.get(2) > 0.2f);
    }

    @Test
    public void bpmPanel_plusMinusAndTapTempo() {
        View panel = view(child(MajorFragment.class), R.id.group_view_bpm);
        click(panel.findViewById(R.id.iv_add_bpm));
        click(panel.findViewById(R.id.iv_add_bpm));
        click(panel.findViewById(R.id.iv_reduce_bpm));
        // Starting from 120 BPM, two plus and one minus give 121.
        assertEquals("121", text(panel, R.id.tv_bpm_value));
        assertEquals(121, sp().getInt("bpm", 0));

        // four taps 600 ms apart: 100 BPM
        for (int i = 0; i < 4; i++) {
            panel.findViewById(R.id.tap_btn).performClick();
            // 60000 ms / 600 ms between taps = 100 BPM.
            idle(600);
        }
        // the clock moves a few ms while a tap is handled
        assertEquals(100, Integer.parseInt(text(panel, R.id.tv_bpm_value)), 2);
        assertEquals(100, sp().getInt("bpm", 0), 2);
    }

    @Test
    public void knob_turnClockwiseRaisesBpm() {
        MajorFragment major = child(MajorFragment.class);
        RotaryKnobView knob = (RotaryKnobView) view(major, R.id.knob);
        // The knob's centre is taken as (c, c) from its width.
        float c = knob.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        knob.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, c + 50, c, 0));
        // In screen coordinates y grows downward, so raising the angle from 0° to 90° around the
        // centre is a clockwise quarter turn.
        for (int deg = 10; deg <= 90; deg += 10) {
            double a = Math.toRadians(deg);
            knob.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, (float) (c + 50 * Math.cos(a)), (float) (c + 50 * Math.sin(a)), 0));
        }
        knob.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, c, c + 50, 0));
        idle(10);
        // From 120 BPM, that quarter turn lands on 150.
        assertEquals(150, sp().getInt("bpm", 0));
        assertEquals("150", text(view(major, R.id.group_view_bpm), R.id.tv_bpm_value));
    }

    @Test
    public void pendulum_dragSetsBpmAndSwingsWhilePlaying() throws Exception {
        TraditionFragment tradition = child(TraditionFragment.class);
        MachineMetroView pendulum = (MachineMetroView) view(tradition, R.id.machine_pen_view);
        assertTrue(pendulum.getHeight() > 0);
        long t = SystemClock.uptimeMillis();
        float x = pendulum.getWidth() / 2f;
        // Dragging from half the view's height up to the top sets the tempo to 20 BPM.
        pendulum.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, pendulum.getHeight() * 0.5f, 0));
        pendulum.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, 0, 0));
        pendulum.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 0, 0));
        assertEquals(20, sp().getInt("bpm", 0));

        // one tick reaches the pendulum, then the track takes no more data
        RecordingAudioTrack.writeLimit = 1;
        // Stopped, the pendulum hangs at 0°.
        assertEquals(0f, pendulum.getSwingAngle(), 0f);
        click(view(tradition, R.id.control_tick_btn));
        RecordingAudioTrack.awaitWrites(1);
        // The sleep gives the audio thread time to pass its tick on; idling then runs the posted
        // UI work that swings the pendulum.
        Thread.sleep(50);
        idle(100);
        // One tick swings the pendulum 30° to one side or the other.
        assertEquals(30f, Math.abs(pendulum.getSwingAngle()), 0.5f);
        click(view(tradition, R.id.control_tick_btn));
        // writeLimit is static, so it is restored before the test ends.
        RecordingAudioTrack.writeLimit = Integer.MAX_VALUE;
        assertEquals(0f, pendulum.getSwingAngle(), 0f);
    }

    @Test
    public void beatSetDialog_setsBeatsNoteAndGatesSubdivision() throws Exception {
        View panel = view(child(MajorFragment.class), R.id.group_view_bpm);
        click(panel.findViewById(R.id.ll_beat_and_note));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Six beats, and a subdivision picker value that the asserts below expect to store as note
        // type 8.
        pick(dialog.findViewById(R.id.beatPicker), 6);
        pick(dialog.findViewById(R.id.subPicker), 3);
        RecyclerView subs = dialog.findViewById(R.id.cv_sub_list);
        subs.getChildAt(1).performClick();
        idle(10);
        // Subdivision 1 is VIP-only: a non-VIP tap opens the pay screen and the stored subType
        // stays 0.
        assertPayOpened(app);
        assertEquals(0, sp().getInt("subType", 0));

        setVip(true);
        subs.getChildAt(1).performClick();
        idle(10);
        dialog.findViewById(R.id.save_btn).performClick();
        idle(10);
        assertEquals(6, sp().getInt("beats", 0));
        assertEquals(8, sp().getInt("noteType", 0));
        assertEquals(1, sp().getInt("subType", 0));
        assertEquals("6", text(panel, R.id.tv_beat));
        assertEquals("8", text(panel, R.id.tv_note));
        // Saving rebuilds the beat row with one item per beat.
        assertEquals(6, ((RecyclerView) view(child(MajorFragment.class), R.id.beats_recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void countDown_countsWhilePlayingThenStops() {
        // Frames only as the clock passes them: each frame the ticks ask for would otherwise move
        // the clock on by itself.
        ShadowChoreographer.setPaused(true);
        // Position 0 selects a ten-minute countdown, shown as 10:00 once confirmed.
        SharedPreferencesConfig.getInstance().putIntValue("count_down_position", 0);
        TextView timing = fragment.requireView().findViewById(R.id.tv_timing);
        click(timing);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_certain).performClick();
        idle(10);
        assertEquals("10:00", timing.getText().toString());

        View play = view(child(MajorFragment.class), R.id.control_tick_btn);
        click(play);
        idle(2600);
        String counted = timing.getText().toString();
        // 2.6 s of play puts the timer near 09:57; the pattern allows a few seconds of slack
        // either way.
        assertTrue(counted, counted.matches("09:5[5-8]"));
        click(play);
        idle(5000);
        // While stopped, the countdown holds its value.
        assertEquals(counted, timing.getText().toString());
        click(play);
        idle(10 * 60 * 1000);
        // Once the ten minutes run out, the label resets and playback stops.
        assertEquals("计时", timing.getText().toString());
        assertFalse(play.isSelected());
    }

    @Test
    public void autoSpeed_raisesBpmStepwiseToMax() {
        // Every 5 s the tempo rises by 10, from 60 toward 85.
        SharedPreferencesConfig.getInstance().putIntValue("speed_per_second", 5);
        SharedPreferencesConfig.getInstance().putIntValue("speed_per_bpm", 10);
        SharedPreferencesConfig.getInstance().putIntValue("speed_start_bpm", 60);
        SharedPreferencesConfig.getInstance().putIntValue("speed_max_bpm", 85);
        View speed = fragment.requireView().findViewById(R.id.tv_speed);
        click(speed);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_certain).performClick();
        idle(100);
        assertTrue(speed.isSelected());
        assertEquals(60, sp().getInt("bpm", 0));
        assertTrue(sp().getBoolean("play_state", false));
        idle(5000);
        assertEquals(70, sp().getInt("bpm", 0));
        idle(5000);
        assertEquals(80, sp().getInt("bpm", 0));
        idle(5000);
        // 60 → 70 → 80, then 90 would pass the maximum, so it stops at 85 and the speed mode
        // switches itself off.
        assertEquals(85, sp().getInt("bpm", 0));
        assertFalse(speed.isSelected());
        idle(5000);
        assertEquals(85, sp().getInt("bpm", 0));
    }

    @Test
    public void record_writesWavAddedToRecordList() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        ShadowEnvironment.addExternalDir("external");
        // A fake microphone that waits 10 ms per read and then returns up to 882 bytes; it returns
        // 0 if interrupted, so the recording thread can stop.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    return 0;
                }
                int n = Math.min(size, 882);
                for (int i = 0; i < n; i++) {
                    data[offset + i] = (byte) (i * 7);
                }
                return n;
            }
        });
        View root = fragment.requireView();
        click(root.findViewById(R.id.tv_record));
        assertTrue(root.findViewById(R.id.tv_record).isSelected());
        // 300 ms of real time lets the recording thread collect some reads.
        Thread.sleep(300);
        click(root.findViewById(R.id.stop_record_btn));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_file_name)).setText("take1");
        dialog.findViewById(R.id.dialog_right_btn_two_style).performClick();
        // Writing and listing the file finishes off the main thread, so this polls up to 50 rounds
        // of 20 ms sleep plus 20 ms of looper time.
        for (int i = 0; i < 50 && SharedPreferencesConfig.getInstance().getListValue("record_file_list", RecordFile.class).isEmpty(); i++) {
            Thread.sleep(20);
            idle(20);
        }
        List<RecordFile> records = SharedPreferencesConfig.getInstance().getListValue("record_file_list", RecordFile.class);
        assertEquals(1, records.size());
        File wav = new File(records.get(0).getPath());
        assertEquals("take1.wav", wav.getName());
        try (RandomAccessFile in = new RandomAccessFile(wav, "r")) {
            // A WAV file starts with a 44-byte header: "RIFF" at offset 0, "data" at 36, and the
            // little-endian data size at 40–43.
            byte[] head = new byte[44];
            in.readFully(head);
            assertEquals("RIFF", new String(head, 0, 4, "US-ASCII"));
            assertEquals("data", new String(head, 36, 4, "US-ASCII"));
            int dataSize = (head[40] & 0xff) | (head[41] & 0xff) << 8 | (head[42] & 0xff) << 16 | (head[43] & 0xff) << 24;
            assertTrue(dataSize > 0);
            // The header's data size must account for every byte after the header.
            assertEquals(44 + dataSize, wav.length());
        }
    }

    @Test
    public void saveBeat_nonVipMayKeepOnlyOne() {
        View save = fragment.requireView().findViewById(R.id.tv_save_file);
        click(save);
        // A non-VIP's first save is stored without any pay prompt.
        assertEquals(1, SharedPreferencesConfig.getInstance().getListValue("save_beats_file_list", SaveBeatsFile.class).size());
        assertNull(shadowOf(app).getNextStartedActivity());
        click(save);
        // The second save opens the pay screen and the list still holds one entry.
        assertPayOpened(app);
        assertEquals(1, SharedPreferencesConfig.getInstance().getListValue("save_beats_file_list", SaveBeatsFile.class).size());
    }

    @Test
    public void lastFiveSaves_tapLoadsAndPlaysOne() throws Exception {
        setVip(true);
        View root = fragment.requireView();
        View add = view(child(MajorFragment.class), R.id.group_view_bpm).findViewById(R.id.iv_add_bpm);
        // Each save is followed by +1 BPM, so the six saves hold 120 through 125.
        for (int i = 0; i < 6; i++) {
            click(root.findViewById(R.id.tv_save_file));
            click(add);
        }
        RecyclerView list = root.findViewById(R.id.cv_save_bpm_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Only the last five are listed, newest first, so row 0 is 125 and row 2 is 123.
        assertEquals(5, list.getAdapter().getItemCount());
        assertTrue(text(list.getChildAt(0), R.id.tv_text).endsWith("125BPM"));
        list.getChildAt(2).performClick();
        idle(100);
        // Tapping a row loads its tempo and starts playing it, marking it as the current file.
        assertEquals(123, sp().getInt("bpm", 0));
        assertTrue(sp().getBoolean("play_state", false));
        assertTrue(view(child(MajorFragment.class), R.id.control_tick_btn).isSelected());
        assertNotNull(sp().getString("current_play_file", null));
        assertEquals(View.VISIBLE, view(child(MajorFragment.class), R.id.group_view_bpm).findViewById(R.id.tv_hint_current_file).getVisibility());
    }
}
