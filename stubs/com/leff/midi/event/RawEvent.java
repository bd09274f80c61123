// Part of the com.leff.midi stand-in (see MidiFile): a meta or system-exclusive event the callers
// do not read, kept byte for byte so that writeToFile writes it back.
package com.leff.midi.event;

public class RawEvent extends MidiEvent {

    private final byte[] bytes;

    public RawEvent(long tick, byte[] bytes) {
        super(tick);
        this.bytes = bytes;
    }

    @Override
    public byte[] toBytes() {
        return bytes;
    }
}
