package com.zlw.main.recorderlib.recorder.listener;

import java.io.File;

/**
 * Stand-in for ZlwAudioRecorder (JitPack only): told of each finished recording.
 */
public interface RecordResultListener {
    void onResult(File result);
}
