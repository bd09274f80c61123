// Stand-in for com.leff.midi.MidiFile (android-midi-lib, served by no registry), written for this
// project from its callers in library_fluidlib.MidlUtils: reads and writes Standard MIDI Files.
package com.leff.midi;

import com.leff.midi.event.ChannelEvent;
import com.leff.midi.event.MidiEvent;
import com.leff.midi.event.NoteOff;
import com.leff.midi.event.NoteOn;
import com.leff.midi.event.ProgramChange;
import com.leff.midi.event.RawEvent;
import com.leff.midi.event.meta.Tempo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MidiFile {

    private final int format;
    private final int resolution;
    private final List<MidiTrack> tracks = new ArrayList<>();

    public MidiFile(File file) throws IOException {
        byte[] data = Files.readAllBytes(file.toPath());
        try {
            if (!"MThd".equals(new String(data, 0, 4, "US-ASCII"))) {
                throw new IOException("Not a MIDI file: " + file);
            }
            int headerLength = int32(data, 4);
            format = int16(data, 8);
            resolution = int16(data, 12);
            int pos = 8 + headerLength;
            while (pos + 8 <= data.length) {
                String id = new String(data, pos, 4, "US-ASCII");
                int length = int32(data, pos + 4);
                pos += 8;
                if (id.equals("MTrk")) {
                    tracks.add(readTrack(data, pos, pos + length));
                }
                pos += length;
            }
        } catch (IndexOutOfBoundsException e) {
            throw new IOException("Truncated MIDI file: " + file, e);
        }
    }

    public List<MidiTrack> getTracks() {
        return tracks;
    }

    /** Ticks per quarter note (the header's division). */
    public int getResolution() {
        return resolution;
    }

    public void writeToFile(File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{'M', 'T', 'h', 'd', 0, 0, 0, 6,
                    0, (byte) format, (byte) (tracks.size() >> 8), (byte) tracks.size(),
                    (byte) (resolution >> 8), (byte) resolution});
            for (MidiTrack track : tracks) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                long lastTick = 0;
                for (MidiEvent event : track.getEvents()) {
                    writeVariableLength(body, event.getTick() - lastTick);
                    lastTick = event.getTick();
                    body.write(event.toBytes());
                }
                int length = body.size();
                out.write(new byte[]{'M', 'T', 'r', 'k',
                        (byte) (length >> 24), (byte) (length >> 16), (byte) (length >> 8), (byte) length});
                body.writeTo(out);
            }
        }
    }

    private static MidiTrack readTrack(byte[] data, int pos, int end) throws IOException {
        MidiTrack track = new MidiTrack();
        long tick = 0;
        int runningStatus = 0;
        while (pos < end) {
            int[] read = readVariableLength(data, pos);
            tick += read[0];
            pos = read[1];
            int status = data[pos] & 0xFF;
            // Meta events other than Set Tempo, and every system-exclusive event, are kept here as
            // RawEvent bytes, whereas android-midi-lib gives known meta events such as time and
            // key signatures their own classes.
            if (status == 0xFF || status == 0xF0 || status == 0xF7) {
                // Meta and system-exclusive events; they cancel running status.
                runningStatus = 0;
                int start = pos;
                int type = status == 0xFF ? data[pos + 1] & 0xFF : -1;
                read = readVariableLength(data, status == 0xFF ? pos + 2 : pos + 1);
                int dataStart = read[1];
                pos = dataStart + read[0];
                if (type == 0x51 && read[0] == 3) {
                    track.getEvents().add(new Tempo(tick, (data[dataStart] & 0xFF) << 16
                            | (data[dataStart + 1] & 0xFF) << 8 | (data[dataStart + 2] & 0xFF)));
                } else {
                    track.getEvents().add(new RawEvent(tick, Arrays.copyOfRange(data, start, pos)));
                }
                continue;
            }
            if ((status & 0x80) != 0) {
                runningStatus = status;
                pos++;
            } else if (runningStatus == 0) {
                throw new IOException("Data byte without a status at offset " + pos);
            }
            int type = runningStatus & 0xF0;
            int channel = runningStatus & 0x0F;
            int data1 = data[pos++] & 0xFF;
            int data2 = type == 0xC0 || type == 0xD0 ? 0 : data[pos++] & 0xFF;
            switch (type) {
                case 0x90: track.getEvents().add(new NoteOn(tick, channel, data1, data2)); break;
                case 0x80: track.getEvents().add(new NoteOff(tick, channel, data1, data2)); break;
                case 0xC0: track.getEvents().add(new ProgramChange(tick, channel, data1)); break;
                // Other channel messages, such as controller and pitch bend, become plain
                // ChannelEvent objects here, unlike android-midi-lib, which has a class for each.
                default: track.getEvents().add(new ChannelEvent(tick, type, channel, data1, data2));
            }
        }
        return track;
    }

    /** Returns {value, position after it}. */
    private static int[] readVariableLength(byte[] data, int pos) {
        int value = 0;
        int b;
        do {
            b = data[pos++] & 0xFF;
            value = (value << 7) | (b & 0x7F);
        } while ((b & 0x80) != 0);
        return new int[]{value, pos};
    }

    private static void writeVariableLength(ByteArrayOutputStream out, long value) {
        int shift = 28;
        while (shift > 0 && (value >> shift) == 0) {
            shift -= 7;
        }
        for (; shift > 0; shift -= 7) {
            out.write((int) ((value >> shift) & 0x7F) | 0x80);
        }
        out.write((int) (value & 0x7F));
    }

    private static int int16(byte[] data, int pos) {
        return (data[pos] & 0xFF) << 8 | (data[pos + 1] & 0xFF);
    }

    private static int int32(byte[] data, int pos) {
        return (data[pos] & 0xFF) << 24 | (data[pos + 1] & 0xFF) << 16 | int16(data, pos + 2);
    }
}
