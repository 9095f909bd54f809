/*
 * Weex component that hosts a JZVideo player. initComponentHostView creates the player, sizes it
 * to fill its parent and keeps it in mJZVideo. setProperty routes the autoPlay, src, poster and
 * playStatus attributes to setters that act on that player. Each setter returns without effect
 * while there is no host view. A value that cannot be read is ignored, yet the key is still
 * reported handled by returning true, and any other key falls through to the base component.
 */
package com.eldero.android.weexlib.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;
import com.taobao.weex.utils.WXUtils;

import app.image.GlideHelper;

import cn.jzvd.JZVideoPlayer;

/**
 * 简单播放器
 */

public class WXJZVideo extends WXComponent<FrameLayout>{

    /**
     * Same object as the host view. It is set only in initComponentHostView, which is why each
     * setter checks getHostView before using it.
     */
    private WXJZVideoStandard mJZVideo;

    public WXJZVideo(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    public WXJZVideo(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }

    @Override
    public FrameLayout initComponentHostView(@NonNull Context context) {
        WXJZVideoStandard player = new WXJZVideoStandard(context);
        player.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
        mJZVideo = player;
        return player;
    }

    @Override
    public boolean setProperty(String key, Object param) {
        switch (key) {
            case "autoPlay":
                // With a null default, a value that cannot be read as a boolean yields null, and
                // the property is skipped.
                final Boolean autoPlay = WXUtils.getBoolean(param, null);
                if (autoPlay != null) {
                    setAutoPlay(autoPlay);
                }
                return true;
            case "src":
                final String src = WXUtils.getString(param, null);
                if (src != null) {
                    setSrc(src);
                }
                return true;
            case "poster":
                final String poster = WXUtils.getString(param, null);
                if (poster != null) {
                    setPoster(poster);
                }
                return true;
            case "playStatus":
                final String playStatus = WXUtils.getString(param, null);
                if (playStatus != null) {
                    setPlaystatus(playStatus);
                }
                return true;
        }
        // Keys not listed above, such as layout or style attributes, are left to the base
        // component.
        return super.setProperty(key, param);
    }

    @WXComponentProp(name = "autoPlay")
    private void setAutoPlay(boolean autoPlay) {
        if (getHostView() == null) {
            return;
        }
        // Only true starts playback. false does nothing, so a video that is already playing keeps
        // playing.
        if (autoPlay){
            mJZVideo.startVideo();
        }
    }

    @WXComponentProp(name = "src")
    public void setSrc(final String url) {
        if (getHostView() == null) {
            return;
        }
        // The screen mode SCREEN_WINDOW_LIST and an empty title are fixed; only the URL comes from
        // the attribute.
        mJZVideo.setUp(url, JZVideoPlayer.SCREEN_WINDOW_LIST,"");
    }

    private void setPoster(String src) {
        if (TextUtils.isEmpty(src) || getHostView()==null) {
            return;
        }
        // The poster is loaded through GlideHelper into the player's own thumbnail view.
        ImageView thumb = mJZVideo.thumbImageView;
        GlideHelper.ImageRequest req = new GlideHelper.ImageRequest();
        req.setUrl(src);
        req.setView(thumb);
        req.load();
    }

    @WXComponentProp(name = "playStatus")
    private void setPlaystatus(String playstatus) {
        if (TextUtils.isEmpty(playstatus) || getHostView()==null) {
            return;
        }
        // Only the exact strings play and pause change the player state; any other value is
        // ignored.
        if (playstatus.equals("play")) {
            mJZVideo.setState(JZVideoPlayer.CURRENT_STATE_PLAYING);
        } else if (playstatus.equals("pause")) {
            mJZVideo.setState(JZVideoPlayer.CURRENT_STATE_PAUSE);
        }
    }
}
