/*
 * Wraps four views of the repeat frequency content: a header, a list, a table item and a text
 * view. inflate adds the content to a parent and binds that parent, so the parent becomes the
 * root. bind checks each id in order and throws with the name of the first one that is missing.
 */
package com.tencent.wemeet.module.schedulemeeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.schedulemeeting.R;
import com.tencent.wemeet.sdk.base.widget.HeaderView;
import com.tencent.wemeet.uikit.widget.table.WMTableItem;

/**
 * Binding for the repeat frequency page's content (wm_schedule_repeat_frequency_content), a merge
 * layout inflated into the frequency setting view.
 */
public final class RepeatFrequencyBinding implements ViewBinding {
    /**
     * Typed ViewGroup because the root is the parent that the content was inflated into. bind
     * casts to this type only after all lookups have succeeded.
     */
    @NonNull
    private final ViewGroup rootView;

    @NonNull
    public final HeaderView headerView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final WMTableItem customRepeatItem;

    @NonNull
    public final TextView customRepeatDescView;

    private RepeatFrequencyBinding(@NonNull ViewGroup rootView, @NonNull HeaderView headerView,
            @NonNull RecyclerView recyclerView, @NonNull WMTableItem customRepeatItem,
            @NonNull TextView customRepeatDescView) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.recyclerView = recyclerView;
        this.customRepeatItem = customRepeatItem;
        this.customRepeatDescView = customRepeatDescView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The layout's root is a merge tag, so the views are always added to the parent.
     */
    @NonNull
    public static RepeatFrequencyBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The inflated result is dropped, and the lookups then run against parent. If parent
        // already had children carrying these ids, the first child in index order that contains a
        // match wins.
        inflater.inflate(R.layout.wm_schedule_repeat_frequency_content, parent);
        return bind(parent);
    }

    @NonNull
    public static RepeatFrequencyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.headerView;
            HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // Field names differ from ids here: recyclerView comes from rvRepeatFrequency,
            // customRepeatItem from clCustomRepeat and customRepeatDescView from
            // tvCustomRepeatDesc. Trace these views in the layout by their ids.
            id = R.id.rvRepeatFrequency;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.clCustomRepeat;
            WMTableItem customRepeatItem = ViewBindings.findChildViewById(rootView, id);
            if (customRepeatItem == null) {
                break missingId;
            }
            id = R.id.tvCustomRepeatDesc;
            TextView customRepeatDescView = ViewBindings.findChildViewById(rootView, id);
            if (customRepeatDescView == null) {
                break missingId;
            }
            // A root that is not a ViewGroup never reaches this cast. findChildViewById returns
            // null for such a root, so the first lookup already breaks out.
            return new RepeatFrequencyBinding((ViewGroup) rootView, headerView, recyclerView,
                    customRepeatItem, customRepeatDescView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
