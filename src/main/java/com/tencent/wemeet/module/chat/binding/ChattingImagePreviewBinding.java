/*
 * Binds an image preview whose root is a ChattingImagePreviewView, giving access to a PhotoView, a
 * save icon, expired and loading layouts, and a loading progress bar. bind casts the root first,
 * then looks up five children in order and throws on the first one absent. The root is reachable
 * two ways, through getRoot and through the imagePreview field, and both hold the same object.
 */
package com.tencent.wemeet.module.chat.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.chat.R;
import com.tencent.wemeet.module.chat.activity.ChattingImagePreviewView;
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.photoview.PhotoView;

public final class ChattingImagePreviewBinding implements ViewBinding {
    @NonNull
    private final ChattingImagePreviewView rootView;

    /**
     * This field is not searched by ID; bind stores the root view itself here.
     */
    @NonNull
    public final ChattingImagePreviewView imagePreview;

    /**
     * Found under R.id.ivLarge. Field names differ from the IDs for this and the other children,
     * so error messages show the ID names, not these field names.
     */
    @NonNull
    public final PhotoView photoView;

    @NonNull
    public final ImageView saveLocalIcon;

    @NonNull
    public final LinearLayout expiredLayout;

    @NonNull
    public final LinearLayout loadingLayout;

    @NonNull
    public final ProgressBar loadingProgress;

    private ChattingImagePreviewBinding(@NonNull ChattingImagePreviewView rootView,
                                        @NonNull ChattingImagePreviewView imagePreview,
                                        @NonNull PhotoView photoView, @NonNull ImageView saveLocalIcon,
                                        @NonNull LinearLayout expiredLayout,
                                        @NonNull LinearLayout loadingLayout,
                                        @NonNull ProgressBar loadingProgress) {
        this.rootView = rootView;
        this.imagePreview = imagePreview;
        this.photoView = photoView;
        this.saveLocalIcon = saveLocalIcon;
        this.expiredLayout = expiredLayout;
        this.loadingLayout = loadingLayout;
        this.loadingProgress = loadingProgress;
    }

    @Override
    @NonNull
    public ChattingImagePreviewView getRoot() {
        return rootView;
    }

    @NonNull
    public static ChattingImagePreviewBinding bind(@NonNull View rootView) {
        // Break out on the first missing child so its ID can be reported.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root of another type fails with
            // ClassCastException even when every child exists.
            ChattingImagePreviewView imagePreview = (ChattingImagePreviewView) rootView;

            // Order is ivLarge, ivSaveLocal, layoutExpired, layoutLoading, pbLoading. If
            // ivSaveLocal is absent, the message names ivSaveLocal and the three later lookups
            // never run.
            id = R.id.ivLarge;
            PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            id = R.id.ivSaveLocal;
            ImageView saveLocalIcon = ViewBindings.findChildViewById(rootView, id);
            if (saveLocalIcon == null) {
                break missingId;
            }

            id = R.id.layoutExpired;
            LinearLayout expiredLayout = ViewBindings.findChildViewById(rootView, id);
            if (expiredLayout == null) {
                break missingId;
            }

            id = R.id.layoutLoading;
            LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.pbLoading;
            ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgress == null) {
                break missingId;
            }

            return new ChattingImagePreviewBinding((ChattingImagePreviewView) rootView, imagePreview, photoView,
                    saveLocalIcon, expiredLayout, loadingLayout, loadingProgress);
        }
        // A missing ivLarge yields a message ending in id/ivLarge, because getResourceName reports
        // the resource ID, not the field name photoView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
