/*
 * Builds the metronome's click clips as mono float samples at 44.1 kHz and hands them out per
 * beat. preLoadAudio loads the strong and weak instrument clips, loads one count clip per beat for
 * the chosen voice, and mixes each pair. It then publishes the whole set with one volatile write,
 * so the getters see either the old set or the new one, never a half-built mix. Asset bytes pass
 * through load, decodeWav and resample before mixing. Per-beat getters wrap the beat index modulo
 * 16.
 */
package com.jx.metronome.provider;

import android.content.Context;
import android.util.Log;

import com.jx.metronomelib.data.AudioConfig;
import com.jx.metronomelib.data.HumanVoice;
import com.jx.metronomelib.data.InstrumentSound;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * Clips for the metronome as mono float PCM at 44.1 kHz, read from the WAV files in
 * assets/metronome: "instrument_strong.wav" and "instrument_weak.wav" for each instrument, and
 * "voice_N.wav" (N = 1..16) with the count word of each voice. A set voice is mixed into the
 * clip of its beat. The clips of a config are made in preLoadAudio and swapped in at once.
 */
public class SoundProvider {

    private static final String TAG = "SoundProvider";
    private static final int SAMPLE_RATE = 44100;
    private static final int MAX_BEATS = 16;
    private static final String DIR = "metronome/";

    private final Context context;
    /**
     * 44100 / 10 = 4410 samples, which is 0.1 s of silence.
     */
    private volatile float[] muteData = new float[SAMPLE_RATE / 10];
    /**
     * Each Clips object is filled completely before it is assigned here and is not changed after
     * that. Until the first preLoadAudio, the per-beat arrays hold nulls, so the per-beat getters
     * return null.
     */
    private volatile Clips clips = new Clips();

    private static class Clips {
        float[] weak = new float[0];
        float[][] strongByBeat = new float[MAX_BEATS][];
        float[][] weakByBeat = new float[MAX_BEATS][];
    }

    public SoundProvider(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void preMuteAudio() {
        muteData = new float[SAMPLE_RATE / 10];
    }

    public void preLoadAudio(AudioConfig config) {
        InstrumentSound instrument = config.getInstrumentSound();
        HumanVoice voice = config.getHumanVoice();
        // Locale.ROOT keeps the asset name independent of the device language; in Turkish, for
        // example, "I" would lowercase to a dotless i.
        String name = instrument.name().toLowerCase(Locale.ROOT);
        float[] strong = load(name + "_strong.wav");
        float[] weak = load(name + "_weak.wav");
        Clips next = new Clips();
        next.weak = weak;
        for (int i = 0; i < MAX_BEATS; i++) {
            // Beat index i loads count number i + 1. With no voice, count stays null, and mix
            // returns the click array itself.
            float[] count = voice == null ? null : load(voice.name().toLowerCase(Locale.ROOT) + "_" + (i + 1) + ".wav");
            next.strongByBeat[i] = mix(strong, count);
            next.weakByBeat[i] = mix(weak, count);
        }
        // This single volatile write is what makes the new set visible to the audio getters all at
        // once.
        clips = next;
    }

    public float[] getStrongAudio(int beatIdx) {
        // beatIdx must not be negative, because Java's % would then give a negative array index.
        // Index 16 wraps to beat 0's clip.
        return clips.strongByBeat[beatIdx % MAX_BEATS];
    }

    public float[] getWeakAudio(int beatIdx) {
        return clips.weakByBeat[beatIdx % MAX_BEATS];
    }

    public float[] getWeakAudioMayMix(int beatIdx) {
        return getWeakAudio(beatIdx);
    }

    public float[] getWeakAudio() {
        return clips.weak;
    }

    /**
     * The beat index is ignored; every beat gets the same silence buffer.
     */
    public float[] getMuteAudio(int beatIdx) {
        return muteData;
    }

    public float[] getMuteData() {
        return muteData;
    }

    /**
     * Adds the two clips sample by sample, padding the shorter one with zeros, and clamps each sum
     * to [-1, 1]; for example, 0.7 + 0.6 gives 1.0. The output is as long as the longer input.
     * When there is no count, the click array is returned without copying.
     */
    private static float[] mix(float[] click, float[] count) {
        if (count == null) {
            return click;
        }
        float[] out = new float[Math.max(click.length, count.length)];
        for (int i = 0; i < out.length; i++) {
            float s = (i < click.length ? click[i] : 0f) + (i < count.length ? count[i] : 0f);
            out[i] = Math.max(-1f, Math.min(1f, s));
        }
        return out;
    }

    /**
     * Reads a PCM WAV (8 or 16 bit, mono or stereo, any rate) and returns it as mono float at
     * 44.1 kHz. A missing or unreadable file gives an empty clip.
     */
    private float[] load(String file) {
        try (InputStream in = context.getAssets().open(DIR + file)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // read returns -1 at end of stream, which ends the loop.
            while ((n = in.read(buf)) > 0) {
                bytes.write(buf, 0, n);
            }
            return decodeWav(bytes.toByteArray());
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "load " + file + ": " + e);
            return new float[0];
        }
    }

