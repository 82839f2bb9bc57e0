/* Stand-in for czt's MP3Recorder, the microphone recorder: records no sound; start creates the target file and stop leaves it there, empty. */
package com.czt.mp3recorder;

import java.io.File;
import java.io.IOException;

public class MP3Recorder {

    private final File mRecordFile;
    private boolean mIsRecording;

    public MP3Recorder(File recordFile) {
        mRecordFile = recordFile;
    }

    public void start() throws IOException {
        if (mIsRecording) {
            return;
        }
        File dir = mRecordFile.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        if (!mRecordFile.exists() && !mRecordFile.createNewFile()) {
            throw new IOException("cannot create " + mRecordFile);
        }
        mIsRecording = true;
    }

    public void stop() {
        mIsRecording = false;
    }
}
