/*
 * Binds a notice message part: two AppCompatTextViews for content and an ellipsis, a detail
 * TextView with an arrow ImageView, and an icon ImageView. inflate attaches the layout's views
 * into the given parent and binds that parent, so getRoot returns the parent. bind finds the five
 * children by ID in order and throws a NullPointerException naming the first one absent.
 */
package com.tencent.wemeet.module.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.chat.R;

public final class MainMessageNoticeBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * Typed as AppCompatTextView rather than plain TextView, as is msgNoticeEllipsize, so callers
     * get the AppCompat text API on both views.
     */
    @NonNull
    public final AppCompatTextView msgNoticeContent;

    @NonNull
    public final ImageView msgNoticeDetailArrow;

    @NonNull
    public final TextView msgNoticeDetailText;

    @NonNull
    public final AppCompatTextView msgNoticeEllipsize;

    @NonNull
    public final ImageView msgNoticeIcon;

    /**
     * The constructor is private; its argument order follows the lookup order in bind.
     */
    private MainMessageNoticeBinding(@NonNull View rootView, @NonNull AppCompatTextView msgNoticeContent,
                                     @NonNull ImageView msgNoticeDetailArrow,
                                     @NonNull TextView msgNoticeDetailText,
                                     @NonNull AppCompatTextView msgNoticeEllipsize,
                                     @NonNull ImageView msgNoticeIcon) {
        this.rootView = rootView;
        this.msgNoticeContent = msgNoticeContent;
        this.msgNoticeDetailArrow = msgNoticeDetailArrow;
        this.msgNoticeDetailText = msgNoticeDetailText;
        this.msgNoticeEllipsize = msgNoticeEllipsize;
        this.msgNoticeIcon = msgNoticeIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MainMessageNoticeBinding inflate(@NonNull LayoutInflater inflater,
                                                   @NonNull ViewGroup parent) {
        // parent cannot be null because the inflated views are added to it and bind searches it
        // afterwards.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.wm_chat_main_message_part_notice, parent);
        // The parent, not a new view, becomes the binding root.
        return bind(parent);
    }

    @NonNull
    public static MainMessageNoticeBinding bind(@NonNull View rootView) {
        // Break out on the first missing child so its ID can be reported.
        int id;
        missingId: {
            // Lookups run msgNoticeContent, msgNoticeDetailArrow, msgNoticeDetailText,
            // msgNoticeEllipsize, msgNoticeIcon. With msgNoticeEllipsize absent, the first three
            // succeed, id is R.id.msgNoticeEllipsize at the break, and msgNoticeIcon is not
            // checked.
            id = R.id.msgNoticeContent;
            AppCompatTextView msgNoticeContent = ViewBindings.findChildViewById(rootView, id);
            if (msgNoticeContent == null) {
                break missingId;
            }

            id = R.id.msgNoticeDetailArrow;
            ImageView msgNoticeDetailArrow = ViewBindings.findChildViewById(rootView, id);
            if (msgNoticeDetailArrow == null) {
                break missingId;
            }

            id = R.id.msgNoticeDetailText;
            TextView msgNoticeDetailText = ViewBindings.findChildViewById(rootView, id);
            if (msgNoticeDetailText == null) {
                break missingId;
            }

            id = R.id.msgNoticeEllipsize;
            // If the view under this ID is not an AppCompatTextView, the generic result is cast on
            // assignment and throws ClassCastException instead of reaching the missing-view path.
            AppCompatTextView msgNoticeEllipsize = ViewBindings.findChildViewById(rootView, id);
            if (msgNoticeEllipsize == null) {
                break missingId;
            }

            id = R.id.msgNoticeIcon;
            ImageView msgNoticeIcon = ViewBindings.findChildViewById(rootView, id);
            if (msgNoticeIcon == null) {
                break missingId;
            }

            return new MainMessageNoticeBinding(rootView, msgNoticeContent, msgNoticeDetailArrow, msgNoticeDetailText,
                    msgNoticeEllipsize, msgNoticeIcon);
        }
        // Only one missing child is named per call: the one whose ID id holds.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