    /**
     * Chunk walking starts at byte 12, after "RIFF", the size and the form type. If a data chunk
     * comes before any fmt chunk, the defaults of 1 channel, 44100 Hz and 16 bits apply.
     */
    static float[] decodeWav(byte[] b) throws IOException {
        if (b.length < 12 || b[0] != 'R' || b[1] != 'I' || b[2] != 'F' || b[3] != 'F') {
            throw new IOException("not a RIFF file");
        }
        int channels = 1, rate = SAMPLE_RATE, bits = 16, pos = 12;
        while (pos + 8 <= b.length) {
            String id = new String(b, pos, 4, "US-ASCII");
            int size = le(b, pos + 4, 4);
            int body = pos + 8;
            if (id.equals("fmt ")) {
                // Offsets inside the fmt body: channel count at 2, sample rate at 4, bits per
                // sample at 14.
                channels = le(b, body + 2, 2);
                rate = le(b, body + 4, 4);
                bits = le(b, body + 14, 2);
            } else if (id.equals("data")) {
                int bytesPerSample = bits / 8;
                // Frames are counted from the bytes actually present, not only from the declared
                // size. For 16-bit stereo, one frame is 4 bytes, so 1000 data bytes give 250
                // frames.
                int frames = Math.min(size, b.length - body) / (bytesPerSample * channels);
                float[] mono = new float[frames];
                for (int f = 0; f < frames; f++) {
                    float sum = 0;
                    for (int c = 0; c < channels; c++) {
                        int at = body + (f * channels + c) * bytesPerSample;
                        // 8-bit samples are unsigned around 128, so byte 0 maps to -1.0. 16-bit
                        // samples are signed, so the (short) cast restores the sign and 32768
                        // scales them to [-1, 1).
                        sum += bits == 8 ? ((b[at] & 0xff) - 128) / 128f : (short) le(b, at, 2) / 32768f;
                    }
                    // Channels are averaged, not summed, so stereo input stays in range.
                    mono[f] = sum / channels;
                }
                return resample(mono, rate);
            }
            // RIFF pads odd-sized chunks with one byte, so size & 1 skips that pad byte.
            pos = body + size + (size & 1);
        }
        throw new IOException("no data chunk");
    }

    private static float[] resample(float[] in, int rate) {
        if (rate == SAMPLE_RATE || in.length == 0) {
            return in;
        }
        // The long product avoids int overflow on long clips. For example, 1000 samples at 22050
        // Hz become 2000.
        int length = (int) ((long) in.length * SAMPLE_RATE / rate);
        float[] out = new float[length];
        for (int i = 0; i < length; i++) {
            // Linear interpolation between neighbouring input samples; i1 is clamped so the last
            // output samples reuse the final input sample.
            float src = (float) i * rate / SAMPLE_RATE;
            int i0 = (int) src;
            int i1 = Math.min(i0 + 1, in.length - 1);
            float t = src - i0;
            out[i] = in[i0] * (1 - t) + in[i1] * t;
        }
        return out;
    }

    /**
     * Little-endian: the loop starts at the highest byte and shifts each lower byte in. With count
     * 4 and the top bit set, the result is negative.
     */
    private static int le(byte[] b, int at, int count) {
        int v = 0;
        for (int i = count - 1; i >= 0; i--) {
            v = (v << 8) | (b[at + i] & 0xff);
        }
        return v;
    }
}
