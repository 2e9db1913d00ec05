/*
 * Binds the switch layout's loading image, switch image and state text to final fields. inflate
 * attaches the layout's children to the caller's parent and binds that parent, making it the
 * binding's root. bind looks up the three ids in order and builds the binding only when all three
 * are present. Otherwise it throws a NullPointerException with the first missing id's resource
 * name.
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
 * {@link androidx.viewbinding.ViewBinding ViewBinding}类，用于wm_uikit_switch.xml布局。
 * 通过该类的实例可以直接引用当前布局中带id的view。
 * 因为wm_uikit_switch.xml的根view是merge，所以该类型的根为SwitchBinding中的root属性。
 * 使用该类型Bind一个当前根为merge的布局文件时，需要指定一个parent，用于inflate布局中的view。
 */
public final class SwitchBinding implements ViewBinding {
    /**
     * For an inflate-made binding this is the caller's parent.
     */
    @NonNull private final View rootView;

    /**
     * Looked up through R.id.ivLoading, the same id the push button binding uses, so both layouts
     * must keep that id for their loading image.
     */
    @NonNull public final AppCompatImageView ivLoading;

    @NonNull public final AppCompatImageView ivSwitch;

    @NonNull public final TextView tvStateText;

    private SwitchBinding(@NonNull View rootView, @NonNull AppCompatImageView ivLoading,
            @NonNull AppCompatImageView ivSwitch, @NonNull TextView tvStateText) {
        this.rootView = rootView;
        this.ivLoading = ivLoading;
        this.ivSwitch = ivSwitch;
        this.tvStateText = tvStateText;
    }

    /**
     * 给{@link com.tencent.wemeet.uikit.binding2.SwitchBinding SwitchBinding}关联一个layoutInflater和parent，inflate布局，
     * 并返回该Binding。该方法会inflate{@link com.tencent.wemeet.uikit.binding2.SwitchBinding SwitchBinding}中的根view。
     * 该方法永远不会为null，因为只有一个根的merge布局文件传递了布局id、parent
     * 和{@code attachToParent=true}，所以意味着merge会被传递到{@link LayoutInflater#inflate(int, ViewGroup, boolean) inflate}中。
     *
     * @param parent 在使用该binding类型时，必须显式的指定parent，否则运行时会发生null指针错误。这是因为带merge的布局文件必须要求在inflate时显式的添加一个parent。
     */
    @NonNull
    public static SwitchBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Kept because @NonNull does not block null at runtime, and the merge layout needs a root
        // to be added to.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The non-null root turns on attaching, so the three views go straight into parent.
        inflater.inflate(R.layout.wm_uikit_switch, parent);
        return bind(parent);
    }

    /**
     * 将{@link com.tencent.wemeet.uikit.binding2.SwitchBinding SwitchBinding}关联到给出的view上，一般为wm_uikit_switch.xml的根view。
     */
    @NonNull
    public static SwitchBinding bind(@NonNull View rootView) {
        // Updated before each lookup; after a break it identifies the missing view, e.g.
        // R.id.ivSwitch when ivLoading exists but ivSwitch does not.
        int id;
        missingId: {
            id = R.id.ivLoading;
            AppCompatImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }

            id = R.id.ivSwitch;
            AppCompatImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ivSwitch == null) {
                break missingId;
            }

            id = R.id.tvStateText;
            TextView tvStateText = ViewBindings.findChildViewById(rootView, id);
            if (tvStateText == null) {
                break missingId;
            }

            return new SwitchBinding(rootView, ivLoading, ivSwitch, tvStateText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
