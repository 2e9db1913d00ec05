/*
 * Binds the push button layout's loading image and text view to final fields. inflate places the
 * layout's children in the caller's parent and calls bind on that parent. bind looks up ivLoading
 * and then tvPushButton and builds the binding only if both exist; otherwise it throws with the
 * missing id's resource name.
 */
package com.tencent.wemeet.uikit.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.uikit.R;

/**
 * {@link androidx.viewbinding.ViewBinding ViewBinding}类，用于wm_uikit_push_button.xml布局。
 * 通过该类的实例可以直接引用当前布局中带id的view。
 * 因为wm_uikit_push_button.xml的根view是merge，所以该类型的根为PushButtonBinding中的root属性。
 * 使用该类型Bind一个当前根为merge的布局文件时，需要指定一个parent，用于inflate布局中的view。
 */
public final class PushButtonBinding implements ViewBinding {
    /**
     * After inflate this is the caller's parent rather than a view owned by the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageView ivLoading;

    @NonNull
    public final TextView tvPushButton;

    private PushButtonBinding(@NonNull View rootView, @NonNull AppCompatImageView ivLoading,
            @NonNull TextView tvPushButton) {
        this.rootView = rootView;
        this.ivLoading = ivLoading;
        this.tvPushButton = tvPushButton;
    }

    /**
     * 给{@link com.tencent.wemeet.uikit.binding2.PushButtonBinding PushButtonBinding}关联一个layoutInflater和parent，inflate布局，
     * 并返回该Binding。该方法会inflate{@link com.tencent.wemeet.uikit.binding2.PushButtonBinding PushButtonBinding}中的根view。
     * 该方法永远不会为null，因为只有一个根的merge布局文件传递了布局id、parent
     * 和{@code attachToParent=true}，所以意味着merge会被传递到{@link LayoutInflater#inflate(int, ViewGroup, boolean) inflate}中。
     *
     * @param parent 在使用该binding类型时，必须显式的指定parent，否则运行时会发生null指针错误。这是因为带merge的布局文件必须要求在inflate时显式的添加一个parent。
     */
    @NonNull
    public static PushButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Runtime guard: @NonNull does not reject null, and a merge layout cannot be inflated
        // without a root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Passing a non-null root with the two-argument form attaches the merged views to parent.
        inflater.inflate(R.layout.wm_uikit_push_button, parent);
        return bind(parent);
    }

    /**
     * 将{@link com.tencent.wemeet.uikit.binding2.PushButtonBinding PushButtonBinding}关联到给出的view上，一般为wm_uikit_push_button.xml的根view。
     */
    @NonNull
    public static PushButtonBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up; with only two lookups, a failure names ivLoading if it is
        // absent, otherwise tvPushButton.
        int id;
        missingId: {
            id = R.id.ivLoading;
            AppCompatImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }

            id = R.id.tvPushButton;
            TextView tvPushButton = ViewBindings.findChildViewById(rootView, id);
            if (tvPushButton == null) {
                break missingId;
            }

            // Both views are known to be non-null here.
            return new PushButtonBinding(rootView, ivLoading, tvPushButton);
        }
        // getResourceName turns the numeric id into its package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
