// Stand-in for Walle (com.meituan.android.walle): the channel written into an APK's signing block.
package com.meituan.android.walle;

/**
 * Unlike Walle's ChannelInfo, this stub has no extra-info map beside the channel.
 */
public class ChannelInfo {

    private final String channel;

    public ChannelInfo(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }
}
