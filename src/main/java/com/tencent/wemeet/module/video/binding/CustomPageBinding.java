/*
 * Binds the five views of a custom video page whose root is an InMeetingVideoCustomPageView: a
 * custom background view, a CustomPageLayout, and a loading group made of a ProgressBar, a
 * TextView and a RelativeLayout. bind resolves each child by ID in declaration order and
 * constructs the binding only when all are present; otherwise it throws a NullPointerException
 * naming the first absent ID. The result exposes the children as final public fields and the root
 * through getRootView and getRoot.
 */
package com.tencent.wemeet.module.video.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.video.R;
import com.tencent.wemeet.module.video.view.CustomPageLayout;
import com.tencent.wemeet.module.video.view.InMeetingCustomBackgroundView;
import com.tencent.wemeet.module.video.view.InMeetingVideoCustomPageView;

public final class CustomPageBinding implements ViewBinding {
    @NonNull
    private final InMeetingVideoCustomPageView rootView;

    @NonNull
    public final InMeetingCustomBackgroundView customBackgroundImageView;

    @NonNull
    public final CustomPageLayout customLayout;

    @NonNull
    public final ProgressBar loadingDialogImage;

    @NonNull
    public final TextView loadingTv;

    @NonNull
    public final RelativeLayout loadingView;

    /**
     * Only bind calls this; the arguments are stored as given.
     */
    private CustomPageBinding(@NonNull InMeetingVideoCustomPageView rootView,
            @NonNull InMeetingCustomBackgroundView customBackgroundImageView,
            @NonNull CustomPageLayout customLayout, @NonNull ProgressBar loadingDialogImage,
            @NonNull TextView loadingTv, @NonNull RelativeLayout loadingView) {
        this.rootView = rootView;
        this.customBackgroundImageView = customBackgroundImageView;
        this.customLayout = customLayout;
        this.loadingDialogImage = loadingDialogImage;
        this.loadingTv = loadingTv;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public InMeetingVideoCustomPageView getRootView() {
        return rootView;
    }

    @NonNull
    public static CustomPageBinding bind(@NonNull View rootView) {
        // Holds the ID being resolved, so the error path below reports the one that failed; with
        // two views missing, only the earlier one in the sequence is named, such as customLayout
        // before loadingTv.
        int id;
        missingId: {
            id = R.id.customBackgroundImageView;
            InMeetingCustomBackgroundView customBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
            if (customBackgroundImageView == null) {
                break missingId;
            }

            id = R.id.customLayout;
            CustomPageLayout customLayout = ViewBindings.findChildViewById(rootView, id);
            if (customLayout == null) {
                break missingId;
            }

            id = R.id.loadingDialogImage;
            ProgressBar loadingDialogImage = ViewBindings.findChildViewById(rootView, id);
            if (loadingDialogImage == null) {
                break missingId;
            }

            id = R.id.loadingTv;
            TextView loadingTv = ViewBindings.findChildViewById(rootView, id);
            if (loadingTv == null) {
                break missingId;
            }

            id = R.id.loadingView;
            RelativeLayout loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            // The root is cast last, after all child lookups, so a root of the wrong type that has
            // all its children fails with ClassCastException rather than the missing-ID exception.
            return new CustomPageBinding((InMeetingVideoCustomPageView) rootView,
                    customBackgroundImageView, customLayout, loadingDialogImage, loadingTv,
                    loadingView);
        }
        // Reached only through a break; getResourceName converts the int ID to its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
