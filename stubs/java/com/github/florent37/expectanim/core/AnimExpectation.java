// Stand-in for the ExpectAnim animation library (com.github.florent37.expectanim), which is not
// served here: one expectation writes the end values it wants for a view into a Target.
package com.github.florent37.expectanim.core;

import android.view.View;

public abstract class AnimExpectation {
    protected float margin;
    protected boolean marginInDp;

    public AnimExpectation withMargin(float margin) {
        this.margin = margin;
        this.marginInDp = false;
        return this;
    }

    public AnimExpectation withMarginDp(float margin) {
        this.margin = margin;
        this.marginInDp = true;
        return this;
    }

    protected float marginPx(View view) {
        return marginInDp ? margin * view.getResources().getDisplayMetrics().density : margin;
    }

    /** Writes the end values this expectation wants for the view into target. */
    public abstract void computeTarget(View view, Target target);

    /** End values of one view; null means "leave as it is". */
    public static class Target {
        public Float translationX;
        public Float translationY;
        public Float alpha;
        public Float scaleX;
        public Float scaleY;
        public Integer visibility;
        public Integer textColor;
    }
}
