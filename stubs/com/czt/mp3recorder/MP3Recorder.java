// Stand-in for the MP3 recorder library (com.czt.mp3recorder, not served; a microphone + LAME encoder):
// start() creates the target file and stop() ends the take; no audio is captured here.
package com.czt.mp3recorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MP3Recorder {
    private final File file;
    private FileOutputStream out;

    public MP3Recorder(File file) {
        this.file = file;
    }

    public void start() throws IOException {
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        out = new FileOutputStream(file);
    }

    public void stop() {
        try {
            if (out != null) {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        out = null;
    }
}
