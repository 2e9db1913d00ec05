/*
 * Binds the menu layout, a FrameLayout root holding a RecyclerView. bind looks up only rv_bjplayer
 * under the root. It reuses the root object itself as bjplayerRvFl, so both fields refer to the
 * same FrameLayout.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

/**
 * A view binding class for the layout {@code bjy_pb_layout_menu_component.xml}
 */
public final class BjyPbLayoutMenuComponentBinding implements ViewBinding {
    /**
     * The root of the layout.
     */
    @NonNull
    public final FrameLayout rootView;

    /**
     * The container of the recycler view.
     */
    @NonNull
    public final FrameLayout bjplayerRvFl;

    /**
     * The recycler view of menu.
     */
    @NonNull
    public final RecyclerView rvBjplayer;

    /**
     * Nothing checks that bjplayerRvFl and rootView match; bind passes the same object for both.
     */
    public BjyPbLayoutMenuComponentBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout bjplayerRvFl, @NonNull RecyclerView rvBjplayer) {
        this.rootView = rootView;
        this.bjplayerRvFl = bjplayerRvFl;
        this.rvBjplayer = rvBjplayer;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyPbLayoutMenuComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root with no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyPbLayoutMenuComponentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives layout params for parent while still
        // returning the layout root; a null parent with attachToParent true throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.bjy_pb_layout_menu_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyPbLayoutMenuComponentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root view doubles as the recycler view's container.
            FrameLayout frameLayout = (FrameLayout) rootView;

            // The cast above runs before any lookup, so a root that is not a FrameLayout throws
            // ClassCastException without reaching this search, which covers only descendants of
            // the root.
            id = R.id.rv_bjplayer;
            RecyclerView rvBjplayer = ViewBindings.findChildViewById(rootView, id);
            if (rvBjplayer == null) {
                break missingId;
            }

            return new BjyPbLayoutMenuComponentBinding((FrameLayout) rootView, frameLayout,
                    rvBjplayer);
        }
        // Only rv_bjplayer can be reported here, since it is the single lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
