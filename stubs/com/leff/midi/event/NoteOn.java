// Stand-in for com.leff.midi.event.NoteOn (android-midi-lib, served by no registry), written for
// this project from its callers. A velocity of 0 is kept as a NoteOn.
package com.leff.midi.event;

public class NoteOn extends ChannelEvent {

    public NoteOn(long tick, int channel, int note, int velocity) {
        super(tick, 0x90, channel, note, velocity);
    }

    public int getVelocity() {
        return data2;
    }

    public void setNoteValue(int note) {
        this.data1 = note;
    }
}
