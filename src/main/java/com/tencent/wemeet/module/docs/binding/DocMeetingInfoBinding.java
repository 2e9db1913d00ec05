/*
 * Binds the one required child, a WMTableItem with id ctDoc, under a DocMeetingInfoView root. bind
 * finds that child first and only then casts the root, so a layout lacking ctDoc reports the
 * missing id even when the root is of another type. getRoot and getRootView both return the stored
 * root.
 */
package com.tencent.wemeet.module.docs.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.docs.R;
import com.tencent.wemeet.module.docs.view.DocMeetingInfoView;
import com.tencent.wemeet.uikit.widget.table.WMTableItem;

public final class DocMeetingInfoBinding implements ViewBinding {
    @NonNull
    private final DocMeetingInfoView rootView;

    @NonNull
    public final WMTableItem docItem;

    private DocMeetingInfoBinding(@NonNull DocMeetingInfoView rootView,
            @NonNull WMTableItem docItem) {
        this.rootView = rootView;
        this.docItem = docItem;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public DocMeetingInfoView getRootView() {
        return rootView;
    }

    @NonNull
    public static DocMeetingInfoBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported.
        int id;
        missingId: {
            id = R.id.ctDoc;
            WMTableItem docItem = ViewBindings.findChildViewById(rootView, id);
            if (docItem == null) {
                break missingId;
            }

            // The cast runs only after ctDoc is found, so a root that is not a DocMeetingInfoView
            // throws ClassCastException here.
            return new DocMeetingInfoBinding((DocMeetingInfoView) rootView, docItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
