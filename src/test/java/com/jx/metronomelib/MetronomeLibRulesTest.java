package com.jx.metronomelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jx.metronomelib.data.BPM;
import com.jx.metronomelib.data.InstrumentSound;
import com.jx.metronomelib.data.MusicNote;
import com.jx.metronomelib.data.SubGap;
import com.jx.metronomelib.data.TempoTerm;
import com.jx.metronomelib.preference.PreferenceConstants;
import com.jx.metronomelib.util.JobUtil;

import org.junit.Test;

import java.util.TreeMap;

/**
 * The rules the metronome, the saved-beats files and the dialogs rest on.
 */
public class MetronomeLibRulesTest {

    @Test
    public void savedBeatsListReproducesTheVolumeMapJson() {
        TreeMap<Integer, Integer> volumes = new TreeMap<>();
        volumes.put(0, 3);
        volumes.put(1, 1);
        volumes.put(2, 0);
        volumes.put(3, 1);
        String json = JobUtil.mapToJson(volumes);

        // A file saved from the main page must compare equal to the JSON it was saved from.
        assertEquals(json, JobUtil.listToJson(JobUtil.strToMapToArr(json)));
        assertEquals(volumes, JobUtil.jsonToMap(json));
        // A common-beats file without a list still gives JSON that jsonToMap reads.
        assertTrue(JobUtil.jsonToMap(JobUtil.listToJson(null)).isEmpty());
    }

    @Test
    public void checkBPMLegalClampsToTheDialogRange() {
        assertEquals(20, BPM.checkBPMLegal(5));
        assertEquals(20, BPM.checkBPMLegal(20));
        assertEquals(137, BPM.checkBPMLegal(137));
        assertEquals(400, BPM.checkBPMLegal(400));
        assertEquals(400, BPM.checkBPMLegal(401));
    }

    @Test
    public void tempoTermsCoverEveryBpmOnceAndFromBpmFindsThem() {
        TempoTerm[] terms = TempoTerm.values();
        assertEquals(13, terms.length);
        assertEquals(20, terms[0].getMinBpm());
        assertEquals(400, terms[terms.length - 1].getMaxBpm());
        for (int i = 0; i < terms.length; i++) {
            if (i > 0) {
                assertEquals(terms[i - 1].getMaxBpm() + 1, terms[i].getMinBpm());
            }
            assertEquals(terms[i], TempoTerm.fromBpm(terms[i].getMinBpm()));
            assertEquals(terms[i], TempoTerm.fromBpm(terms[i].getMaxBpm()));
        }
        // The tempo dialog passes the raw text of the BPM field, which may be below 20.
        assertEquals(TempoTerm.GRAVE, TempoTerm.fromBpm(5));
        assertEquals(TempoTerm.PRESTISSIMO, TempoTerm.fromBpm(999));
    }

    @Test
    public void subGapTicksAndStoredIndex() {
        assertEquals(1, SubGap.WHOLE_NOTE.getSubdivision());
        assertTrue(SubGap.WHOLE_NOTE.isVoiceTick(0));
        // An off-beat pattern: the beat itself is silent, the second eighth sounds.
        assertFalse(SubGap.REST_EIGHTH.isVoiceTick(0));
        assertTrue(SubGap.REST_EIGHTH.isVoiceTick(1));
        // Eighth then two sixteenths: ticks 0, 2, 3 of four.
        assertEquals(4, SubGap.EIGHTH_TWO_SIXTEENTH.getSubdivision());
        assertFalse(SubGap.EIGHTH_TWO_SIXTEENTH.isVoiceTick(1));
        assertTrue(SubGap.EIGHTH_TWO_SIXTEENTH.isVoiceTick(3));

        for (SubGap gap : SubGap.values()) {
            assertTrue(gap.getSubdivision() > 0);
            assertEquals(gap, SubGap.fromValue(gap.getIndex()));
        }
        // The grid shows one icon per option.
        assertEquals(SubGap.values().length, SubGap.SIXTEEN_ARRAY.length);
        assertEquals(SubGap.WHOLE_NOTE, SubGap.fromValue(SubGap.values().length));
    }

    @Test
    public void noteLabelsAreTheNoteValues() {
        MusicNote[] notes = MusicNote.values();
        assertEquals(notes.length, MusicNote.noteStrArray.length);
        for (int i = 0; i < notes.length; i++) {
            assertEquals(notes[i], MusicNote.fromValue(Integer.valueOf(MusicNote.noteStrArray[i])));
        }
    }

    @Test
    public void instrumentPreferenceValuesKeepTheSoundSettingReadable() {
        assertEquals(PreferenceConstants.SOUND_VALUE_FAST_BOARD, InstrumentSound.FAST_BOARD.getPreferenceValue());
        for (InstrumentSound sound : InstrumentSound.values()) {
            assertEquals(sound, InstrumentSound.forPreferenceValue(sound.getPreferenceValue()));
            // The usage log tells a voice from an instrument by "man" in "instrument&voice".
            assertFalse(sound.getPreferenceValue().contains("man"));
        }
    }
}
