/*
 * Gson target for the first-channels reply; the presenter reads only the channel list and stores
 * it in the cache.
 */
package com.eldero.android.product.component.channel;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class FirstEntity {

    private String logoicon;
    private String bgcolor;
    private String flag;
    /**
     * Stays null when the reply has no "channels" key; the presenter treats that as a load error.
     */
    private List<ChannelBean> channels;

    public String getLogoicon() {
        return logoicon;
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public String getFlag() {
        return flag;
    }

    public List<ChannelBean> getChannels() {
        return channels;
    }

    public void setLogoicon(String logoicon) {
        this.logoicon = logoicon;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setChannels(List<ChannelBean> channels) {
        this.channels = channels;
    }

}
