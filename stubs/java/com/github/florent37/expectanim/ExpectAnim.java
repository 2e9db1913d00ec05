// Stand-in for the ExpectAnim animation library (com.github.florent37.expectanim), which is not
// served here. Each view animates (ViewPropertyAnimator) from where it is to the end values its
// expectations ask for; setNow() puts them there at once and reset() puts back what the views
// had before this ExpectAnim first moved them.
package com.github.florent37.expectanim;

import android.view.View;
import android.view.animation.Interpolator;
import android.widget.TextView;

import com.github.florent37.expectanim.core.AnimExpectation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpectAnim {

    public interface AnimationEndListener {
        void onAnimationEnd(ExpectAnim expectAnim);
    }

    public interface AnimationStartListener {
        void onAnimationStart(ExpectAnim expectAnim);
    }

    private final List<ViewExpectation> viewExpectations = new ArrayList<>();
    private final List<AnimationEndListener> endListeners = new ArrayList<>();
    private final List<AnimationStartListener> startListeners = new ArrayList<>();
    private final Map<View, float[]> originals = new HashMap<>();
    private long duration = 300;
    private long startDelay = 0;
    private Interpolator interpolator;
    private boolean playing;

    /** Whether the views are still on their way (between start() and the end listeners). */
    public boolean isPlaying() {
        return playing;
    }

    public ViewExpectation expect(View view) {
        ViewExpectation v = new ViewExpectation(this, view);
        viewExpectations.add(v);
        return v;
    }

    public ExpectAnim toAnimation() { return this; }

    public ExpectAnim setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public ExpectAnim setStartDelay(long startDelay) {
        this.startDelay = startDelay;
        return this;
    }

    public ExpectAnim setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public ExpectAnim addEndListener(AnimationEndListener listener) {
        endListeners.add(listener);
        return this;
    }

    public ExpectAnim addStartListener(AnimationStartListener listener) {
        startListeners.add(listener);
        return this;
    }

    private void remember(View v) {
        if (!originals.containsKey(v)) {
            originals.put(v, new float[]{v.getTranslationX(), v.getTranslationY(), v.getAlpha(),
                    v.getScaleX(), v.getScaleY(), v.getVisibility()});
        }
    }

    private AnimExpectation.Target targetOf(ViewExpectation ve) {
        AnimExpectation.Target t = new AnimExpectation.Target();
        for (AnimExpectation e : ve.expectations) {
            e.computeTarget(ve.view, t);
        }
        return t;
    }

    private static void finish(View v, AnimExpectation.Target t) {
        if (t.visibility != null) v.setVisibility(t.visibility);
        if (t.textColor != null && v instanceof TextView) ((TextView) v).setTextColor(t.textColor);
    }

    /** Animates every view to its end values; the end listeners run once all have arrived. */
    public ExpectAnim start() {
        for (AnimationStartListener l : startListeners) l.onAnimationStart(this);
        playing = !viewExpectations.isEmpty();
        if (viewExpectations.isEmpty()) {
            for (AnimationEndListener l : endListeners) l.onAnimationEnd(this);
            return this;
        }
        final int[] left = {viewExpectations.size()};
        for (final ViewExpectation ve : viewExpectations) {
            final View v = ve.view;
            remember(v);
            final AnimExpectation.Target t = targetOf(ve);
            if (t.visibility != null && t.visibility == View.VISIBLE) v.setVisibility(View.VISIBLE);
            android.view.ViewPropertyAnimator a = v.animate().setDuration(duration).setStartDelay(startDelay);
            if (interpolator != null) a.setInterpolator(interpolator);
            if (t.translationX != null) a.translationX(t.translationX);
            if (t.translationY != null) a.translationY(t.translationY);
            if (t.alpha != null) a.alpha(t.alpha);
            if (t.scaleX != null) a.scaleX(t.scaleX);
            if (t.scaleY != null) a.scaleY(t.scaleY);
            a.withEndAction(() -> {
                finish(v, t);
                if (--left[0] == 0) {
                    playing = false;
                    for (AnimationEndListener l : new ArrayList<>(endListeners)) l.onAnimationEnd(this);
                }
            });
            a.start();
        }
        return this;
    }

    /** Puts every view at its end values at once. */
    public ExpectAnim setNow() {
        for (ViewExpectation ve : viewExpectations) {
            View v = ve.view;
            remember(v);
            AnimExpectation.Target t = targetOf(ve);
            if (t.translationX != null) v.setTranslationX(t.translationX);
            if (t.translationY != null) v.setTranslationY(t.translationY);
            if (t.alpha != null) v.setAlpha(t.alpha);
            if (t.scaleX != null) v.setScaleX(t.scaleX);
            if (t.scaleY != null) v.setScaleY(t.scaleY);
            finish(v, t);
        }
        return this;
    }

    /** Puts back what the views had before this ExpectAnim first moved them. */
    public void reset() {
        for (Map.Entry<View, float[]> e : originals.entrySet()) {
            View v = e.getKey();
            float[] o = e.getValue();
            v.animate().cancel();
            v.setTranslationX(o[0]);
            v.setTranslationY(o[1]);
            v.setAlpha(o[2]);
            v.setScaleX(o[3]);
            v.setScaleY(o[4]);
            v.setVisibility((int) o[5]);
        }
    }
}
