// Stand-in for the live-class SDK's marquee (watermark text) model (the SDK core is not here): the
// text, its look and how it moves, as the room or the player configuration gives them.
package com.baijiayun.livebase.models;

import java.io.Serializable;

public class LPHorseLamp implements Serializable {
    /** 0: none; 1: the fixed text; 2..5: the user's name or id, alone or with the text. */
    public int type;
    public String value;
    public String color = "#FFFFFF";
    public float opacity = 1f;
    public int fontSize = 14;
    public int fontBold;
    public String backgroundColor = "#00000000";
    public float backgroundOpacity;
    /** "roll" scrolls the text across; anything else makes it jump to random places. */
    public String displayMode = "roll";
    /** Seconds between two rounds of scrolling. */
    public long displayRollDuration = 20;
    /** Seconds between two jumps. */
    public long displayBlinkDuration = 5;
    /** 1: one lane over the whole height; 2: two lanes, top and bottom half. */
    public int count = 1;
}
