/*
 * Binds the popup view layout's six id-bearing views to final fields, among them two
 * WMIconImageButton children and a WMTextLink. inflate merges the layout into the caller's parent
 * and binds against that parent. bind performs one lookup per id in name order and stops at the
 * first miss. A miss is reported as a NullPointerException carrying the missing view's resource
 * name, and a complete set of views is the only path to a constructed instance.
 */
package com.tencent.wemeet.uikit.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.uikit.R;
import com.tencent.wemeet.uikit.widget.button.WMIconImageButton;
import com.tencent.wemeet.uikit.widget.text.WMTextLink;

/**
 * {@link androidx.viewbinding.ViewBinding ViewBinding}类，用于wm_uikit_popup_view.xml布局。
 * 通过该类的实例可以直接引用当前布局中带id的view。
 * 因为wm_uikit_popup_view.xml的根view是merge，所以该类型的根为PopupViewBinding中的root属性。
 * 使用该类型Bind一个当前根为merge的布局文件时，需要指定一个parent，用于inflate布局中的view。
 */
public final class PopupViewBinding implements ViewBinding {
    /**
     * Whatever view was passed to bind; after inflate this is the parent, which may also hold
     * views unrelated to this layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final WMIconImageButton ivClose;

    @NonNull
    public final WMIconImageButton ivIcon;

    @NonNull
    public final FrameLayout popupBubbleLayout;

    @NonNull
    public final WMTextLink tvKnown;

    @NonNull
    public final TextView tvText;

    private PopupViewBinding(@NonNull View rootView, @NonNull ImageView ivArrow,
            @NonNull WMIconImageButton ivClose, @NonNull WMIconImageButton ivIcon,
            @NonNull FrameLayout popupBubbleLayout, @NonNull WMTextLink tvKnown,
            @NonNull TextView tvText) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.ivClose = ivClose;
        this.ivIcon = ivIcon;
        this.popupBubbleLayout = popupBubbleLayout;
        this.tvKnown = tvKnown;
        this.tvText = tvText;
    }

    /**
     * 给{@link com.tencent.wemeet.uikit.binding2.PopupViewBinding PopupViewBinding}关联一个layoutInflater和parent，inflate布局，
     * 并返回该Binding。该方法会inflate{@link com.tencent.wemeet.uikit.binding2.PopupViewBinding PopupViewBinding}中的根view。
     * 该方法永远不会为null，因为只有一个根的merge布局文件传递了布局id、parent
     * 和{@code attachToParent=true}，所以意味着merge会被传递到{@link LayoutInflater#inflate(int, ViewGroup, boolean) inflate}中。
     *
     * @param parent 在使用该binding类型时，必须显式的指定parent，否则运行时会发生null指针错误。这是因为带merge的布局文件必须要求在inflate时显式的添加一个parent。
     */
    @NonNull
    public static PopupViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Explicit check because the annotation alone does not stop a null caller, and a merge
        // layout needs a real root to attach to.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaching is implied by the non-null root, so the popup's views are added to parent and
        // the lookups in bind search within it.
        inflater.inflate(R.layout.wm_uikit_popup_view, parent);
        return bind(parent);
    }

    /**
     * 将{@link com.tencent.wemeet.uikit.binding2.PopupViewBinding PopupViewBinding}关联到给出的view上，一般为wm_uikit_popup_view.xml的根view。
     */
    @NonNull
    public static PopupViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivArrow;
            // findChildViewById is generic and the local's declared type fixes the cast, so a view
            // of another class under this id would fail with ClassCastException here rather than
            // reach the null check.
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.ivClose;
            WMIconImageButton ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            WMIconImageButton ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.popupBubbleLayout;
            FrameLayout popupBubbleLayout = ViewBindings.findChildViewById(rootView, id);
            if (popupBubbleLayout == null) {
                break missingId;
            }

            id = R.id.tvKnown;
            WMTextLink tvKnown = ViewBindings.findChildViewById(rootView, id);
            if (tvKnown == null) {
                break missingId;
            }

            id = R.id.tvText;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            // Reached only when all six lookups returned a view; a break from any check skips
            // straight to the error path.
            return new PopupViewBinding(rootView, ivArrow, ivClose, ivIcon, popupBubbleLayout, tvKnown, tvText);
        }
        // For example, a layout lacking tvKnown breaks out with id equal to R.id.tvKnown, so the
        // message names that id and not tvText, which is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
