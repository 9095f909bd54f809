/*
 * Captures one row's audio URL, position, icon and duration text when it is built. On each click
 * it passes them, along with the clicked view, to InfoListAdapter.playAudio.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 音频条目的点击：把该行的地址、位置、图标和时长文字交给 InfoListAdapter.playAudio
 */
public class AudioClickListener implements View.OnClickListener {
    private final InfoListAdapter adapter;
    private final String audioUrl;
    private final int position;
    private final ImageView ivAudio;
    private final TextView audioLongtime;

    public AudioClickListener(InfoListAdapter adapter, String audioUrl, int position, ImageView ivAudio, TextView audioLongtime) {
        this.adapter = adapter;
        this.audioUrl = audioUrl;
        // The position is fixed at construction, so a rebound row needs a new listener to pass on
        // its new position.
        this.position = position;
        this.ivAudio = ivAudio;
        this.audioLongtime = audioLongtime;
    }

    @Override
    public void onClick(View v) {
        adapter.playAudio(audioUrl, position, ivAudio, audioLongtime, v);
    }
}
