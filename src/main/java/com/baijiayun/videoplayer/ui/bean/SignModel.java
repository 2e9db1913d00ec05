package com.baijiayun.videoplayer.ui.bean;

import java.io.Serializable;

/**
 * A sign-in the video asks for at a point of the playback: at [seconds] the player pauses and a
 * card with its logo, title, text and button is shown until the viewer signs.
 */
public class SignModel implements Serializable {
    public int seconds;
    public String logo;
    public String title;
    public String content;
    public String btnText;
}
