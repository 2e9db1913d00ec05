// Stand-in for the live SDK's courseware view (the SDK's whiteboard and document renderer are not
// in the tree): the view the room's PPT area is, with no drawing of its own.
package com.baijiayun.livecore.ppt;

import android.content.Context;
import android.widget.FrameLayout;

public class PPTView extends FrameLayout {
    public PPTView(Context context) {
        super(context);
    }
}
