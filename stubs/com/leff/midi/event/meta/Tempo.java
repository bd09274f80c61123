// Stand-in for com.leff.midi.event.meta.Tempo (android-midi-lib, served by no registry), written
// for this project from its callers: the Set Tempo meta event (FF 51 03).
package com.leff.midi.event.meta;

import com.leff.midi.event.MidiEvent;

public class Tempo extends MidiEvent {

    private final int mpqn;

    public Tempo(long tick, int mpqn) {
        super(tick);
        this.mpqn = mpqn;
    }

    /** Microseconds per quarter note. */
    public int getMpqn() {
        return mpqn;
    }

    public float getBpm() {
        return 60000000f / mpqn;
    }

    @Override
    public byte[] toBytes() {
        return new byte[]{(byte) 0xFF, 0x51, 3, (byte) (mpqn >> 16), (byte) (mpqn >> 8), (byte) mpqn};
    }
}
