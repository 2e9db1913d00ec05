/*
 * Binds a header row whose root is a LinearLayout holding an arrow ImageView and three TextViews
 * for description, number and title. headerLayout is not looked up; it is the root itself, so it
 * and rootLayout name one object. bind checks headerArrow, headerDesc, headerNumber and
 * headerTitle in that order and throws a NullPointerException naming the first absent id.
 * HistoricalAppListBinding uses it for its included cellHeader.
 */
package com.tencent.wemeet.module.historicalmeetings.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.historicalmeetings.R;

public final class CellHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ImageView headerArrow;

    @NonNull
    public final TextView headerDesc;

    /**
     * Same reference as rootLayout, taken from the root cast in bind.
     */
    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final TextView headerNumber;

    @NonNull
    public final TextView headerTitle;

    private CellHeaderBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView headerArrow,
            @NonNull TextView headerDesc, @NonNull LinearLayout headerLayout,
            @NonNull TextView headerNumber, @NonNull TextView headerTitle) {
        this.rootLayout = rootLayout;
        this.headerArrow = headerArrow;
        this.headerDesc = headerDesc;
        this.headerLayout = headerLayout;
        this.headerNumber = headerNumber;
        this.headerTitle = headerTitle;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * Example: a layout with headerArrow and headerDesc but no headerNumber passes the first two
     * checks and the root cast. It then breaks with id set to headerNumber, so the message names
     * that resource.
     */
    @NonNull
    public static CellHeaderBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported.
        int id;
        missingId: {
            id = R.id.headerArrow;
            ImageView headerArrow = ViewBindings.findChildViewById(rootView, id);
            if (headerArrow == null) {
                break missingId;
            }

            id = R.id.headerDesc;
            TextView headerDesc = ViewBindings.findChildViewById(rootView, id);
            if (headerDesc == null) {
                break missingId;
            }

            // The cast comes after headerDesc. A non-LinearLayout root that has both of those
            // children throws ClassCastException here instead of reaching the later checks.
            LinearLayout headerLayout = (LinearLayout) rootView;

            id = R.id.headerNumber;
            TextView headerNumber = ViewBindings.findChildViewById(rootView, id);
            if (headerNumber == null) {
                break missingId;
            }

            id = R.id.headerTitle;
            TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missingId;
            }

            return new CellHeaderBinding((LinearLayout) rootView, headerArrow, headerDesc,
                    headerLayout, headerNumber, headerTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
