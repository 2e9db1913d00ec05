/*
 * Collects the root and eleven child views of the pad top-menu layout into one holder, so callers
 * reach them through final fields instead of repeated id lookups. Both inflate overloads inflate
 * R.layout.fragment_pad_top_menu and pass the root to bind. bind looks up each required child in a
 * fixed order and throws on the first id it cannot find. Otherwise it builds the holder around the
 * root cast to RelativeLayout.
 */
package com.baijiayun.live.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.live.ui.R;

public final class FragmentPadTopMenuBinding implements ViewBinding {
    /**
     * bind casts the passed view to RelativeLayout, so a layout whose root is another type fails
     * there with ClassCastException before this field is ever set.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Broadcast and record are CheckedTextView, so their checked state can be set and read
     * directly, unlike the plain TextView items.
     */
    @NonNull
    public final CheckedTextView fragmentPadTopMenuBroadcast;

    @NonNull
    public final TextView fragmentPadTopMenuDownlossrate;

    @NonNull
    public final AppCompatImageView fragmentPadTopMenuExit;

    @NonNull
    public final LinearLayout fragmentPadTopMenuIconContainer;

    @NonNull
    public final CheckedTextView fragmentPadTopMenuRecord;

    @NonNull
    public final TextView fragmentPadTopMenuReport;

    @NonNull
    public final TextView fragmentPadTopMenuSetting;

    @NonNull
    public final TextView fragmentPadTopMenuShare;

    @NonNull
    public final TextView fragmentPadTopMenuTime;

    @NonNull
    public final TextView fragmentPadTopMenuTitle;

    @NonNull
    public final TextView fragmentPadTopMenuUplossrate;

    public FragmentPadTopMenuBinding(@NonNull RelativeLayout rootView,
            @NonNull CheckedTextView fragmentPadTopMenuBroadcast,
            @NonNull TextView fragmentPadTopMenuDownlossrate,
            @NonNull AppCompatImageView fragmentPadTopMenuExit,
            @NonNull LinearLayout fragmentPadTopMenuIconContainer,
            @NonNull CheckedTextView fragmentPadTopMenuRecord,
            @NonNull TextView fragmentPadTopMenuReport,
            @NonNull TextView fragmentPadTopMenuSetting,
            @NonNull TextView fragmentPadTopMenuShare,
            @NonNull TextView fragmentPadTopMenuTime,
            @NonNull TextView fragmentPadTopMenuTitle,
            @NonNull TextView fragmentPadTopMenuUplossrate) {
        this.rootView = rootView;
        this.fragmentPadTopMenuBroadcast = fragmentPadTopMenuBroadcast;
        this.fragmentPadTopMenuDownlossrate = fragmentPadTopMenuDownlossrate;
        this.fragmentPadTopMenuExit = fragmentPadTopMenuExit;
        this.fragmentPadTopMenuIconContainer = fragmentPadTopMenuIconContainer;
        this.fragmentPadTopMenuRecord = fragmentPadTopMenuRecord;
        this.fragmentPadTopMenuReport = fragmentPadTopMenuReport;
        this.fragmentPadTopMenuSetting = fragmentPadTopMenuSetting;
        this.fragmentPadTopMenuShare = fragmentPadTopMenuShare;
        this.fragmentPadTopMenuTime = fragmentPadTopMenuTime;
        this.fragmentPadTopMenuTitle = fragmentPadTopMenuTitle;
        this.fragmentPadTopMenuUplossrate = fragmentPadTopMenuUplossrate;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPadTopMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root gets no layout params from a container and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPadTopMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the inflater returns the layout
        // root rather than the parent; the parent, if given, only supplies layout params for the
        // root.
        View root = inflater.inflate(R.layout.fragment_pad_top_menu, parent, false);
        // Attachment is done by hand here, so passing attachToParent true with a null parent
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPadTopMenuBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so it still holds the id being looked up when a
        // break skips past the return.
        int id;
        // Each lookup sets id first and breaks out on null, so the exception names the first
        // missing view in this order. For example, if broadcast and downlossrate are found but
        // exit is not, id is left at fragment_pad_top_menu_exit and the later lookups never run.
        missingId: {
            id = R.id.fragment_pad_top_menu_broadcast;
            CheckedTextView fragmentPadTopMenuBroadcast = ViewBindings.findChildViewById(rootView, id);
            if (fragmentPadTopMenuBroadcast == null) {
                break missingId;
            }

            id = R.id.fragment_pad_top_menu_downlossrate;
            TextView fragmentPadTopMenuDownlossrate = ViewBindings.findChildViewById(rootView, id);
            if (fragmentPadTopMenuDownlossrate == null) {
                break missingId;
            }

            id = R.id.fragment_pad_top_menu_exit;
            AppCompatImageView fragmentPadTopMenuExit = ViewBindings.findChildViewById(rootView, id);
            if (fragmentPadTopMenuExit == null) {
                break missingId;
            }

            id = R.id.fragment_pad_top_menu_icon_container;
            LinearLayout fragmentPadTopMenuIconContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentPadTopMenuIconContainer == null) {
                break missingId;
            }

            id = R.id.fragment_pad_top_menu_record;
            CheckedTextView fragmentPadTopMenuRecord = ViewBindings.findChildViewById(rootView, id);
            if (fragmentPadTopMenuRecord == null) {
                break missingId;
            }

            id = R.id.fragment_pad_top_menu_report;
            TextView fragmentPadTopMenuReport = ViewBindings.findChildViewById(rootView, id);
            if (fragmentPadTopMenuReport == null) {
                break missingId;
            }

            id = R.id.fragment_pad_top_menu_setting;
            TextView fragmentPadTopMenuSetting = ViewBindings.findChildViewById(rootView, id);
            if (fragmentPadTopMenuSetting == null) {
                break missingId;
            }

            id = R.id.fragment_pad_top_menu_share;
            TextView fragmentPadTopMenuShare = ViewBindings.findChildViewById(rootView, id);
            if (fragmentPadTopMenuShare == null) {
                break missingId;
            }

            id = R.id.fragment_pad_top_menu_time;
            TextView fragmentPadTopMenuTime = ViewBindings.findChildViewById(rootView, id);
            if (fragmentPadTopMenuTime == null) {
                break missingId;
            }

            id = R.id.fragment_pad_top_menu_title;
            TextView fragmentPadTopMenuTitle = ViewBindings.findChildViewById(rootView, id);
            if (fragmentPadTopMenuTitle == null) {
                break missingId;
            }

            id = R.id.fragment_pad_top_menu_uplossrate;
            TextView fragmentPadTopMenuUplossrate = ViewBindings.findChildViewById(rootView, id);
            if (fragmentPadTopMenuUplossrate == null) {
                break missingId;
            }

            return new FragmentPadTopMenuBinding((RelativeLayout) rootView, fragmentPadTopMenuBroadcast,
                    fragmentPadTopMenuDownlossrate, fragmentPadTopMenuExit, fragmentPadTopMenuIconContainer,
                    fragmentPadTopMenuRecord, fragmentPadTopMenuReport, fragmentPadTopMenuSetting, fragmentPadTopMenuShare,
                    fragmentPadTopMenuTime, fragmentPadTopMenuTitle, fragmentPadTopMenuUplossrate);
        }
        // getResourceName turns the int id into a readable name of the form package:id/entry for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is thrown as NullPointerException rather than returned as null, so no
        // caller ever gets a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
