// Stand-in for the ExpectAnim animation library (com.github.florent37.expectanim): a position
// expectation. Positions are worked out from the laid-out view (without its translation), so an
// expectation always means the same place however often it runs.
package com.github.florent37.expectanim.core.position;

import android.view.View;

import com.github.florent37.expectanim.core.AnimExpectation;

public abstract class PositionAnimExpectation extends AnimExpectation {

    /** Left/top of a view in window coordinates, without its translation. */
    protected static int[] origin(View v) {
        int[] loc = new int[2];
        v.getLocationInWindow(loc);
        loc[0] -= (int) v.getTranslationX();
        loc[1] -= (int) v.getTranslationY();
        return loc;
    }

    protected static View parentOf(View view) {
        return view.getParent() instanceof View ? (View) view.getParent() : view.getRootView();
    }

    /** Wanted left edge (x) and top edge (y) in window coordinates; null keeps that axis. */
    protected abstract Float wantedX(View view);

    protected abstract Float wantedY(View view);

    @Override
    public void computeTarget(View view, Target target) {
        int[] o = origin(view);
        Float x = wantedX(view);
        Float y = wantedY(view);
        if (x != null) target.translationX = x - o[0];
        if (y != null) target.translationY = y - o[1];
    }
}
