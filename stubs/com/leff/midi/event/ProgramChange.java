// Stand-in for com.leff.midi.event.ProgramChange (android-midi-lib, served by no registry),
// written for this project from its callers.
package com.leff.midi.event;

public class ProgramChange extends ChannelEvent {

    public ProgramChange(long tick, int channel, int program) {
        super(tick, 0xC0, channel, program, 0);
    }
}
