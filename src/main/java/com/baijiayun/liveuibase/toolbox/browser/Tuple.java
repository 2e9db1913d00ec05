package com.baijiayun.liveuibase.toolbox.browser;

/**
 * A change of the shared web page's window, as told to the room: what happened ("move" or
 * "scale"), to whose page, and the two numbers of the change (left and top, or width and height).
 */
public class Tuple {
    public final String action;
    public final String id;
    public final int first;
    public final int second;

    public Tuple(String action, String id, int first, int second) {
        this.action = action;
        this.id = id;
        this.first = first;
        this.second = second;
    }
}
