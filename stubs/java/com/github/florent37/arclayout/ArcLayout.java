// Stand-in for florent37's ArcLayout (not served on Maven Central): a frame whose bottom edge the
// library draws as an arc; here the children are laid out as in a plain frame.
package com.github.florent37.arclayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ArcLayout extends FrameLayout {
    public ArcLayout(Context context) {
        this(context, null);
    }

    public ArcLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
