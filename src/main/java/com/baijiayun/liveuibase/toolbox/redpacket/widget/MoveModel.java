package com.baijiayun.liveuibase.toolbox.redpacket.widget;

/**
 * One red packet falling through TransparentSurfaceView: where it is, when it entered and was
 * first seen, and whether it was opened (robbed) and with what score.
 */
public class MoveModel {
    public int moveId;
    public float x;
    public float y;
    /** The y it started from, above the view; y is computed from it and the time since createTime. */
    public float initY;
    /** The y at which it was opened; the coin animation is drawn there. */
    public float openedY;
    public long createTime;
    public long firstShowTime;
    public long openTime;
    public boolean isOpen;
    /** A tap on it was already reported. */
    public boolean isRob;
    public boolean hasShowCoinAnim;
    public int scoreAmount;
}
