// Stand-in for the MP3 recorder library (com.czt.mp3recorder, not served): records nothing; start() creates
// the (empty) sound file so that the code that stops and uploads the recording can run.
package com.czt.mp3recorder;

import java.io.File;
import java.io.IOException;

public class MP3Recorder {
    private final File file;

    public MP3Recorder(File file) {
        this.file = file;
    }

    public void start() throws IOException {
        file.getParentFile().mkdirs();
        file.createNewFile();
    }

    public void stop() {
    }
}
