/*
 * Binds a file message part with an icon, a name label, a size label and a progress bar. inflate
 * attaches the layout's views into the caller's parent and binds that parent, so the parent
 * becomes the root. bind looks up each child by ID in a fixed order and stops with a
 * NullPointerException at the first one absent.
 */
package com.tencent.wemeet.module.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.chat.R;

public final class MainMessageFileBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView msgFileIcon;

    @NonNull
    public final TextView msgFileName;

    @NonNull
    public final ProgressBar msgFileProgress;

    @NonNull
    public final TextView msgFileSize;

    /**
     * The constructor is private; its only caller is bind, after all four children were found.
     */
    private MainMessageFileBinding(@NonNull View rootView, @NonNull ImageView msgFileIcon,
                                   @NonNull TextView msgFileName, @NonNull ProgressBar msgFileProgress,
                                   @NonNull TextView msgFileSize) {
        this.rootView = rootView;
        this.msgFileIcon = msgFileIcon;
        this.msgFileName = msgFileName;
        this.msgFileProgress = msgFileProgress;
        this.msgFileSize = msgFileSize;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MainMessageFileBinding inflate(@NonNull LayoutInflater inflater,
                                                 @NonNull ViewGroup parent) {
        // parent must be non-null because the inflated views are added to it and bind then runs
        // against it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.wm_chat_main_message_part_file, parent);
        // Returning bind(parent) keeps getRoot equal to the caller's parent, not a new view.
        return bind(parent);
    }

    @NonNull
    public static MainMessageFileBinding bind(@NonNull View rootView) {
        // Break out on the first missing child so its ID can be reported.
        int id;
        missingId: {
            // Checked order is msgFileIcon, msgFileName, msgFileProgress, msgFileSize. When both
            // name and size are absent, only msgFileName is reported, because the break leaves
            // before the size lookup.
            id = R.id.msgFileIcon;
            ImageView msgFileIcon = ViewBindings.findChildViewById(rootView, id);
            if (msgFileIcon == null) {
                break missingId;
            }

            id = R.id.msgFileName;
            TextView msgFileName = ViewBindings.findChildViewById(rootView, id);
            if (msgFileName == null) {
                break missingId;
            }

            id = R.id.msgFileProgress;
            ProgressBar msgFileProgress = ViewBindings.findChildViewById(rootView, id);
            if (msgFileProgress == null) {
                break missingId;
            }

            id = R.id.msgFileSize;
            TextView msgFileSize = ViewBindings.findChildViewById(rootView, id);
            if (msgFileSize == null) {
                break missingId;
            }

            return new MainMessageFileBinding(rootView, msgFileIcon, msgFileName, msgFileProgress, msgFileSize);
        }
        // Only one ID is ever named per failure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
