/*
 * Binds an image message part: a MaskImageView for the picture, plus a ProgressBar and a TextView
 * for progress. inflate adds the layout's views into the given parent and binds the parent, making
 * it the root. bind finds the three children by ID and throws on the first one absent.
 */
package com.tencent.wemeet.module.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.chat.R;
import com.tencent.wemeet.module.chat.view.im.MaskImageView;

public final class MainMessageImageBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final MaskImageView msgImageContent;

    @NonNull
    public final ProgressBar msgImageProgressIcon;

    @NonNull
    public final TextView msgImageProgressText;

    /**
     * The constructor is private; bind calls it only after all three lookups returned non-null.
     */
    private MainMessageImageBinding(@NonNull View rootView, @NonNull MaskImageView msgImageContent,
                                    @NonNull ProgressBar msgImageProgressIcon,
                                    @NonNull TextView msgImageProgressText) {
        this.rootView = rootView;
        this.msgImageContent = msgImageContent;
        this.msgImageProgressIcon = msgImageProgressIcon;
        this.msgImageProgressText = msgImageProgressText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MainMessageImageBinding inflate(@NonNull LayoutInflater inflater,
                                                  @NonNull ViewGroup parent) {
        // parent is required because the inflated children are attached to it and found again
        // there.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Inflating into parent leaves the returned view unused; the children are reached through
        // parent.
        inflater.inflate(R.layout.wm_chat_main_message_part_image, parent);
        return bind(parent);
    }

    @NonNull
    public static MainMessageImageBinding bind(@NonNull View rootView) {
        // Break out on the first missing child so its ID can be reported.
        int id;
        missingId: {
            // Order is msgImageContent, msgImageProgressIcon, msgImageProgressText. For example, a
            // layout with only the image and text views fails at msgImageProgressIcon, and the
            // text view is never searched.
            id = R.id.msgImageContent;
            MaskImageView msgImageContent = ViewBindings.findChildViewById(rootView, id);
            if (msgImageContent == null) {
                break missingId;
            }

            id = R.id.msgImageProgressIcon;
            ProgressBar msgImageProgressIcon = ViewBindings.findChildViewById(rootView, id);
            if (msgImageProgressIcon == null) {
                break missingId;
            }

            id = R.id.msgImageProgressText;
            TextView msgImageProgressText = ViewBindings.findChildViewById(rootView, id);
            if (msgImageProgressText == null) {
                break missingId;
            }

            return new MainMessageImageBinding(rootView, msgImageContent, msgImageProgressIcon, msgImageProgressText);
        }
        // Reached only by a break, with id still set to the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
