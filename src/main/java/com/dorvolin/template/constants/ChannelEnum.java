/*
 * Maps a numeric channel id to the class name of its implementation by scanning values() in order.
 */
package com.dorvolin.template.constants;

/**
 * 渠道id与渠道实现类（meta-data channelId选择）
 */
public enum ChannelEnum {

    SSWL(1, "com.dorvolin.channel.SSWLSdk");

    private final int id;
    private final String className;

    ChannelEnum(int id, String className) {
        this.id = id;
        this.className = className;
    }

    /**
     * @return 渠道类名，未知id返回""
     */
    public static String getChannelClassName(int id) {
        // Returns the first matching id. An unknown id, such as 0, yields "" rather than null, so
        // callers must test for an empty name.
        for (ChannelEnum channel : values()) {
            if (channel.id == id) {
                return channel.className;
            }
        }
        return "";
    }
}
