// Stand-in for com.leff.midi.event.NoteOff (android-midi-lib, served by no registry), written for
// this project from its callers.
package com.leff.midi.event;

public class NoteOff extends ChannelEvent {

    public NoteOff(long tick, int channel, int note, int velocity) {
        super(tick, 0x80, channel, note, velocity);
    }

    public int getVelocity() {
        return data2;
    }
}
