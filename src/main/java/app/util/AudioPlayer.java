/*
 * Lazily creates one shared instance whose single MediaPlayer every caller uses, so one caller's
 * reset or release affects all the others.
 */
package app.util;

import android.media.MediaPlayer;

/**
 * 全局共用的音频播放器
 */
public class AudioPlayer {
    private static AudioPlayer instance;

    public final MediaPlayer mediaPlayer = new MediaPlayer();

    public static synchronized AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }
}
