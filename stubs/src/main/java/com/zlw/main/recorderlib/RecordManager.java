package com.zlw.main.recorderlib;

import android.annotation.SuppressLint;
import android.app.Application;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Stand-in for ZlwAudioRecorder's RecordManager (JitPack only): records for real with AudioRecord
 * from start() to stop(), writes the PCM as a WAV file into the configured directory and hands the
 * file to the result listener, on the recording thread.
 */
public class RecordManager {
    private static final RecordManager INSTANCE = new RecordManager();

    private Application application;
    private RecordConfig config = new RecordConfig();
    private String recordDir;
    private RecordResultListener resultListener;
    private volatile boolean recording;
    private Thread thread;

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    /**
     * showLog is ignored here; the library uses it to turn its own log output on or off.
     */
    public void init(Application application, boolean showLog) {
        this.application = application;
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
        config.setFormat(format);
    }

    public void changeRecordDir(String recordDir) {
        this.recordDir = recordDir;
    }

    public void changeRecordConfig(RecordConfig config) {
        this.config = config;
    }

    public RecordConfig getRecordConfig() {
        return config;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        this.resultListener = listener;
    }

    @SuppressLint("MissingPermission")
    public synchronized void start() {
        if (recording) {
            return;
        }
        final RecordConfig cfg = config;
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(cfg.getSampleRate(), cfg.getChannelConfig(), cfg.getEncodingConfig()), 2048);
        final AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, cfg.getSampleRate(),
                cfg.getChannelConfig(), cfg.getEncodingConfig(), bufferSize);
        final byte[] buffer = new byte[bufferSize];
        recording = true;
        audioRecord.startRecording();
        thread = new Thread(() -> {
            // Keeps the whole recording in memory until stop, where the library writes it to a
            // temporary file while recording.
            ByteArrayOutputStream pcm = new ByteArrayOutputStream();
            while (recording) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read > 0) {
                    pcm.write(buffer, 0, read);
                }
            }
            audioRecord.stop();
            audioRecord.release();
            try {
                File file = writeWav(pcm.toByteArray(), cfg);
                if (resultListener != null) {
                    resultListener.onResult(file);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }, "record");
        thread.start();
    }

    public synchronized void stop() {
        recording = false;
    }

    private File writeWav(byte[] pcm, RecordConfig cfg) throws IOException {
        File dir = new File(recordDir != null ? recordDir : application.getCacheDir().getAbsolutePath());
        dir.mkdirs();
        File file = new File(dir, "record_" + System.currentTimeMillis() + cfg.getFormat().getExtension());
        int channels = cfg.getChannelCount(), bits = cfg.getBitsPerSample(), rate = cfg.getSampleRate();
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + pcm.length).put("WAVE".getBytes());
        header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) channels).putInt(rate)
                .putInt(rate * channels * bits / 8).putShort((short) (channels * bits / 8)).putShort((short) bits);
        header.put("data".getBytes()).putInt(pcm.length);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header.array());
            out.write(pcm);
        }
        return file;
    }
}
