// Stand-in for the ExpectAnim animation library (com.github.florent37.expectanim): a text view's
// colour at the end of the animation.
package com.github.florent37.expectanim.core.custom;

import android.view.View;

import com.github.florent37.expectanim.core.AnimExpectation;

public class TextColorAnimExpectation extends AnimExpectation {
    private final int color;

    public TextColorAnimExpectation(int color) { this.color = color; }

    @Override
    public void computeTarget(View view, Target target) {
        target.textColor = color;
    }
}
