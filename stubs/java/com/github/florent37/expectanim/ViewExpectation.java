// Stand-in for the ExpectAnim animation library (com.github.florent37.expectanim): the
// expectations of one view within an ExpectAnim.
package com.github.florent37.expectanim;

import android.view.View;

import com.github.florent37.expectanim.core.AnimExpectation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ViewExpectation {
    final ExpectAnim expectAnim;
    final View view;
    final List<AnimExpectation> expectations = new ArrayList<>();

    ViewExpectation(ExpectAnim expectAnim, View view) {
        this.expectAnim = expectAnim;
        this.view = view;
    }

    public ViewExpectation toBe(AnimExpectation... expectations) {
        this.expectations.addAll(Arrays.asList(expectations));
        return this;
    }

    public ViewExpectation expect(View view) {
        return expectAnim.expect(view);
    }

    public ExpectAnim toAnimation() {
        return expectAnim;
    }
}
