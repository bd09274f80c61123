/*
 * Writes small Standard MIDI Files byte by byte into a temporary folder and checks the note-on
 * times, in milliseconds, that MidlUtils.getNoteOnTimestampsMs reads back. The first test spreads
 * tempo changes and notes over two tracks and mixes running status, zero-velocity note-offs and
 * 0x80-type note-offs, so only events that start a sound may count. The second file has no tempo
 * event, so the BPM argument sets the timing, or the default does when the argument is null. Both
 * tests build their chunks with writeTrack and bytes.
 */
package com.jx.jzmetronomeapp.library_fluidlib;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MidlUtilsTest {

    /**
     * The rule gives each test a fresh folder and deletes it afterwards, so the fixed file names
     * never clash.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void noteOnTimesFollowBothTemposAcrossTracksWithRunningStatus() throws IOException {
        // Track 1: 120 BPM (500000 µs) at tick 0, 240 BPM (250000 µs) at tick 960.
        byte[] tempoTrack = bytes(
                0x00, 0xFF, 0x51, 0x03, 0x07, 0xA1, 0x20,
                0x87, 0x40, 0xFF, 0x51, 0x03, 0x03, 0xD0, 0x90,   // delta 960 as two bytes
                0x00, 0xFF, 0x2F, 0x00);
        // Track 2: a program change, then notes at ticks 0, 480, 960, 1440, 1680. After the
        // first 0x90 every note uses running status; velocity 0 and 0x80 end notes.
        byte[] noteTrack = bytes(
                0x00, 0xC9, 0x05,
                0x00, 0x99, 0x24, 0x64,
                0x83, 0x60, 0x24, 0x00,                            // +480, off by velocity 0
                0x00, 0x26, 0x50,                                  // tick 480
                0x83, 0x60, 0x26, 0x40,                            // tick 960
                0x83, 0x60, 0x24, 0x7F,                            // tick 1440
                0x78, 0x89, 0x24, 0x40,                            // +120, NoteOff with velocity
                0x78, 0x26, 0x40,                                  // tick 1680, running status 0x89
                0x00, 0x99, 0x2A, 0x30,                            // tick 1680 again, back to NoteOn
                0x00, 0xFF, 0x2F, 0x00);
        File midi = folder.newFile("pattern.midi");
        try (FileOutputStream out = new FileOutputStream(midi)) {
            // Header chunk: length 6, format 1, two tracks, and a division of 0x01E0, which is 480
            // ticks per quarter note.
            out.write(bytes('M', 'T', 'h', 'd', 0, 0, 0, 6, 0, 1, 0, 2, 0x01, 0xE0)); // 480 per quarter
            writeTrack(out, tempoTrack);
            writeTrack(out, noteTrack);
        }

        // Traced: ticks 480 and 960 fall at 500 and 1000 ms at 120 BPM; tick 1440 adds one quarter
        // at 250 ms for 1250; tick 1680 adds 240 ticks, 125 ms, for 1375. The velocity-0 event and
        // both 0x89 events add no time stamp.
        List<Long> times = MidlUtils.getNoteOnTimestampsMs(midi, null);

        // 480 ticks = 500 ms before tick 960, 250 ms after it.
        assertEquals(Arrays.asList(0L, 500L, 1000L, 1250L, 1375L), times);
    }

    @Test
    public void withoutTempoTheDefaultBpmTimesTheNotes() throws IOException {
        File midi = folder.newFile("plain.midi");
        try (FileOutputStream out = new FileOutputStream(midi)) {
            // Format 0, one track, 96 ticks per quarter; the second note's delta 0x60 is also 96,
            // so it comes exactly one quarter after the first.
            out.write(bytes('M', 'T', 'h', 'd', 0, 0, 0, 6, 0, 0, 0, 1, 0, 96));
            writeTrack(out, bytes(0x00, 0x90, 0x3C, 0x64, 0x60, 0x3E, 0x64, 0x00, 0xFF, 0x2F, 0x00));
        }

        // One quarter at 100 BPM is 60000 / 100 = 600 ms; the null call expecting 500 ms matches
        // 120 BPM.
        assertEquals(Arrays.asList(0L, 600L), MidlUtils.getNoteOnTimestampsMs(midi, 100.0));
        assertEquals(Arrays.asList(0L, 500L), MidlUtils.getNoteOnTimestampsMs(midi, null));
    }

    private static void writeTrack(FileOutputStream out, byte[] body) throws IOException {
        ByteArrayOutputStream chunk = new ByteArrayOutputStream();
        // The length goes out as four big-endian bytes with the top two always zero, so a body
        // must stay under 65536 bytes.
        chunk.write(bytes('M', 'T', 'r', 'k', 0, 0, body.length >> 8, body.length & 0xFF));
        chunk.write(body);
        out.write(chunk.toByteArray());
    }

    private static byte[] bytes(int... values) {
        byte[] result = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            // The cast keeps the low eight bits, so callers can write values from 0x80 to 0xFF as
            // unsigned literals.
            result[i] = (byte) values[i];
        }
        return result;
    }
}
