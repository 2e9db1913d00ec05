/*
 * Wraps a layout whose root view is itself a RingingView. Both inflate overloads end in bind,
 * which casts that root once and exposes the same object both as the root and as ringingView. No
 * child views are looked up, so this binding never raises a missing-view error.
 */
package com.tencent.wemeet.module.ring.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.wemeet.module.ring.R;
import com.tencent.wemeet.module.ring.view.RingingView;

public final class RingActivityBinding implements ViewBinding {
    @NonNull
    private final RingingView rootView;

    @NonNull
    public final RingingView ringingView;

    private RingActivityBinding(
        @NonNull RingingView rootView,
        @NonNull RingingView ringingView
    ) {
        this.rootView = rootView;
        this.ringingView = ringingView;
    }

    @Override
    @NonNull
    public RingingView getRoot() {
        return rootView;
    }

    @NonNull
    public static RingActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RingActivityBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent is passed with attach set to false, so the inflater uses it for layout
        // parameters without adding the view. Attaching happens on the next line, which means
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.wm_ring_activity_ringing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RingActivityBinding bind(@NonNull View rootView) {
        // The check is explicit because the NonNull annotation is not enforced at run time.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // This cast throws ClassCastException if the inflated root is not a RingingView. After it,
        // rootView and ringingView refer to the same instance.
        RingingView ringingView = (RingingView) rootView;

        return new RingActivityBinding((RingingView) rootView, ringingView);
    }
}
