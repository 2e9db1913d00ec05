// Stand-in for the ExpectAnim animation library (com.github.florent37.expectanim), which is not
// served here: the named expectations the project's screens use.
package com.github.florent37.expectanim.core;

import android.view.View;

import com.github.florent37.expectanim.core.position.PositionAnimExpectationOriginal;
import com.github.florent37.expectanim.core.position.RelativePositionAnimExpectation;
import com.github.florent37.expectanim.core.position.RelativePositionAnimExpectation.Kind;

public class Expectations {

    private static AnimExpectation relative(Kind kind, View other) {
        return new RelativePositionAnimExpectation(kind, other, 0, true, true);
    }

    public static AnimExpectation atItsOriginalPosition() { return new PositionAnimExpectationOriginal(); }

    public static AnimExpectation outOfScreen(int gravity) {
        return new RelativePositionAnimExpectation(Kind.OUT_OF_SCREEN, null, gravity, true, true);
    }

    public static AnimExpectation toRightOf(View other) { return relative(Kind.TO_RIGHT_OF, other); }

    public static AnimExpectation belowOf(View other) { return relative(Kind.BELOW_OF, other); }

    public static AnimExpectation alignBottom(View other) { return relative(Kind.ALIGN_BOTTOM, other); }

    public static AnimExpectation alignTop(View other) { return relative(Kind.ALIGN_TOP, other); }

    public static AnimExpectation alignLeft(View other) { return relative(Kind.ALIGN_LEFT, other); }

    public static AnimExpectation alignRight(View other) { return relative(Kind.ALIGN_RIGHT, other); }

    public static AnimExpectation topOfParent() { return relative(Kind.TOP_OF_PARENT, null); }

    public static AnimExpectation bottomOfParent() { return relative(Kind.BOTTOM_OF_PARENT, null); }

    public static AnimExpectation leftOfParent() { return relative(Kind.LEFT_OF_PARENT, null); }

    public static AnimExpectation rightOfParent() { return relative(Kind.RIGHT_OF_PARENT, null); }

    public static AnimExpectation centerInParent(boolean horizontal, boolean vertical) {
        return new RelativePositionAnimExpectation(Kind.CENTER_IN_PARENT, null, 0, horizontal, vertical);
    }

    public static AnimExpectation alpha(final float alpha) {
        return new AnimExpectation() {
            @Override
            public void computeTarget(View view, Target target) { target.alpha = alpha; }
        };
    }

    public static AnimExpectation visible() {
        return new AnimExpectation() {
            @Override
            public void computeTarget(View view, Target target) {
                target.alpha = 1f;
                target.visibility = View.VISIBLE;
            }
        };
    }

    public static AnimExpectation invisible() {
        return new AnimExpectation() {
            @Override
            public void computeTarget(View view, Target target) {
                target.alpha = 0f;
                target.visibility = View.INVISIBLE;
            }
        };
    }

    /** Back in place and fully drawn. */
    public static AnimExpectation shown() {
        return new AnimExpectation() {
            @Override
            public void computeTarget(View view, Target target) {
                new PositionAnimExpectationOriginal().computeTarget(view, target);
                target.alpha = 1f;
                target.visibility = View.VISIBLE;
            }
        };
    }

    /** Slid out towards the gravity's side and faded out. */
    public static AnimExpectation hidden(final int gravity) {
        return new AnimExpectation() {
            @Override
            public void computeTarget(View view, Target target) {
                outOfScreen(gravity).computeTarget(view, target);
                target.alpha = 0f;
            }
        };
    }
}
