/*
 * An immutable pair of one instrument and an optional voice, read by SoundProvider.preLoadAudio.
 * onlyInstrument leaves the voice null, so the clips are plain clicks. mixVoices stores whatever
 * voice it is given, and a null voice there behaves the same way.
 */
package com.jx.metronomelib.data;

/**
 * 音色配置：一种乐器，可选混入一种人声报数。
 * Callers compare configs by reference, so every factory call returns a new object.
 */
public class AudioConfig {

    private final InstrumentSound instrumentSound;
    // null 表示不混入人声
    private final HumanVoice humanVoice;

    private AudioConfig(InstrumentSound instrumentSound, HumanVoice humanVoice) {
        this.instrumentSound = instrumentSound;
        this.humanVoice = humanVoice;
    }

    public static AudioConfig onlyInstrument(InstrumentSound instrumentSound) {
        return new AudioConfig(instrumentSound, null);
    }

    public static AudioConfig mixVoices(InstrumentSound instrumentSound, HumanVoice humanVoice) {
        return new AudioConfig(instrumentSound, humanVoice);
    }

    public InstrumentSound getInstrumentSound() {
        return instrumentSound;
    }

    public HumanVoice getHumanVoice() {
        return humanVoice;
    }
}
