/*
 * Wraps a single MediaPlayer that create() sets up with music content-type audio attributes;
 * callers set the data source and control playback through the public field.
 */
package app.common.lib.core.widget.audio;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

/**
 * 音频播放器：持有一个 MediaPlayer，由调用方设置数据源并控制播放
 */
public class AudioPlayer {
    public final MediaPlayer mediaPlayer = new MediaPlayer();

    public static AudioPlayer create() {
        AudioPlayer player = new AudioPlayer();
        player.mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
        return player;
    }
}
