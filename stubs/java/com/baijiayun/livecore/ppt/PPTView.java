// Stand-in for the live SDK's courseware view (the SDK's whiteboard and document renderer are not
// in the tree): the view the room's PPT area is, with no drawing of its own. It keeps the display
// settings the settings pages change; with no renderer it holds no documents.
package com.baijiayun.livecore.ppt;

import android.content.Context;
import android.widget.FrameLayout;

import com.baijiayun.livebase.context.LPConstants;

public class PPTView extends FrameLayout {
    private boolean remarksEnable;
    private LPConstants.LPPPTShowWay pptShowWay = LPConstants.LPPPTShowWay.SHOW_COVERED;
    private LPConstants.PPTViewType targetPPTViewType = LPConstants.PPTViewType.STATIC;

    public PPTView(Context context) {
        super(context);
    }

    /** Whether the room has courseware open (no renderer here: none). */
    public boolean isHavePPT() {
        return false;
    }

    /** Whether the room's courseware has animated pages. */
    public boolean didRoomContainsAnimPPT() {
        return false;
    }

    /** Whether the room's courseware has web (H5) pages. */
    public boolean didRoomContainsH5PPT() {
        return false;
    }

    /** The way pages are shown (animated or still) asked for. */
    public LPConstants.PPTViewType getTargetPPTViewType() {
        return targetPPTViewType;
    }

    /**
     * Asks for animated (true) or still pages; false when it cannot be changed (no animated
     * courseware is open).
     */
    public boolean setAnimPPTEnable(boolean enable) {
        if (!didRoomContainsAnimPPT()) {
            return false;
        }
        targetPPTViewType = enable ? LPConstants.PPTViewType.ANIM : LPConstants.PPTViewType.STATIC;
        return true;
    }

    public boolean isRemarksEnable() {
        return remarksEnable;
    }

    /** Shows (true) or hides the teacher's remarks under the pages. */
    public void setRemarksEnable(boolean remarksEnable) {
        this.remarksEnable = remarksEnable;
    }

    public LPConstants.LPPPTShowWay getPptShowWay() {
        return pptShowWay;
    }

    /** Fills the area with the page, or fits the whole page in it. */
    public void setPPTShowWay(LPConstants.LPPPTShowWay showWay) {
        this.pptShowWay = showWay;
    }
}
