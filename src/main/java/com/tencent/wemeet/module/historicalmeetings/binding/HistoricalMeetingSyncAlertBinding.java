/*
 * Wraps an inflated alert layout and exposes two text views and two buttons as typed fields. bind
 * finds the four children by id in a fixed order. It returns the binding when all four exist and
 * otherwise throws a NullPointerException naming the first absent id. The root is kept as a plain
 * View and is never cast, so no root type is required.
 */
package com.tencent.wemeet.module.historicalmeetings.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.historicalmeetings.R;

/**
 * Binding for the history sync alert (wm_historical_meeting_list_sync_alert): title, content and
 * the cancel and sync buttons.
 */
public final class HistoricalMeetingSyncAlertBinding implements ViewBinding {
    /**
     * Any View is accepted here, since bind stores the root as given.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button syncButton;

    private HistoricalMeetingSyncAlertBinding(@NonNull View rootView, @NonNull TextView titleText,
            @NonNull TextView contentText, @NonNull Button cancelButton, @NonNull Button syncButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.contentText = contentText;
        this.cancelButton = cancelButton;
        this.syncButton = syncButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The caller passes a view that already holds the layout; nothing is inflated. For example,
     * with only tvSyncAlertTitle present, the search stops at tvSyncAlertContent, the message
     * names that id and the two button lookups never run.
     */
    @NonNull
    public static HistoricalMeetingSyncAlertBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.tvSyncAlertTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tvSyncAlertContent;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.btnSyncAlertCancel;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.btnSyncAlertSync;
            Button syncButton = ViewBindings.findChildViewById(rootView, id);
            if (syncButton == null) {
                break missingId;
            }

            // Reached only when all four lookups returned non-null, so every public field is set.
            return new HistoricalMeetingSyncAlertBinding(rootView, titleText, contentText,
                    cancelButton, syncButton);
        }
        // Runs only after a break, with id still holding the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
