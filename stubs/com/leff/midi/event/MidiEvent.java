// Stand-in for com.leff.midi.event.MidiEvent (android-midi-lib, served by no registry), written
// for this project from its callers: an event at an absolute tick.
package com.leff.midi.event;

public abstract class MidiEvent {

    protected final long tick;

    protected MidiEvent(long tick) {
        this.tick = tick;
    }

    public long getTick() {
        return tick;
    }

    /** The event as stored in a track, without its delta time. */
    public abstract byte[] toBytes();
}
