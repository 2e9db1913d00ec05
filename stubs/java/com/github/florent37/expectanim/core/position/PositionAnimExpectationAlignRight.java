// Stand-in for the ExpectAnim animation library (com.github.florent37.expectanim): the view's
// right edge on the other view's right edge (less the margin).
package com.github.florent37.expectanim.core.position;

import android.view.View;

public class PositionAnimExpectationAlignRight extends PositionAnimExpectation {
    private final View other;

    public PositionAnimExpectationAlignRight(View other) { this.other = other; }

    @Override
    protected Float wantedX(View view) {
        return origin(other)[0] + other.getWidth() - marginPx(view) - view.getWidth();
    }

    @Override
    protected Float wantedY(View view) { return null; }
}
