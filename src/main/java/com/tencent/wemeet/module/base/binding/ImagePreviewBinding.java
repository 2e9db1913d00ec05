/*
 * Wraps the image preview layout so callers get typed references to its large photo view, save
 * icon, expired and loading panels and progress bar without repeated lookups. Callers either
 * inflate the layout through one of the inflate methods, both of which end in bind, or pass an
 * already inflated root straight to bind. bind looks up every child in a fixed order, stops at the
 * first one absent with an exception, and otherwise hands them all to the private constructor.
 */
package com.tencent.wemeet.module.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.base.R;
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.photoview.PhotoView;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.photoview.WebImageViewContainer;

/**
 * wm_activity_image_preview.xml
 */
public final class ImagePreviewBinding implements ViewBinding {
    /**
     * Root of the inflated layout; bind casts the root to WebImageViewContainer, so the layout's
     * top element must be that type.
     */
    @NonNull
    private final WebImageViewContainer rootView;

    @NonNull
    public final PhotoView ivLarge;

    @NonNull
    public final ImageView ivSaveLocal;

    @NonNull
    public final LinearLayout layoutExpired;

    @NonNull
    public final LinearLayout layoutLoading;

    @NonNull
    public final ProgressBar pbLoading;

    private ImagePreviewBinding(@NonNull WebImageViewContainer rootView, @NonNull PhotoView ivLarge, @NonNull ImageView ivSaveLocal, @NonNull LinearLayout layoutExpired, @NonNull LinearLayout layoutLoading, @NonNull ProgressBar pbLoading) {
        this.rootView = rootView;
        this.ivLarge = ivLarge;
        this.ivSaveLocal = ivSaveLocal;
        this.layoutExpired = layoutExpired;
        this.layoutLoading = layoutLoading;
        this.pbLoading = pbLoading;
    }

    @Override
    @NonNull
    public WebImageViewContainer getRoot() {
        return rootView;
    }

    @NonNull
    public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false still lets the parent supply layout params, and
        // attaching is done by hand so that bind receives the inflated root rather than the
        // parent. parent must be non-null when attachToParent is true, since addView is called on
        // it.
        View root = inflater.inflate(R.layout.wm_activity_image_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImagePreviewBinding bind(@NonNull View rootView) {
        // Tracks the lookup in progress so that, after a break, the error names exactly the view
        // that was missing.
        int id;
        // The first null breaks out and later ids are never checked, so only one missing view is
        // reported even when several are absent.
        missingId: {
            id = R.id.ivLarge;
            PhotoView ivLarge = ViewBindings.findChildViewById(rootView, id);
            if (ivLarge == null) {
                break missingId;
            }
            id = R.id.ivSaveLocal;
            ImageView ivSaveLocal = ViewBindings.findChildViewById(rootView, id);
            if (ivSaveLocal == null) {
                break missingId;
            }
            id = R.id.layoutExpired;
            LinearLayout layoutExpired = ViewBindings.findChildViewById(rootView, id);
            if (layoutExpired == null) {
                break missingId;
            }
            id = R.id.layoutLoading;
            LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
            if (layoutLoading == null) {
                break missingId;
            }
            id = R.id.pbLoading;
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }
            // Reached only when all five lookups succeeded; a root of any type other than
            // WebImageViewContainer fails here with ClassCastException.
            return new ImagePreviewBinding((WebImageViewContainer) rootView, ivLarge, ivSaveLocal, layoutExpired, layoutLoading, pbLoading);
        }
        // Turns the numeric id into its resource name for a readable message, e.g. a missing
        // pbLoading is reported in the form package:id/pbLoading.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
