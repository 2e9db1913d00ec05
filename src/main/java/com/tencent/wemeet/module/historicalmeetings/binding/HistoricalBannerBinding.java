/*
 * Binds a banner laid out in a ConstraintLayout: a background image, a close image and three
 * TextViews for content, sync and title. bind looks up ivBg, ivClose, tvContent, tvSync and
 * tvTitle in that order, stops at the first absent one and throws a NullPointerException built
 * from its resource name. The root is cast to ConstraintLayout only after all five are found, and
 * getRoot and getRootLayout return that same object.
 */
package com.tencent.wemeet.module.historicalmeetings.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.historicalmeetings.R;

public final class HistoricalBannerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvSync;

    @NonNull
    public final TextView tvTitle;

    private HistoricalBannerBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView ivBg,
            @NonNull ImageView ivClose, @NonNull TextView tvContent, @NonNull TextView tvSync,
            @NonNull TextView tvTitle) {
        this.rootLayout = rootLayout;
        this.ivBg = ivBg;
        this.ivClose = ivClose;
        this.tvContent = tvContent;
        this.tvSync = tvSync;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * Example: with ivBg, ivClose and tvContent present but tvSync absent, three lookups succeed
     * and id becomes tvSync. The break then skips the return, and the thrown message ends with
     * tvSync's full resource name; tvTitle is never checked.
     */
    @NonNull
    public static HistoricalBannerBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported.
        int id;
        missingId: {
            id = R.id.ivBg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.ivClose;
            // An ivClose that exists but is not an ImageView fails with ClassCastException at this
            // assignment rather than with the missing-view message.
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvSync;
            TextView tvSync = ViewBindings.findChildViewById(rootView, id);
            if (tvSync == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new HistoricalBannerBinding((ConstraintLayout) rootView, ivBg, ivClose,
                    tvContent, tvSync, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
