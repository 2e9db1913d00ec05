/*
 * Gives typed references to the room outline panel: a ConstraintLayout container, a close image, a
 * Material TabLayout, a plain View named viewDiv and a ViewPager. inflate builds the tree and
 * hands the root to bind. bind finds the five children under the root in that order. It either
 * returns them with the root cast to FrameLayout or throws naming the first missing ID.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.baijiayun.videoplayer.ui.R;
import com.google.android.material.tabs.TabLayout;

/**
 * A view binding class for the layout {@code bjy_pb_layout_room_outline_component.xml}
 */
public final class BjyPbLayoutRoomOutlineComponentBinding implements ViewBinding {
    /**
     * The root of the layout.
     */
    @NonNull
    public final FrameLayout rootView;

    /**
     * The container of room outline.
     */
    @NonNull
    public final ConstraintLayout bjplayerRlRoomOutlineContainer;

    /**
     * The button of the close.
     */
    @NonNull
    public final ImageView closeIv;

    /**
     * The tab layout.
     */
    @NonNull
    public final TabLayout tabLayout;

    /**
     * The div view.
     */
    @NonNull
    public final View viewDiv;

    /**
     * The view pager.
     */
    @NonNull
    public final ViewPager viewPager;

    /**
     * Assigns fields only; bind is what guarantees all five views were found under rootView.
     */
    public BjyPbLayoutRoomOutlineComponentBinding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout bjplayerRlRoomOutlineContainer, @NonNull ImageView closeIv,
            @NonNull TabLayout tabLayout, @NonNull View viewDiv, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.bjplayerRlRoomOutlineContainer = bjplayerRlRoomOutlineContainer;
        this.closeIv = closeIv;
        this.tabLayout = tabLayout;
        this.viewDiv = viewDiv;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyPbLayoutRoomOutlineComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is detached and lacks container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyPbLayoutRoomOutlineComponentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the root layout params for parent while the call
        // still returns the layout root; addView then attaches it, and needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.bjy_pb_layout_room_outline_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyPbLayoutRoomOutlineComponentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.bjplayer_rl_room_outline_container;
            ConstraintLayout bjplayerRlRoomOutlineContainer = ViewBindings.findChildViewById(rootView, id);
            if (bjplayerRlRoomOutlineContainer == null) {
                break missingId;
            }

            id = R.id.close_iv;
            ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            // TabLayout comes from the Material Components library; a view with this ID of any
            // other class throws ClassCastException on assignment.
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_div;
            // viewDiv is typed as plain View, so any view class with this ID is accepted; only its
            // absence breaks out.
            View viewDiv = ViewBindings.findChildViewById(rootView, id);
            if (viewDiv == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The FrameLayout cast comes only after all five lookups succeed, so a root of another
            // type fails with ClassCastException rather than the missing-ID message.
            return new BjyPbLayoutRoomOutlineComponentBinding((FrameLayout) rootView,
                    bjplayerRlRoomOutlineContainer, closeIv, tabLayout, viewDiv, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
