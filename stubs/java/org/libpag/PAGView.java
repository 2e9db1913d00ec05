// Stand-in for the PAG animation renderer (not usable here: a native engine of the maker): the view that plays a composition: it runs the composition's time line (no drawing)
// and tells its listeners when a run starts, repeats, ends or is cancelled.
package org.libpag;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PAGView extends View {
    public interface PAGViewListener {
        void onAnimationStart(PAGView view);

        void onAnimationEnd(PAGView view);

        void onAnimationCancel(PAGView view);

        void onAnimationRepeat(PAGView view);
    }

    private final List<PAGViewListener> listeners = new ArrayList<>();
    private PAGComposition composition;
    private int repeatCount = 1;
    private double progress;
    private boolean sync;
    private ValueAnimator animator;

    public PAGView(Context context) { this(context, null); }

    public PAGView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public PAGView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    /**
     * Stored but never read here, and this view draws nothing, so the flag changes nothing, unlike
     * libpag, where it affects how the view renders.
     */
    public void setSync(boolean value) { sync = value; }

    public void setComposition(PAGComposition value) { composition = value; }

    public PAGComposition getComposition() { return composition; }

    public void setRepeatCount(int value) { repeatCount = value; }

    public void addListener(PAGViewListener listener) { if (listener != null) listeners.add(listener); }

    public void removeListener(PAGViewListener listener) { listeners.remove(listener); }

    public boolean isPlaying() { return animator != null && animator.isRunning(); }

    public double getProgress() { return progress; }

    public void setProgress(double value) {
        progress = Math.max(0, Math.min(1, value));
        if (composition != null) composition.setCurrentTime((long) (progress * composition.duration()));
        if (animator != null && animator.isRunning()) animator.setCurrentFraction((float) progress);
    }

    public void play() {
        if (isPlaying()) return;
        long durationMs = composition == null ? 0 : Math.max(1, composition.duration() / 1000);
        ValueAnimator a = ValueAnimator.ofFloat(0f, 1f);
        a.setDuration(durationMs);
        a.setRepeatCount(repeatCount <= 0 ? ValueAnimator.INFINITE : repeatCount - 1);
        a.addUpdateListener(it -> {
            progress = it.getAnimatedFraction();
            if (composition != null) composition.setCurrentTime((long) (progress * composition.duration()));
        });
        a.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationStart(Animator animation) { for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationStart(PAGView.this); }
            @Override public void onAnimationEnd(Animator animation) { for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationEnd(PAGView.this); }
            @Override public void onAnimationCancel(Animator animation) { for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationCancel(PAGView.this); }
            @Override public void onAnimationRepeat(Animator animation) { for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationRepeat(PAGView.this); }
        });
        animator = a;
        a.start();
    }

    public void stop() {
        if (animator != null) animator.cancel();
    }
}
