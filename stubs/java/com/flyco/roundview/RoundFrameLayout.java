// Stand-in for the FlycoRoundView library (not served on Maven Central): a FrameLayout whose background
// is a rounded rectangle drawn by RoundViewDelegate.
package com.flyco.roundview;

import android.content.Context;
import android.util.AttributeSet;

public class RoundFrameLayout extends android.widget.FrameLayout {
    private final RoundViewDelegate delegate;

    public RoundFrameLayout(Context context) {
        this(context, null);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RoundViewDelegate(this);
    }

    public RoundViewDelegate getDelegate() {
        return delegate;
    }
}
