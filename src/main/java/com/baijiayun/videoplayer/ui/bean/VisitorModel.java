package com.baijiayun.videoplayer.ui.bean;

import java.io.Serializable;

/**
 * How far a visitor (not signed up) may watch: at [seconds] the player pauses and the visitor
 * dialog is shown. No limit unless set.
 */
public class VisitorModel implements Serializable {
    public int seconds = Integer.MAX_VALUE;
}
