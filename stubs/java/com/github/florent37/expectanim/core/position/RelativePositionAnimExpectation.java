// Stand-in for the ExpectAnim animation library (com.github.florent37.expectanim): the places
// Expectations names, relative to another view, the parent or the screen.
package com.github.florent37.expectanim.core.position;

import android.view.Gravity;
import android.view.View;

public class RelativePositionAnimExpectation extends PositionAnimExpectation {
    public enum Kind {
        TO_RIGHT_OF, BELOW_OF, ALIGN_BOTTOM, ALIGN_TOP, ALIGN_LEFT, ALIGN_RIGHT,
        TOP_OF_PARENT, BOTTOM_OF_PARENT, LEFT_OF_PARENT, RIGHT_OF_PARENT, CENTER_IN_PARENT, OUT_OF_SCREEN
    }

    private final Kind kind;
    private final View other;
    private final int gravity;
    private final boolean horizontal;
    private final boolean vertical;

    public RelativePositionAnimExpectation(Kind kind, View other, int gravity, boolean horizontal, boolean vertical) {
        this.kind = kind;
        this.other = other;
        this.gravity = gravity;
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    protected Float wantedX(View view) {
        float m = marginPx(view);
        View parent = parentOf(view);
        int[] p = origin(parent);
        switch (kind) {
            case TO_RIGHT_OF: return origin(other)[0] + other.getWidth() + m;
            case ALIGN_LEFT: return origin(other)[0] + m;
            case ALIGN_RIGHT: return origin(other)[0] + other.getWidth() - m - view.getWidth();
            case LEFT_OF_PARENT: return p[0] + m;
            case RIGHT_OF_PARENT: return p[0] + parent.getWidth() - m - view.getWidth();
            case CENTER_IN_PARENT: return horizontal ? p[0] + (parent.getWidth() - view.getWidth()) / 2f : null;
            case OUT_OF_SCREEN: {
                int g = Gravity.getAbsoluteGravity(gravity, view.getLayoutDirection());
                int screen = view.getResources().getDisplayMetrics().widthPixels;
                if ((g & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) return (float) screen;
                if ((g & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) return (float) -view.getWidth();
                return null;
            }
            default: return null;
        }
    }

    @Override
    protected Float wantedY(View view) {
        float m = marginPx(view);
        View parent = parentOf(view);
        int[] p = origin(parent);
        switch (kind) {
            case BELOW_OF: return origin(other)[1] + other.getHeight() + m;
            case ALIGN_TOP: return origin(other)[1] + m;
            case ALIGN_BOTTOM: return origin(other)[1] + other.getHeight() - m - view.getHeight();
            case TOP_OF_PARENT: return p[1] + m;
            case BOTTOM_OF_PARENT: return p[1] + parent.getHeight() - m - view.getHeight();
            case CENTER_IN_PARENT: return vertical ? p[1] + (parent.getHeight() - view.getHeight()) / 2f : null;
            case OUT_OF_SCREEN: {
                int screen = view.getResources().getDisplayMetrics().heightPixels;
                if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) return (float) screen;
                if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP) return (float) -view.getHeight();
                return null;
            }
            default: return null;
        }
    }
}
