/*
 * Binds a download screen whose root is a ConstraintLayout holding two buttons, a progress bar,
 * three images, a title header and five text views. inflate builds the layout detached from
 * parent, optionally adds it, and passes the new root to bind. bind checks twelve children in a
 * fixed order and stops at the first one absent. The root is exposed twice, as rootView through
 * getRoot and as the public rootLayout field, and both refer to the same object.
 */
package com.tencent.wemeet.module.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.chat.R;

public final class ChattingDownloadViewBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same instance as rootLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnMain;

    @NonNull
    public final ProgressBar chattingProgress;

    /**
     * This is not a child lookup: bind fills it with the root view itself, cast to
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivChattingFile;

    @NonNull
    public final ImageView ivClose;

    /**
     * Found by R.id.titleHeader, unlike rootLayout, which is the root itself.
     */
    @NonNull
    public final ConstraintLayout titleHeader;

    @NonNull
    public final TextView tvChattingDownloadFileTips;

    @NonNull
    public final TextView tvChattingFileName;

    @NonNull
    public final TextView tvChattingFileSize;

    @NonNull
    public final TextView tvFileProcessTitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * The constructor is private. The argument order must match the call in bind, where rootView
     * and rootLayout receive the same view.
     */
    private ChattingDownloadViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
                                        @NonNull Button btnMain, @NonNull ProgressBar chattingProgress,
                                        @NonNull ConstraintLayout rootLayout, @NonNull ImageView ivBack,
                                        @NonNull ImageView ivChattingFile, @NonNull ImageView ivClose,
                                        @NonNull ConstraintLayout titleHeader,
                                        @NonNull TextView tvChattingDownloadFileTips,
                                        @NonNull TextView tvChattingFileName,
                                        @NonNull TextView tvChattingFileSize,
                                        @NonNull TextView tvFileProcessTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnMain = btnMain;
        this.chattingProgress = chattingProgress;
        this.rootLayout = rootLayout;
        this.ivBack = ivBack;
        this.ivChattingFile = ivChattingFile;
        this.ivClose = ivClose;
        this.titleHeader = titleHeader;
        this.tvChattingDownloadFileTips = tvChattingDownloadFileTips;
        this.tvChattingFileName = tvChattingFileName;
        this.tvChattingFileSize = tvChattingFileSize;
        this.tvFileProcessTitle = tvFileProcessTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false; when it is true, parent.addView is
     * called on parent directly.
     */
    @NonNull
    public static ChattingDownloadViewBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout parameters for the new root. The
        // inflated view is returned rather than parent, which keeps root as the ConstraintLayout
        // that bind will cast.
        View root = inflater.inflate(R.layout.wm_chat_download_view, parent, false);
        if (attachToParent) {
            // Attaching here instead of inside inflate means the binding root is the new view
            // whether or not it is attached.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChattingDownloadViewBinding bind(@NonNull View rootView) {
        // Break out on the first missing child so its ID can be reported.
        int id;
        missingId: {
            // Checks run btnCancel, btnMain and chattingProgress, then the images, titleHeader and
            // the text views. For example, with only ivClose absent, the image checks reach
            // ivClose, the break fires with id equal to R.id.ivClose, and titleHeader and the text
            // views are never searched.
            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnMain;
            Button btnMain = ViewBindings.findChildViewById(rootView, id);
            if (btnMain == null) {
                break missingId;
            }

            id = R.id.chattingProgress;
            ProgressBar chattingProgress = ViewBindings.findChildViewById(rootView, id);
            if (chattingProgress == null) {
                break missingId;
            }

            // The cast sits between lookups. A root that is not a ConstraintLayout passes the
            // first three checks, then throws ClassCastException instead of the missing-view
            // exception, even if a later child is also absent.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivChattingFile;
            ImageView ivChattingFile = ViewBindings.findChildViewById(rootView, id);
            if (ivChattingFile == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.titleHeader;
            ConstraintLayout titleHeader = ViewBindings.findChildViewById(rootView, id);
            if (titleHeader == null) {
                break missingId;
            }

            id = R.id.tvChattingDownloadFileTips;
            TextView tvChattingDownloadFileTips = ViewBindings.findChildViewById(rootView, id);
            if (tvChattingDownloadFileTips == null) {
                break missingId;
            }

            id = R.id.tvChattingFileName;
            TextView tvChattingFileName = ViewBindings.findChildViewById(rootView, id);
            if (tvChattingFileName == null) {
                break missingId;
            }

            id = R.id.tvChattingFileSize;
            TextView tvChattingFileSize = ViewBindings.findChildViewById(rootView, id);
            if (tvChattingFileSize == null) {
                break missingId;
            }

            id = R.id.tvFileProcessTitle;
            TextView tvFileProcessTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFileProcessTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast a second time here; it is the same object already held in
            // rootLayout.
            return new ChattingDownloadViewBinding((ConstraintLayout) rootView, btnCancel, btnMain,
                    chattingProgress, rootLayout, ivBack, ivChattingFile, ivClose, titleHeader,
                    tvChattingDownloadFileTips, tvChattingFileName, tvChattingFileSize, tvFileProcessTitle,
                    tvTitle);
        }
        // Only a break reaches this point, with id left at the value of the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
