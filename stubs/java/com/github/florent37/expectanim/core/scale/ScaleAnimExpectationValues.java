// Stand-in for the ExpectAnim animation library (com.github.florent37.expectanim): scale to the
// given factors, around the given pivot (null: the view's centre).
package com.github.florent37.expectanim.core.scale;

import android.view.View;

import com.github.florent37.expectanim.core.AnimExpectation;

public class ScaleAnimExpectationValues extends AnimExpectation {
    private final float scaleX;
    private final float scaleY;
    private final Integer pivotX;
    private final Integer pivotY;

    public ScaleAnimExpectationValues(float scaleX, float scaleY, Integer pivotX, Integer pivotY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    @Override
    public void computeTarget(View view, Target target) {
        if (pivotX != null) view.setPivotX(pivotX);
        if (pivotY != null) view.setPivotY(pivotY);
        target.scaleX = scaleX;
        target.scaleY = scaleY;
    }
}
