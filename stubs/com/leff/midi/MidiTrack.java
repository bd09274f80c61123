// Stand-in for com.leff.midi.MidiTrack (android-midi-lib, served by no registry), written for this
// project from its callers: one MTrk chunk's events, in tick order.
package com.leff.midi;

import com.leff.midi.event.MidiEvent;

import java.util.ArrayList;
import java.util.List;

public class MidiTrack {

    private final List<MidiEvent> events = new ArrayList<>();

    public List<MidiEvent> getEvents() {
        return events;
    }

    public boolean removeEvent(MidiEvent event) {
        return events.remove(event);
    }
}
