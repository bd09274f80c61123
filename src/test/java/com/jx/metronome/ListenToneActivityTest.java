/*
 * Tests the sound picker (ListenToneActivity) against the VIP gate on saving. Saving stores
 * "sound&voice" under sp_sound in the default preferences. A non-VIP is sent to the pay screen
 * while a VIP-only sound or any voice is selected, and a VIP saves both. Audio goes to the
 * RecordingAudioTrack shadow, which setUp resets along with turning VIP off.
 */
package com.jx.metronome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingAudioTrack.class)
public class ListenToneActivityTest {

    private Application app;
    private ListenToneActivity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        MetroTestBase.setVip(false);
        RecordingAudioTrack.reset();
        activity = Robolectric.buildActivity(ListenToneActivity.class).setup().get();
        shadowMainLooper().idle();
    }

    /**
     * getChildAt uses the index among the views on screen, which matches the adapter position only
     * while the list is not scrolled.
     */
    private void tap(int listId, int position) {
        ((RecyclerView) activity.findViewById(listId)).getChildAt(position).performClick();
        shadowMainLooper().idle();
    }

    private String saved() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(app);
        return sp.getString("sp_sound", null);
    }

    @Test
    public void nonVip_savesOnlyFreeSoundsAndNoVoice() throws Exception {
        tap(R.id.cv_sounds, 2);
        // Selecting a sound previews it; at least 8 buffers reaching the track shows it played.
        assertTrue(RecordingAudioTrack.awaitWrites(8).size() >= 8);
        activity.findViewById(R.id.iv_save).performClick();
        // The sound at index 2 is VIP-only, so the save opens the pay screen and stores nothing.
        MetroTestBase.assertPayOpened(app);
        assertEquals(null, saved());

        // A free sound, but adding voice 0 sends the save to the pay screen again.
        tap(R.id.cv_sounds, 1);
        tap(R.id.cv_people_voices, 0);
        activity.findViewById(R.id.iv_save).performClick();
        MetroTestBase.assertPayOpened(app);
        assertEquals(null, saved());

        // Tapping the same voice again clears it, so the save goes through with "null" as the
        // voice and closes the screen.
        tap(R.id.cv_people_voices, 0);
        activity.findViewById(R.id.iv_save).performClick();
        assertEquals("fast_board_heavy&null", saved());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void vip_savesSoundWithVoice() throws Exception {
        MetroTestBase.setVip(true);
        tap(R.id.cv_sounds, 3);
        tap(R.id.cv_people_voices, 1);
        activity.findViewById(R.id.iv_save).performClick();
        assertEquals("wooden_fish&man", saved());
        // A VIP save starts no activity, so no pay screen appears.
        assertFalse(shadowOf(app).getNextStartedActivity() != null);
    }
}
