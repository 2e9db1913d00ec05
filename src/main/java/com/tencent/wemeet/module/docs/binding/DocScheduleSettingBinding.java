/*
 * Binds the two required children of a DocScheduleSettingView root: a WMSettingItem
 * (ctAllowUpdateDoc) and a WMTableItem (ctDoc). bind looks them up in that order, stops at the
 * first missing one and throws a NullPointerException naming its resource. It casts the root only
 * after both are found, and getRoot and getRootView return that same stored root.
 */
package com.tencent.wemeet.module.docs.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.docs.R;
import com.tencent.wemeet.module.docs.view.DocScheduleSettingView;
import com.tencent.wemeet.uikit.widget.table.WMSettingItem;
import com.tencent.wemeet.uikit.widget.table.WMTableItem;

public final class DocScheduleSettingBinding implements ViewBinding {
    @NonNull
    private final DocScheduleSettingView rootView;

    @NonNull
    public final WMSettingItem allowUpdateItem;

    @NonNull
    public final WMTableItem docItem;

    private DocScheduleSettingBinding(@NonNull DocScheduleSettingView rootView,
            @NonNull WMSettingItem allowUpdateItem, @NonNull WMTableItem docItem) {
        this.rootView = rootView;
        this.allowUpdateItem = allowUpdateItem;
        this.docItem = docItem;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public DocScheduleSettingView getRootView() {
        return rootView;
    }

    /**
     * Because ctAllowUpdateDoc is checked first, a layout missing both ids reports
     * ctAllowUpdateDoc, never ctDoc.
     */
    @NonNull
    public static DocScheduleSettingBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported.
        int id;
        missingId: {
            id = R.id.ctAllowUpdateDoc;
            WMSettingItem allowUpdateItem = ViewBindings.findChildViewById(rootView, id);
            if (allowUpdateItem == null) {
                break missingId;
            }

            id = R.id.ctDoc;
            WMTableItem docItem = ViewBindings.findChildViewById(rootView, id);
            if (docItem == null) {
                break missingId;
            }

            // Casting here means a wrong root type surfaces as ClassCastException only for layouts
            // that contain both children.
            return new DocScheduleSettingBinding((DocScheduleSettingView) rootView, allowUpdateItem,
                    docItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
