package com.easefun.polyvsdk.live.vo;

/**
 * The running text drawn over a live channel's picture: what it says, its look and how it moves.
 */
public class PolyvLiveMarqueeVo {
    private String marqueeType;
    private String marquee;
    private int fontSize;
    private String fontColor;
    private String alpha;
    private String setting;

    public String getMarqueeType() {
        return marqueeType;
    }

    public String getMarquee() {
        return marquee;
    }

    public int getFontSize() {
        return fontSize;
    }

    public String getFontColor() {
        return fontColor;
    }

    public String getAlpha() {
        return alpha;
    }

    public String getSetting() {
        return setting;
    }
}
