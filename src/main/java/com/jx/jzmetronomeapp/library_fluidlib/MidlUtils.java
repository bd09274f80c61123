/*
 * Turns MIDI files into note timestamp lists, WAV audio and rewritten MIDI files, all through
 * static methods that share no state beyond the log tag. The timestamp methods build a tick-sorted
 * tempo map, either in BPM for tickToMs or in microseconds per quarter with precomputed segment
 * start times, and convert note ticks to milliseconds. The WAV paths decode audio clips with
 * decodeMp3ToPcm, place them at note times by sample-adding (mixSample) or overwriting
 * (replaceAudioAtPosition), and finally hand the buffer to writeWav. The drum methods move NoteOn
 * events to channel 9, change note numbers by beat position and drop ProgramChange events before
 * writing the MIDI back out.
 */
package com.jx.jzmetronomeapp.library_fluidlib;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Environment;
import android.util.Log;

import com.danjorn.fluidlib.FluidLib;
import com.jx.jzmetronomeapp.common.utils.JobExecutor;
import com.leff.midi.MidiFile;
import com.leff.midi.MidiTrack;
import com.leff.midi.event.MidiEvent;
import com.leff.midi.event.NoteOff;
import com.leff.midi.event.NoteOn;
import com.leff.midi.event.ProgramChange;
import com.leff.midi.event.meta.Tempo;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class MidlUtils {
    private static final String TAG = "MidlUtils";

    /**
     * Renders a MIDI file to WAV through FluidLib. The synth is set up on the calling thread, with
     * the application context, before the task is queued, so it has been called by the time
     * midiToWav runs inside the task's run. The method returns at once and gives no result or
     * error to its caller; the onMainThread override only logs a message.
     */
    public static void MidlToWav(final String midlPath, final String wavPath, Context context) {
        FluidLib.setupSynth(context.getApplicationContext());
        JobExecutor.getInstance().execute(
                new JobExecutor.Task<Object>() {
                    @Override
                    public Object run() {
                        FluidLib.midiToWav(midlPath, wavPath);
                        return super.run();
                    }

                    @Override
                    public void onMainThread(Object o) {
                        super.onMainThread(o);
                        Log.d(TAG, "onMainThread: " + "转换完成");
                    }
                }
        );
    }

    //获取时间戳
    public static List<Long> getMidiTimeStamp(File midiFile) {
        // Returns the start time in ms of every NoteOn in every track, in track order and
        // unsorted, including NoteOn events of velocity 0. Any exception, such as an unreadable
        // file or a file with no tracks making get(0) throw, returns null, whereas the later
        // timestamp methods return an empty list.
        try {
            MidiFile midi = new MidiFile(midiFile);
            // Tempos are keyed by tick in BPM, and a later Tempo at the same tick replaces an
            // earlier one. The TreeMap keeps the ticks ascending, which tickToMs relies on to walk
            // the segments in order.
            TreeMap<Long, Float> tempoMap = new TreeMap<>();
            // Tempo 只从第一条轨道读取
            for (MidiEvent event : midi.getTracks().get(0).getEvents()) {
                if (event instanceof Tempo) {
                    Tempo tempo = (Tempo) event;
                    tempoMap.put(tempo.getTick(), tempo.getBpm());
                }
            }
            if (tempoMap.isEmpty()) {
                tempoMap.put(0L, 120f); // 默认 120BPM
            }

            List<Long> timestampList = new ArrayList<>();
            // Resolution is ticks per quarter note, the divisor in every tick-to-ms step below.
            int resolution = midi.getResolution();

            for (MidiTrack track : midi.getTracks()) {
                for (MidiEvent event : track.getEvents()) {
                    if (event instanceof NoteOn) {
                        // The result is truncated.
                        long timestamp = (long) tickToMs(tempoMap, event.getTick(), resolution);
                        timestampList.add(timestamp);
                    }
                }
            }
            return timestampList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Milliseconds from tick 0 to tick: each tempo segment up to it is converted at its own tempo,
     * with 120 BPM before the first tempo event, and summed. Example: resolution 480 at 120 BPM
     * gives 500 / 480 ms per tick, so tick 960 is 1000 ms. If the tempo changes to 60 BPM at tick
     * 480, tick 960 becomes 1500 ms.
     */
    private static float tickToMs(TreeMap<Long, Float> tempoMap, long tick, int resolution) {
        float bpm = 120f;
        float ms = 0f;
        long prevTick = 0L;
        for (Map.Entry<Long, Float> entry : tempoMap.entrySet()) {
            // Only tempo events at or before tick close a segment, and because the keys ascend,
            // the first one beyond tick ends the walk. The span up to each event is timed at the
            // tempo in force before it.
            if (tick >= entry.getKey()) {
                ms += (entry.getKey() - prevTick) * (60000f / bpm / resolution);
                prevTick = entry.getKey();
                bpm = entry.getValue();
            } else break;
        }
        // The remainder after the last tempo event reached runs at that event's BPM. With an empty
        // map the loop is skipped and the whole span is timed at 120 BPM.
        return ms + (tick - prevTick) * (60000f / bpm / resolution);
    }

    // 获取精确的Off时间戳
    public static List<Long> getMidiNodeOffStamp(File midiFile) {
        // Returns the times in ms of all NoteOff events from all tracks, rounded and sorted
        // ascending, using tempos from the first track only. A NoteOn of velocity 0 is not counted
        // here. Any exception gives an empty list.
        try {
            MidiFile midi = new MidiFile(midiFile);
            int resolution = midi.getResolution(); // Ticks per quarter note

            // 收集第一条轨道的 Tempo 事件
            TreeMap<Long, Long> tempoMap = new TreeMap<>(); // tick -> mpqn
            for (MidiEvent event : midi.getTracks().get(0).getEvents()) {
                if (event instanceof Tempo) {
                    Tempo t = (Tempo) event;
                    tempoMap.put(t.getTick(), (long) t.getMpqn());
                }
            }
            if (tempoMap.isEmpty()) {
                // 500000 µs per quarter note is 60000000 / 500000 = 120 BPM.
                tempoMap.put(0L, 500000L); // 默认 120BPM
            }

            // 预计算每个 tempo 段落开始时的累计时间 (ms)
            // 使用 TreeMap 自动按 tick 排序
            TreeMap<Long, Double> msAtTickStart = new TreeMap<>();
            long prevTick = 0L;
            long prevMpqn = tempoMap.firstEntry().getValue();
            double msAccum = 0.0;
            msAtTickStart.put(0L, 0.0);

            // Example: resolution 480, with 500000 at tick 0 and 1000000 at tick 960. The tick-0
            // entry adds no time and only sets prevMpqn. The tick-960 entry adds 960 × 500000 /
            // 480 / 1000 = 1000 ms, so msAtTickStart gets the entry 960 → 1000.
            for (Map.Entry<Long, Long> e : tempoMap.entrySet()) {
                long tick = e.getKey();
                long mpqn = e.getValue();
                // The guard skips zero-length segments, such as a tempo at tick 0, whose start
                // time is already the 0.0 entry.
                if (tick > prevTick) {
                    long deltaTicks = tick - prevTick;
                    double msPerTick = (double) prevMpqn / resolution; // μs per tick
                    msAccum += deltaTicks * msPerTick / 1000.0; // ms
                    msAtTickStart.put(tick, msAccum);
                }
                prevTick = tick;
                prevMpqn = mpqn;
            }

            List<Long> noteOffTimestamps = new ArrayList<>();

            // 遍历所有 NoteOff
            for (MidiTrack track : midi.getTracks()) {
                for (MidiEvent event : track.getEvents()) {
                    if (event instanceof NoteOff) {
                        NoteOff note = (NoteOff) event;
                        // NoteOff events are counted whatever their release velocity.
                        long tick = note.getTick();

                        // 找到当前 tick 的 tempo 段落
                        Map.Entry<Long, Long> tempoEntry = tempoMap.floorEntry(tick);
                        long segmentStartTick = tempoEntry != null ? tempoEntry.getKey() : 0L;
                        long segmentMpqn = tempoEntry != null ? tempoEntry.getValue() : 500000L;

                        // 获取该段落开始的绝对时间 (ms)
                        Map.Entry<Long, Double> msEntry = msAtTickStart.floorEntry(segmentStartTick);
                        double baseMs = msEntry != null ? msEntry.getValue() : 0.0;

                        // 计算当前 tick 在本段内经过的时间 (ms)
                        long deltaTicksInSegment = tick - segmentStartTick;
                        double msInSegment = deltaTicksInSegment * ((double) segmentMpqn / resolution) / 1000.0;

                        double totalMs = baseMs + msInSegment;
                        // Math.round rounds halves up, so 1000.5 ms becomes 1001.
                        noteOffTimestamps.add(Math.round(totalMs));
                    }
                }
            }

            // 可选：按时间排序
            Collections.sort(noteOffTimestamps);
            return noteOffTimestamps;

        } catch (Exception e) {
            e.printStackTrace();
            return Collections.emptyList();
        }
    }

    //获取精确的Node时间戳
    public static List<Long> getNoteOnTimestampsMs(File midiFile, Double defaultBpm) {
        // Unlike the methods around it, this one collects tempo events from all tracks, so a tempo
        // in a later track also shifts the times. It times only NoteOn events of velocity above 0,
        // rounded and sorted. It returns an empty list on any exception or when the file has no
        // such note.
        try {
            MidiFile midi = new MidiFile(midiFile);
            int resolution = midi.getResolution();

            TreeMap<Long, Long> tempoMap = new TreeMap<>();
            for (MidiTrack track : midi.getTracks()) {
                for (MidiEvent event : track.getEvents()) {
                    if (event instanceof Tempo) {
                        Tempo t = (Tempo) event;
                        tempoMap.put(t.getTick(), (long) t.getMpqn());
                    }
                }
            }
            if (tempoMap.isEmpty()) {
                // defaultBpm is used only when the file has no tempo event; null or a non-positive
                // value falls back to 120 BPM. Example: 100 BPM gives round(60000000 / 100) =
                // 600000 µs per quarter.
                long initialMpqn = defaultBpm != null && defaultBpm > 0 ? Math.round(60000000.0 / defaultBpm) : 500000L;
                tempoMap.put(0L, initialMpqn);
            }

            List<Long> noteOnTicks = new ArrayList<>();
            long maxTick = 0L;
            for (MidiTrack track : midi.getTracks()) {
                for (MidiEvent event : track.getEvents()) {
                    if (event instanceof NoteOn) {
                        NoteOn note = (NoteOn) event;
                        // Under the MIDI standard a NoteOn with velocity 0 acts as a note release,
                        // so it is left out of the list and out of maxTick.
                        if (note.getVelocity() > 0) {
                            noteOnTicks.add(note.getTick());
                            if (note.getTick() > maxTick) {
                                maxTick = note.getTick();
                            }
                        }
                    }
                }
            }
            if (noteOnTicks.isEmpty()) {
                return Collections.emptyList();
            }

            TreeMap<Long, Double> msAtTickStart = new TreeMap<>();
            long prevTick = 0L;
            long prevMpqn = tempoMap.firstEntry().getValue();
            double msAccum = 0.0;
            msAtTickStart.put(0L, 0.0);
            for (Map.Entry<Long, Long> e : tempoMap.entrySet()) {
                long tick = e.getKey();
                long mpqn = e.getValue();
                if (tick > prevTick) {
                    long deltaTicks = tick - prevTick;
                    double msPerTick = (double) prevMpqn / resolution;
                    msAccum += deltaTicks * msPerTick / 1000.0;
                    msAtTickStart.put(tick, msAccum);
                }
                prevTick = tick;
                prevMpqn = mpqn;
            }
            if (maxTick > prevTick) {
                long deltaTicks = maxTick - prevTick;
                double msPerTick = (double) prevMpqn / resolution;
                double extra = deltaTicks * msPerTick / 1000.0;
                msAtTickStart.put(maxTick, msAccum + extra);
            }

            List<Long> noteOnTimestamps = new ArrayList<>(noteOnTicks.size());
            for (long tick : noteOnTicks) {
                Map.Entry<Long, Long> tempoEntry = tempoMap.floorEntry(tick);
                // A note before the first tempo event has no floor entry, so it is timed on the
                // first segment with a negative tick delta. Example: a first tempo of 500000 at
                // tick 480 with resolution 480 gives msAtTickStart 480 → 500 ms. A note at tick
                // 240 then gets 500 + (−240) × 500000 / 480 / 1000 = 250 ms, the first tempo
                // carried back to tick 0.
                if (tempoEntry == null) {
                    tempoEntry = tempoMap.firstEntry();
                }
                long segmentStartTick = tempoEntry.getKey();
                long segmentMpqn = tempoEntry.getValue();
                Map.Entry<Long, Double> msEntry = msAtTickStart.floorEntry(segmentStartTick);
                double baseMs = msEntry != null ? msEntry.getValue() : 0.0;
                long deltaTicksInSegment = tick - segmentStartTick;
                double msInSegment = deltaTicksInSegment * ((double) segmentMpqn / resolution) / 1000.0;
                double totalMs = baseMs + msInSegment;
                noteOnTimestamps.add(Math.round(totalMs));
            }
            Collections.sort(noteOnTimestamps);
            return noteOnTimestamps;

        } catch (Exception e) {
            e.printStackTrace();
            return Collections.emptyList();
        }
    }

    /**
     * Prints the resolution, the tempo map from all tracks, and the sorted ticks of NoteOn events
     * with velocity above 0 to standard output. Exceptions are only printed.
     */
    public static void debugPrint(File midiFile) {
        try {
            MidiFile midi = new MidiFile(midiFile);
            System.out.println("TPQ = " + midi.getResolution());
            TreeMap<Long, Long> tempoMap = new TreeMap<>();
            for (MidiTrack track : midi.getTracks()) {
                for (MidiEvent event : track.getEvents()) {
                    if (event instanceof Tempo) {
                        Tempo t = (Tempo) event;
                        tempoMap.put(t.getTick(), (long) t.getMpqn());
                    }
                }
            }
            System.out.println("Tempo events (tick->mpqn): " + tempoMap);

            List<Long> noteOnTicks = new ArrayList<>();
            for (MidiTrack track : midi.getTracks()) {
                for (MidiEvent event : track.getEvents()) {
                    if (event instanceof NoteOn) {
                        NoteOn note = (NoteOn) event;
                        if (note.getVelocity() > 0) {
                            noteOnTicks.add(event.getTick());
                        }
                    }
                }
            }
            Collections.sort(noteOnTicks);
            System.out.println("NoteOn ticks: " + noteOnTicks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //极端情况精确的NodeOn时间戳
    public static List<Long> getMidiTimeStampAccurate(File midiFile) {
        // Uses the same tempo handling as getMidiNodeOffStamp: first track only, 120 BPM when no
        // tempo event exists, and precomputed segment start times. That handling is applied here
        // to NoteOn events with velocity above 0, and the result is rounded and sorted. Any
        // exception gives an empty list.
        try {
            MidiFile midi = new MidiFile(midiFile);
            int resolution = midi.getResolution(); // Ticks per quarter note

            // 收集第一条轨道的 Tempo 事件
            TreeMap<Long, Long> tempoMap = new TreeMap<>(); // tick -> mpqn
            for (MidiEvent event : midi.getTracks().get(0).getEvents()) {
                if (event instanceof Tempo) {
                    Tempo t = (Tempo) event;
                    tempoMap.put(t.getTick(), (long) t.getMpqn());
                }
            }
            if (tempoMap.isEmpty()) {
                tempoMap.put(0L, 500000L); // 默认 120BPM
            }

            // 预计算每个 tempo 段落开始时的累计时间 (ms)
            // 使用 TreeMap 自动按 tick 排序
            TreeMap<Long, Double> msAtTickStart = new TreeMap<>();
            long prevTick = 0L;
            long prevMpqn = tempoMap.firstEntry().getValue();
            double msAccum = 0.0;
            msAtTickStart.put(0L, 0.0);

            for (Map.Entry<Long, Long> e : tempoMap.entrySet()) {
                long tick = e.getKey();
                long mpqn = e.getValue();
                if (tick > prevTick) {
                    long deltaTicks = tick - prevTick;
                    double msPerTick = (double) prevMpqn / resolution; // μs per tick
                    msAccum += deltaTicks * msPerTick / 1000.0; // ms
                    msAtTickStart.put(tick, msAccum);
                }
                prevTick = tick;
                prevMpqn = mpqn;
            }

            List<Long> noteOnTimestamps = new ArrayList<>();

            // 遍历所有 NoteOn，使用floor找tempo段（处理跨段音符）
            for (MidiTrack track : midi.getTracks()) {
                for (MidiEvent event : track.getEvents()) {
                    if (event instanceof NoteOn) {
                        NoteOn note = (NoteOn) event;
                        // Velocity 0 marks a release rather than a new note, so it is skipped.
                        if (note.getVelocity() <= 0) continue;
                        long tick = note.getTick();

                        // 找到当前 tick 的 tempo 段落
                        Map.Entry<Long, Long> tempoEntry = tempoMap.floorEntry(tick);
                        // Ticks before the first tempo event have no floor entry and are timed
                        // from tick 0 at 500000 µs per quarter.
                        long segmentStartTick = tempoEntry != null ? tempoEntry.getKey() : 0L;
                        long segmentMpqn = tempoEntry != null ? tempoEntry.getValue() : 500000L;

                        // 获取该段落开始的绝对时间 (ms)
                        Map.Entry<Long, Double> msEntry = msAtTickStart.floorEntry(segmentStartTick);
                        double baseMs = msEntry != null ? msEntry.getValue() : 0.0;

                        // 计算当前 tick 在本段内经过的时间 (ms)
                        long deltaTicksInSegment = tick - segmentStartTick;
                        double msInSegment = deltaTicksInSegment * ((double) segmentMpqn / resolution) / 1000.0;

                        double totalMs = baseMs + msInSegment;
                        noteOnTimestamps.add(Math.round(totalMs));
                    }
                }
            }

            // 按时间排序
            Collections.sort(noteOnTimestamps);
            return noteOnTimestamps;

        } catch (Exception e) {
            e.printStackTrace();
            return Collections.emptyList();
        }
    }

    //    解析 Midi 转 Wav（强拍、弱拍各用一个 mp3）
    public static void transformMidiToWavWithTwoMp3(Context context, File midiFile, String outputWavName, String mp3Path, String mp3Path2) {
        // Places one of two decoded clips at each NoteOn's time, sums them into one 16-bit mono
        // buffer at 44100 Hz, and writes it as a WAV named outputWavName in the external storage
        // root. Tempos come from the first track. Exceptions are caught and printed, so no error
        // reaches the caller.
        try {
            MidiFile midi = new MidiFile(midiFile);

            // --- BPM 解析（第一条轨道） ---
            TreeMap<Long, Float> tempoMap = new TreeMap<>();
            for (MidiEvent event : midi.getTracks().get(0).getEvents()) {
                if (event instanceof Tempo) {
                    Tempo t = (Tempo) event;
                    tempoMap.put(t.getTick(), t.getBpm());
                }
            }
            if (tempoMap.isEmpty()) {
                tempoMap.put(0L, 120f);
            }

            // --- 收集样本事件 ---
            List<SampleEvent> events = new ArrayList<>();

            // 将两个 mp3 解码为 PCM
            byte[] mp3PcmData = decodeMp3ToPcm(mp3Path);
            byte[] mp3PcmData2 = decodeMp3ToPcm(mp3Path2);

            int resolution = midi.getResolution();
            // Holds the latest note time seen, which sets how long the mix buffer must be.
            long maxTimeMs = 0;

            for (MidiTrack track : midi.getTracks()) {
                for (MidiEvent event : track.getEvents()) {
                    if (event instanceof NoteOn) {
                        long tick = event.getTick();

                        long timestamp = (long) tickToMs(tempoMap, tick, resolution);
                        // 选择不同拍子的mp3
                        int beat = (int) ((tick / resolution) % 4) + 1; // 1/2/3/4
                        String selectPath;
                        if (beat == 1 || beat == 2) {
                            selectPath = mp3Path; // 强拍
                        } else {
                            selectPath = mp3Path2; // 弱拍
                        }

                        events.add(new SampleEvent(timestamp, selectPath));
                        if (timestamp > maxTimeMs) maxTimeMs = timestamp;
                    }
                }
            }

            // --- 初始化混音缓存 ---
            int sampleRate = 44100;
            // The length runs to the latest note time, plus room for the longer decoded clip
            // counted as 16-bit samples. Example: a last note at 2000 ms gives 88200 samples.
            // With a 10000-byte clip the buffer holds 93200 samples, 186400 bytes. Samples past
            // the end are cut off by mixSample.
            int totalSamples = (int) (maxTimeMs / 1000.0 * sampleRate) + Math.max(mp3PcmData.length, mp3PcmData2.length) / 2; // 假设每个采样16bit
            byte[] mixedPcm = new byte[totalSamples * 2]; // 16bit = 2 bytes

            // --- 混音 ---
            for (SampleEvent e : events) {
                // Example: a note at 250 ms lands at sample 250 × 44100 / 1000 = 11025, which
                // mixSample turns into byte 22050.
                int offset = (int) (e.timeMs * sampleRate / 1000.0); // 转为采样点
                // The clip is picked by path equality, so if both paths are equal, every note uses
                // the first clip's data.
                byte[] srcData = e.filePath.equals(mp3Path) ? mp3PcmData : mp3PcmData2;
                mixSample(mixedPcm, srcData, offset);
            }

            // --- 导出 WAV ---
            File outputFile = new File(Environment.getExternalStorageDirectory() + "/" + outputWavName);
            writeWav(mixedPcm, outputFile, sampleRate);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //    解析 Midi 转 Wav（统一使用 cymbal.mp3）
    public static void transformMidiToWavWithMp3(Context context, File midiFile, String outputWavName) {
        // Runs the same pipeline with one clip, cymbal.mp3 in the app's external files directory,
        // for every NoteOn whatever its beat. The WAV is written to that same directory.
        // Exceptions, including a missing cymbal.mp3, are caught and printed.
        try {
            MidiFile midi = new MidiFile(midiFile);

            // --- BPM 解析（第一条轨道） ---
            TreeMap<Long, Float> tempoMap = new TreeMap<>();
            for (MidiEvent event : midi.getTracks().get(0).getEvents()) {
                if (event instanceof Tempo) {
                    Tempo t = (Tempo) event;
                    tempoMap.put(t.getTick(), t.getBpm());
                }
            }
            if (tempoMap.isEmpty()) {
                tempoMap.put(0L, 120f);
            }

            // --- 收集样本事件 ---
            List<SampleEvent> events = new ArrayList<>();

            // 将 cymbal.mp3 解码为 PCM
            File cymbal = new File(context.getExternalFilesDir(null), "cymbal.mp3");
            String mp3Path = cymbal.getAbsolutePath();
            byte[] mp3PcmData = decodeMp3ToPcm(mp3Path);
            long maxTimeMs = 0;

            for (MidiTrack track : midi.getTracks()) {
                for (MidiEvent event : track.getEvents()) {
                    if (event instanceof NoteOn) {
                        long tick = event.getTick();

                        // The float time is truncated toward zero when stored in the event and in
                        // maxTimeMs.
                        float timestamp = tickToMs(tempoMap, tick, midi.getResolution());
                        String selectPath = mp3Path;

                        events.add(new SampleEvent((long) timestamp, selectPath));
                        if (timestamp > maxTimeMs) maxTimeMs = (long) timestamp;
                    }
                }
            }

            // --- 初始化混音缓存 ---
            int sampleRate = 44100;
            // Example: a last note at 2000 ms gives 88200 samples, plus half the clip's byte
            // count.
            int totalSamples = (int) (maxTimeMs / 1000.0 * sampleRate) + mp3PcmData.length / 2; // 假设每个采样16bit
            byte[] mixedPcm = new byte[totalSamples * 2]; // 16bit = 2 bytes

            // --- 混音 ---
            for (SampleEvent e : events) {
                int offset = (int) (e.timeMs * sampleRate / 1000.0); // 转为采样点
                mixSample(mixedPcm, mp3PcmData, offset);
            }

            // --- 导出 WAV ---
            File fileDir = context.getExternalFilesDir(null);
            File outputFile = new File(fileDir, outputWavName);
            writeWav(mixedPcm, outputFile, sampleRate);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the first audio track of a file into the decoder's raw PCM output, appended chunk by
     * chunk. The bytes keep whatever channel count and sample rate the decoder produces, since
     * nothing is resampled here. A file with no audio track yields an empty array. The extractor,
     * and the codec once created, are released in finally on every path.
     */
    public static byte[] decodeMp3ToPcm(String mp3Path) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec codec = null;
        try {
            extractor.setDataSource(mp3Path);
            int trackIndex = -1;
            MediaFormat format = null;
            // The loop breaks on the first audio MIME type, so format holds that track's format
            // when it is used below.
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime.startsWith("audio/")) {
                    trackIndex = i;
                    break;
                }
            }
            if (trackIndex < 0) return new byte[0];

            extractor.selectTrack(trackIndex);
            codec = MediaCodec.createDecoderByType(
                    format.getString(MediaFormat.KEY_MIME));
            codec.configure(format, null, null, 0);
            codec.start();

            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean sawEOS = false;
            boolean sawOutputEOS = false;

            while (!sawOutputEOS) {
                // Once end of input is queued, no more input buffers are requested, while the
                // output side keeps draining until the decoder flags its own end of stream.
                // Dequeue timeouts are in microseconds, so 10000 is 10 ms.
                int inputIndex = sawEOS ? -1 : codec.dequeueInputBuffer(10000);
                if (inputIndex >= 0) {
                    ByteBuffer inputBuffer = codec.getInputBuffer(inputIndex);
                    int size = extractor.readSampleData(inputBuffer, 0);
                    // readSampleData returns a negative size when no samples remain. An empty
                    // buffer flagged END_OF_STREAM then tells the decoder to flush what it holds.
                    if (size < 0) {
                        codec.queueInputBuffer(inputIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        sawEOS = true;
                    } else {
                        codec.queueInputBuffer(inputIndex, 0, size, extractor.getSampleTime(), 0);
                        // advance moves on only after the current sample has been queued with its
                        // presentation time.
                        extractor.advance();
                    }
                }

                int outputIndex = codec.dequeueOutputBuffer(info, 10000);
                // Negative indices, such as try-again-later or a format change, end this inner
                // drain, and the outer loop goes back to feeding input. Later drains use a zero
                // timeout so they take only what is already ready.
                while (outputIndex >= 0) {
                    ByteBuffer outBuffer = codec.getOutputBuffer(outputIndex);
                    // The chunk is copied out before releaseOutputBuffer hands the buffer back to
                    // the codec.
                    byte[] chunk = new byte[info.size];
                    outBuffer.get(chunk);
                    outBuffer.clear();
                    outStream.write(chunk);
                    codec.releaseOutputBuffer(outputIndex, false);
                    // The flag is checked after the chunk has been kept, so the last buffer's data
                    // is not dropped.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        sawOutputEOS = true;
                        break;
                    }
                    outputIndex = codec.dequeueOutputBuffer(info, 0);
                }
            }

            codec.stop();
            return outStream.toByteArray();
        } finally {
            if (codec != null) codec.release();
            extractor.release();
        }
    }

    /**
     * Adds the 16-bit little-endian samples of srcPcm into mixedPcm, starting at sample
     * offsetSample, and clamps each sum to the short range. Example: 30000 + 10000 = 40000
     * saturates to 32767, and −20000 + −20000 becomes −32768. Samples that would fall past the end
     * of mixedPcm are dropped, and an odd trailing byte of srcPcm is ignored.
     */
    public static void mixSample(byte[] mixedPcm, byte[] srcPcm, int offsetSample) {
        for (int i = 0; i < srcPcm.length / 2; i++) {
            int mixIndex = (offsetSample + i) * 2;
            if (mixIndex + 1 >= mixedPcm.length) break;

            // The high byte keeps its sign, while the low byte is masked with 0xFF so it isn't
            // sign-extended. For example, low 0x00 and high 0x80 read as −32768.
            short sampleMix = (short) ((mixedPcm[mixIndex + 1] << 8) | (mixedPcm[mixIndex] & 0xFF));
            short sampleSrc = (short) ((srcPcm[i * 2 + 1] << 8) | (srcPcm[i * 2] & 0xFF));
            int mixed = sampleMix + sampleSrc;
            if (mixed > Short.MAX_VALUE) mixed = Short.MAX_VALUE;
            if (mixed < Short.MIN_VALUE) mixed = Short.MIN_VALUE;

            // The low byte is written first, matching the little-endian read above.
            mixedPcm[mixIndex] = (byte) (mixed & 0xFF);
            mixedPcm[mixIndex + 1] = (byte) ((mixed >> 8) & 0xFF);
        }
    }

    /**
     * Writes a 44-byte WAV header for 16-bit mono PCM at sampleRate, then the PCM bytes unchanged.
     * DataOutputStream writes numbers big-endian, so each one is byte-reversed to give the
     * little-endian fields the format requires.
     */
    public static void writeWav(byte[] pcmData, File outFile, int sampleRate) throws IOException {
        FileOutputStream fos = new FileOutputStream(outFile);
        DataOutputStream dos = new DataOutputStream(fos);

        // Example: 44100 Hz × 2 bytes × 1 channel = 88200 bytes per second.
        int byteRate = sampleRate * 2 * 1;
        int subchunk2Size = pcmData.length;
        // The 36 counts the header bytes after the size field up to the sample data: WAVE (4), the
        // fmt subchunk (24), and the data tag and size (8).
        int chunkSize = 36 + subchunk2Size;

        try {
            // --- RIFF header (little endian)
            dos.writeBytes("RIFF");
            dos.writeInt(Integer.reverseBytes(chunkSize));
            dos.writeBytes("WAVE");

            // --- fmt subchunk (little endian)
            dos.writeBytes("fmt ");
            dos.writeInt(Integer.reverseBytes(16)); // Subchunk1Size
            dos.writeShort(Short.reverseBytes((short) 1)); // AudioFormat PCM
            dos.writeShort(Short.reverseBytes((short) 1)); // NumChannels
            dos.writeInt(Integer.reverseBytes(sampleRate)); // SampleRate
            dos.writeInt(Integer.reverseBytes(byteRate)); // ByteRate
            dos.writeShort(Short.reverseBytes((short) (1 * 2))); // BlockAlign
            dos.writeShort(Short.reverseBytes((short) 16)); // BitsPerSample

            // --- data subchunk (little endian)
            dos.writeBytes("data");
            dos.writeInt(Integer.reverseBytes(subchunk2Size));
            dos.write(pcmData);
        } finally {
            // Closing the DataOutputStream also closes the FileOutputStream it wraps.
            dos.close();
            fos.close();
        }
    }

    /**
     * Moves every NoteOn in every track to channel 9, the General MIDI percussion channel counted
     * from 0, and sets each one to note 42. It removes ProgramChange events and writes the result
     * as output_drum.midi in the external storage root. Only IOException is caught, so other
     * exceptions reach the caller.
     */
    public static void transformMidl(Context context) {
        FluidLib.setupSynth(context.getApplicationContext());
        try {
            File midiFile = new File(Environment.getExternalStorageDirectory() + "/c378ff21976438dd46d0d566ff11fb21.midi");
            MidiFile midi = new MidiFile(midiFile);

            for (MidiTrack track : midi.getTracks()) {
                // 遍历事件时必须用副本列表，否则删除会抛异常
                List<MidiEvent> events = new ArrayList<>(track.getEvents());
                for (MidiEvent event : events) {
                    // Only NoteOn events are changed; NoteOff events keep their original channel
                    // and note.
                    if (event instanceof NoteOn) {
                        NoteOn note = (NoteOn) event;
                        // 强制鼓通道
                        note.setChannel(9);
                        // 统一换成 42 号鼓音色
                        note.setNoteValue(42);
                    }

                    if (event instanceof ProgramChange) {
                        // 删除 ProgramChange，让系统按鼓处理
                        track.removeEvent(event);
                    }
                }
            }

            // This file can be passed to MidlToWav as its input.
            File filesDir = new File(Environment.getExternalStorageDirectory() + "/output_drum.midi");
            midi.writeToFile(filesDir);
            Log.d(TAG, "已改为鼓声并保存到: " + filesDir.getAbsolutePath());

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Rewrites NoteOn events onto channel 9, sets their note values by beat group, removes
     * ProgramChange events and writes the MIDI file to outputPath. Only IOException is caught and
     * printed.
     */
    public static void transformMidiToCustomDrumsWithPCM(String inputPath, String outputPath, String pcmPath1, String pcmPath2, Set<Integer> group1, Set<Integer> group2) {
        try {
            File midiFile = new File(inputPath);
            MidiFile midi = new MidiFile(midiFile);

            // 读取两个 pcm 文件
            byte[] pcmData1 = decodeMp3ToPcm(pcmPath1);
            byte[] pcmData2 = decodeMp3ToPcm(pcmPath2);

            Map<Integer, byte[]> pcmMap = new HashMap<>();
            pcmMap.put(1, pcmData1); // beat group1 对应 pcmData1
            pcmMap.put(2, pcmData2); // beat group2 对应 pcmData2

            // 初始化输出 pcm buffer，越界时由 replaceAudioAtPosition 扩展
            byte[] outputPcm = new byte[1024 * 1024];

            // Clips are placed at the note times in ms, with the first track's tempos.
            TreeMap<Long, Float> tempoMap = new TreeMap<>();
            // If the first track has no tempo event, the map stays empty and tickToMs times every
            // note at 120 BPM.
            for (MidiEvent event : midi.getTracks().get(0).getEvents()) {
                if (event instanceof Tempo) {
                    tempoMap.put(event.getTick(), ((Tempo) event).getBpm());
                }
            }

            for (MidiTrack track : midi.getTracks()) {
                List<MidiEvent> events = new ArrayList<>(track.getEvents());
                for (MidiEvent event : events) {
                    if (event instanceof NoteOn) {
                        NoteOn note = (NoteOn) event;
                        long tick = note.getTick();
                        int res = midi.getResolution();
                        // The cast applies to tick / res before % 4 is taken on the int quarter
                        // index. Example: tick 960 at resolution 480 is quarter 2, so beat 3.
                        int beat = (int) (tick / res) % 4 + 1; // 计算拍号

                        // 强制鼓通道
                        note.setChannel(9);

                        // 根据 beat 群组混音
                        if (group1.contains(beat)) {
                            // 替换到输出 byte 数组
                            outputPcm = replaceAudioAtPosition(pcmData1, (long) tickToMs(tempoMap, tick, res), 44100, 2, outputPcm); // 44.1kHz, 16-bit
                            // When a beat is in both groups, both clips are placed, and the group2
                            // note value, set last, is the one that remains.
                            note.setNoteValue(1); // pcmMap 中 group1 的键
                        }
                        if (group2.contains(beat)) {
                            outputPcm = replaceAudioAtPosition(pcmData2, (long) tickToMs(tempoMap, tick, res), 44100, 2, outputPcm);
                            note.setNoteValue(2); // pcmMap 中 group2 的键
                        }
                    }

                    // 删除 ProgramChange 让系统走鼓逻辑
                    if (event instanceof ProgramChange) {
                        // Removing from the track is allowed here because the loop walks a copy of
                        // the event list.
                        track.removeEvent(event);
                    }
                }
            }

            // 写文件
            File outputFile = new File(outputPath);
            midi.writeToFile(outputFile);
            Log.d("MIDI", "已生成自定义乐器 MIDI: " + outputFile.getAbsolutePath());

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    // 将 wav输出 修改
    public static void transformMidiToCustomDrumsWithWAV(String inputPath,
                                                         String outputPath,
                                                         String pcmPath1,
                                                         String pcmPath2,
                                                         Set<Integer> group1,
                                                         Set<Integer> group2,
                                                         Context context) {
        // Builds a PCM buffer by overwriting clip bytes at each NoteOn's ms position, chosen by
        // beat group, and writes it to outputPath as a 44100 Hz 16-bit mono WAV. Only IOException
        // is caught and printed.
        try {
            File midiFile = new File(inputPath);
            MidiFile midi = new MidiFile(midiFile);

            // 读取两个 pcm 文件
            byte[] pcmData1 = decodeMp3ToPcm(pcmPath1);
            byte[] pcmData2 = decodeMp3ToPcm(pcmPath2);

            // 初始化输出 pcm buffer，越界时由 replaceAudioAtPosition 扩展
            byte[] outputPcm = new byte[1024 * 1024];

            // Clips are placed at the note times in ms, with the first track's tempos.
            TreeMap<Long, Float> tempoMap = new TreeMap<>();
            for (MidiEvent event : midi.getTracks().get(0).getEvents()) {
                if (event instanceof Tempo) {
                    tempoMap.put(event.getTick(), ((Tempo) event).getBpm());
                }
            }

            for (MidiTrack track : midi.getTracks()) {
                List<MidiEvent> events = new ArrayList<>(track.getEvents());
                for (MidiEvent event : events) {
                    if (event instanceof NoteOn) {
                        NoteOn note = (NoteOn) event;
                        long tick = note.getTick();
                        int res = midi.getResolution();
                        int beat = (int) (tick / res) % 4 + 1; // 计算拍号

                        // 强制鼓通道，不改音符
                        note.setChannel(9);

                        // 根据 beat 群组混音
                        if (group1.contains(beat)) {
                            // The result is reassigned because replaceAudioAtPosition may return a
                            // larger copy in place of the array passed in.
                            outputPcm = replaceAudioAtPosition(pcmData1, (long) tickToMs(tempoMap, tick, res), 44100, 2, outputPcm);
                        }
                        if (group2.contains(beat)) {
                            // If a beat is in both groups, pcmData2 is written second at the same
                            // offset and overwrites the bytes it shares with pcmData1.
                            outputPcm = replaceAudioAtPosition(pcmData2, (long) tickToMs(tempoMap, tick, res), 44100, 2, outputPcm);
                        }
                    }

                    // 删除 ProgramChange 让系统走鼓逻辑
                    if (event instanceof ProgramChange) {
                        track.removeEvent(event);
                    }
                }
            }

            // 写 WAV 文件
            File outputFile = new File(outputPath);
            writeWav(outputPcm, outputFile, 44100); // 假设采样率44100，如果有多声道要调整
            Log.d("MIDI", "已生成自定义乐器 WAV: " + outputFile.getAbsolutePath());

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns either the same array or a longer copy, so callers must keep using the returned
     * reference.
     */
    private static byte[] replaceAudioAtPosition(byte[] srcPcm, long timeMs, int sampleRate, int bytesPerSample, byte[] outputPcm) {
        // 简单示例：把 srcPcm 写到 outputPcm 对应 timeMs 时间位置，返回写入后的输出数组
        long baseOffset = timeMs * sampleRate / 1000 * bytesPerSample; // ms 转 PCM 偏移量，单位字节
        // The offset is whole samples: 500 ms at 44100 Hz and 2 bytes a sample gives 44100. Clips
        // overwrite the bytes already there rather than mixing with them. Because the test is
        // strict, an exact fit also reallocates. The new array is never shorter than the old one,
        // so earlier clips are kept.
        if (baseOffset < outputPcm.length - srcPcm.length) {
            System.arraycopy(srcPcm, 0, outputPcm, (int) baseOffset, srcPcm.length);
            return outputPcm;
        } else {
            // 如果越界，先扩展输出数组
            byte[] extended = Arrays.copyOf(outputPcm, (int) (baseOffset + srcPcm.length));
            System.arraycopy(srcPcm, 0, extended, (int) baseOffset, srcPcm.length);
            return extended;
        }
    }


    /**
     * Moves NoteOn events in every track to channel 9 and sets each note number to beat1 or beat2
     * by beat group. A beat in neither group keeps its note, and one in both ends with beat2.
     * ProgramChange events are removed and the MIDI file is written to outputPath; IOException is
     * caught and printed.
     */
    public static void transformMidiToCustomDrums(String inputPath, String outputPath, int beat1, int beat2, Set<Integer> group1, Set<Integer> group2) {
        try {
            File midiFile = new File(inputPath);
            MidiFile midi = new MidiFile(midiFile);

            for (MidiTrack track : midi.getTracks()) {
                // 遍历事件时必须用副本列表
                List<MidiEvent> events = new ArrayList<>(track.getEvents());
                for (MidiEvent event : events) {
                    if (event instanceof NoteOn) {
                        NoteOn note = (NoteOn) event;
                        long tick = note.getTick();
                        int res = midi.getResolution();
                        int beat = (int) (tick / res) % 4 + 1; // 计算拍号

                        // 强制鼓通道
                        note.setChannel(9);

                        // 根据 beat 群组替换音色
                        if (group1.contains(beat)) {
                            note.setNoteValue(beat1);
                        }
                        if (group2.contains(beat)) {
                            note.setNoteValue(beat2);
                        }
                    }

                    if (event instanceof ProgramChange) {
                        // 删除 ProgramChange，让系统按鼓处理
                        track.removeEvent(event);
                    }
                }
            }

            File outputFile = new File(outputPath);
            midi.writeToFile(outputFile);
            Log.d("MIDI", "已生成自定义乐器 MIDI: " + outputFile.getAbsolutePath());

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** A clip to mix in at a time of the output. */
    static class SampleEvent {
        /**
         * timeMs is the whole-millisecond start where the clip is summed in. filePath selects the
         * decoded clip by string equality in transformMidiToWavWithTwoMp3.
         */
        final long timeMs;
        final String filePath;

        SampleEvent(long timeMs, String filePath) {
            this.timeMs = timeMs;
            this.filePath = filePath;
        }
    }
}
