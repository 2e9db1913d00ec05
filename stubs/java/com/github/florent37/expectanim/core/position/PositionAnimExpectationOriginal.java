// Stand-in for the ExpectAnim animation library (com.github.florent37.expectanim): back to the
// view's laid-out place.
package com.github.florent37.expectanim.core.position;

import android.view.View;

public class PositionAnimExpectationOriginal extends PositionAnimExpectation {
    @Override
    protected Float wantedX(View view) { return (float) origin(view)[0]; }

    @Override
    protected Float wantedY(View view) { return (float) origin(view)[1]; }
}
