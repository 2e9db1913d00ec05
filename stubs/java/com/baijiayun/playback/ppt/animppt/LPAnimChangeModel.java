// Stand-in for the live-class SDK's courseware page change in a playback (the SDK core is not in
// the tree): which document and when.
package com.baijiayun.playback.ppt.animppt;

import java.io.Serializable;

public class LPAnimChangeModel implements Serializable {
    public String docId;
    public int page;
    /** When the page was shown, in ms from the start of the playback. */
    public int offsetTimeStampMs;
}
