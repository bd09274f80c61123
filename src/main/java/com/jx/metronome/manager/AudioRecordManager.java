/*
 * One shared instance records microphone audio into a WAV file. start checks the directory, opens
 * the recorder and the file, writes a blank 44-byte header, and starts a worker thread that copies
 * every buffer it reads into the file until the recording flag is cleared; the worker then writes
 * the real header sizes and closes the file. stop clears the flag, waits for the worker, frees the
 * recorder, and returns the file, or deletes it when no audio got past the header. The flag, start
 * time and write error are volatile because the worker thread reads or sets them while start and
 * stop run under the instance lock.
 */
package com.jx.metronome.manager;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records the microphone into "dir/baseName.wav" (16-bit mono PCM at 44.1 kHz) on its own thread.
 */
public class AudioRecordManager {

    private static final String TAG = "AudioRecordManager";
    private static final int SAMPLE_RATE = 44100;
    private static final int HEADER_SIZE = 44;
    /**
     * It is volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile AudioRecordManager instance;

    private AudioRecord audioRecord;
    private Thread recordThread;
    private File outFile;
    private volatile boolean recording = false;
    private volatile long startRecordTime = 0;
    private volatile IOException writeError;

    public static AudioRecordManager getInstance() {
        if (instance == null) {
            synchronized (AudioRecordManager.class) {
                if (instance == null) {
                    instance = new AudioRecordManager();
                }
            }
        }
        return instance;
    }

    private AudioRecordManager() {
    }

    public boolean isRecording() {
        return recording;
    }

    public long getStartRecordTime() {
        return startRecordTime;
    }

    @SuppressLint("MissingPermission")
    public synchronized void start(File dir, String baseName) throws IOException {
        // A second start during a recording is ignored and leaves the current file and thread
        // untouched.
        if (recording) {
            return;
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // 44100 / 5 = 8820 bytes, which at 2 bytes per mono sample is 4410 samples, or 100 ms, so
        // each read holds at least a tenth of a second even when the platform minimum is smaller.
        int bufferSize = Math.max(minSize, SAMPLE_RATE / 5);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            audioRecord = null;
            throw new IOException("microphone not available");
        }
        outFile = new File(dir, baseName + ".wav");
        RandomAccessFile opened = null;
        try {
            opened = new RandomAccessFile(outFile, "rw");
            opened.setLength(0);
            // This reserves 44 zero bytes so that audio starts right after the header; writeHeader
            // later overwrites them in place with the real sizes.
            opened.write(new byte[HEADER_SIZE]);
        } catch (IOException e) {
            if (opened != null) {
                try {
                    opened.close();
                } catch (IOException ignored) {
                }
            }
            // If the file cannot be opened, the recorder built above is freed, so a failed start
            // holds nothing.
            releaseRecord();
            throw e;
        }
        RandomAccessFile out = opened;
        writeError = null;
        // The flag is set before the thread exists, so its loop cannot see false and exit at once.
        recording = true;
        audioRecord.startRecording();
        startRecordTime = System.currentTimeMillis();
        // The thread works on these locals, so releaseRecord clearing the field later does not
        // change which recorder or file it uses.
        AudioRecord record = audioRecord;
        recordThread = new Thread(() -> {
            byte[] buf = new byte[bufferSize];
            try {
                while (recording) {
                    int n = record.read(buf, 0, buf.length);
                    if (n > 0) {
                        out.write(buf, 0, n);
                    } else if (n < 0) {
                        // A negative read is an error code from AudioRecord; the loop ends and the
                        // header is still written for the data so far.
                        break;
                    }
                }
                writeHeader(out);
            } catch (IOException e) {
                writeError = e;
            } finally {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }, "AudioRecordThread");
        recordThread.start();
    }

    /**
     * Ends the recording and returns the WAV file, or null when nothing was recorded.
     */
    public synchronized File stop() {
        if (!recording) {
            return null;
        }
        recording = false;
        try {
            // Waits up to 2 seconds so that the worker can finish its last write and the header
            // before the recorder is freed.
            recordThread.join(2000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        releaseRecord();
        startRecordTime = 0;
        File file = outFile;
        outFile = null;
        // A file of 44 bytes or less holds only the placeholder header, so it counts as empty and
        // is deleted, as it is after a write error.
        if (writeError != null || file == null || file.length() <= HEADER_SIZE) {
            Log.w(TAG, "stop: nothing recorded " + writeError);
            if (file != null) {
                file.delete();
            }
            return null;
        }
        return file;
    }

    public synchronized void release() {
        File file = stop();
        if (file != null) {
            Log.d(TAG, "release: kept " + file);
        }
        // This frees the recorder even when stop returned early because no recording was running.
        releaseRecord();
    }

    private void releaseRecord() {
        if (audioRecord != null) {
            try {
                audioRecord.stop();
            } catch (IllegalStateException ignored) {
            }
            audioRecord.release();
            audioRecord = null;
        }
    }

    private static void writeHeader(RandomAccessFile out) throws IOException {
        // This is the audio byte count: for example, a file of 88244 bytes gives 88200 bytes of
        // data, one second at 88200 bytes per second.
        int dataSize = (int) (out.length() - HEADER_SIZE);
        int byteRate = SAMPLE_RATE * 2;
        byte[] h = new byte[HEADER_SIZE];
        put(h, 0, "RIFF");
        // These are the standard WAV fields: RIFF size is 36 plus the data size, the fmt chunk
        // size is 16, format 1 is PCM, there is 1 channel, the byte rate is 44100 × 2, block align
        // is 2, and each sample is 16 bits.
        putInt(h, 4, 36 + dataSize);
        put(h, 8, "WAVE");
        put(h, 12, "fmt ");
        putInt(h, 16, 16);
        h[20] = 1;
        h[22] = 1;
        putInt(h, 24, SAMPLE_RATE);
        putInt(h, 28, byteRate);
        h[32] = 2;
        h[34] = 16;
        put(h, 36, "data");
        putInt(h, 40, dataSize);
        out.seek(0);
        out.write(h);
    }

    private static void put(byte[] h, int at, String s) {
        for (int i = 0; i < 4; i++) {
            h[at + i] = (byte) s.charAt(i);
        }
    }

    /**
     * This writes v in little-endian order: 88200 (0x00015888) becomes the bytes 0x88, 0x58, 0x01,
     * 0x00.
     */
    private static void putInt(byte[] h, int at, int v) {
        for (int i = 0; i < 4; i++) {
            h[at + i] = (byte) (v >> (8 * i));
        }
    }
}
