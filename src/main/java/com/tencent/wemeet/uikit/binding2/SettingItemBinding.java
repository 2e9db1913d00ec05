/*
 * Binds the setting item layout's ten id-bearing views to final fields, including three Space
 * views, a WMInfoButton, a WMSwitch and a WMIconImageButton. inflate adds the layout's children to
 * the caller's parent and binds against that parent, whose lookups can reach any of its
 * descendants. bind checks the ten ids one after another in name order and breaks out at the first
 * that finds nothing, so construction happens only when all ten exist. The failure path looks up
 * the missing id's resource name and throws it inside a NullPointerException.
 */
package com.tencent.wemeet.uikit.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.uikit.R;
import com.tencent.wemeet.uikit.widget.button.WMIconImageButton;
import com.tencent.wemeet.uikit.widget.button.WMInfoButton;
import com.tencent.wemeet.uikit.widget.switchbutton.WMSwitch;

/**
 * {@link androidx.viewbinding.ViewBinding ViewBinding}类，用于wm_uikit_setting_item.xml布局。
 * 通过该类的实例可以直接引用当前布局中带id的view。
 * 因为wm_uikit_setting_item.xml的根view是merge，所以该类型的根为SettingItemBinding中的root属性。
 * 使用该类型Bind一个当前根为merge的布局文件时，需要指定一个parent，用于inflate布局中的view。
 */
public final class SettingItemBinding implements ViewBinding {
    /**
     * Holds bind's argument; after inflate it is the parent, so getRoot returns the parent and not
     * a layout-created view.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final WMInfoButton infoBtn;

    /**
     * The three Space fields are still required: a layout without any one of them fails bind like
     * a missing visible view.
     */
    @NonNull
    public final Space infoSpace;

    @NonNull
    public final WMSwitch itemSwitch;

    @NonNull
    public final ConstraintLayout layoutItem;

    @NonNull
    public final Space leftIconSpace;

    @NonNull
    public final WMIconImageButton leftImageIcon;

    @NonNull
    public final Space mediumSpace;

    @NonNull
    public final TextView tvContentTitle;

    @NonNull
    public final TextView tvHintText;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, with eleven arguments in the same order as bind passes them; each has been
     * null-checked by then.
     */
    private SettingItemBinding(@NonNull View rootView, @NonNull WMInfoButton infoBtn, @NonNull Space infoSpace,
            @NonNull WMSwitch itemSwitch, @NonNull ConstraintLayout layoutItem, @NonNull Space leftIconSpace,
            @NonNull WMIconImageButton leftImageIcon, @NonNull Space mediumSpace,
            @NonNull TextView tvContentTitle, @NonNull TextView tvHintText, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.infoBtn = infoBtn;
        this.infoSpace = infoSpace;
        this.itemSwitch = itemSwitch;
        this.layoutItem = layoutItem;
        this.leftIconSpace = leftIconSpace;
        this.leftImageIcon = leftImageIcon;
        this.mediumSpace = mediumSpace;
        this.tvContentTitle = tvContentTitle;
        this.tvHintText = tvHintText;
        this.tvTitle = tvTitle;
    }

    /**
     * 给{@link com.tencent.wemeet.uikit.binding2.SettingItemBinding SettingItemBinding}关联一个layoutInflater和parent，inflate布局，
     * 并返回该Binding。该方法会inflate{@link com.tencent.wemeet.uikit.binding2.SettingItemBinding SettingItemBinding}中的根view。
     * 该方法永远不会为null，因为只有一个根的merge布局文件传递了布局id、parent
     * 和{@code attachToParent=true}，所以意味着merge会被传递到{@link LayoutInflater#inflate(int, ViewGroup, boolean) inflate}中。
     *
     * @param parent 在使用该binding类型时，必须显式的指定parent，否则运行时会发生null指针错误。这是因为带merge的布局文件必须要求在inflate时显式的添加一个parent。
     */
    @NonNull
    public static SettingItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Explicit null check because the annotation does not reject null at runtime and the merge
        // layout has nothing to attach to without a root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root the call attaches, placing the item's views directly inside parent.
        inflater.inflate(R.layout.wm_uikit_setting_item, parent);
        return bind(parent);
    }

    /**
     * 将{@link com.tencent.wemeet.uikit.binding2.SettingItemBinding SettingItemBinding}关联到给出的view上，一般为wm_uikit_setting_item.xml的根view。
     */
    @NonNull
    public static SettingItemBinding bind(@NonNull View rootView) {
        // Shared by every lookup so that after a break it still holds the id that failed.
        int id;
        missingId: {
            id = R.id.infoBtn;
            // The generic lookup is cast to the local's declared type, so a view of another class
            // under this id raises ClassCastException instead of reaching the null check.
            WMInfoButton infoBtn = ViewBindings.findChildViewById(rootView, id);
            if (infoBtn == null) {
                break missingId;
            }

            id = R.id.infoSpace;
            Space infoSpace = ViewBindings.findChildViewById(rootView, id);
            if (infoSpace == null) {
                break missingId;
            }

            id = R.id.itemSwitch;
            WMSwitch itemSwitch = ViewBindings.findChildViewById(rootView, id);
            if (itemSwitch == null) {
                break missingId;
            }

            id = R.id.layoutItem;
            ConstraintLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
            if (layoutItem == null) {
                break missingId;
            }

            id = R.id.leftIconSpace;
            Space leftIconSpace = ViewBindings.findChildViewById(rootView, id);
            if (leftIconSpace == null) {
                break missingId;
            }

            id = R.id.leftImageIcon;
            WMIconImageButton leftImageIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftImageIcon == null) {
                break missingId;
            }

            id = R.id.mediumSpace;
            Space mediumSpace = ViewBindings.findChildViewById(rootView, id);
            if (mediumSpace == null) {
                break missingId;
            }

            id = R.id.tvContentTitle;
            TextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvContentTitle == null) {
                break missingId;
            }

            id = R.id.tvHintText;
            TextView tvHintText = ViewBindings.findChildViewById(rootView, id);
            if (tvHintText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Only reachable after ten successful lookups.
            return new SettingItemBinding(rootView, infoBtn, infoSpace, itemSwitch, layoutItem, leftIconSpace,
                    leftImageIcon, mediumSpace, tvContentTitle, tvHintText, tvTitle);
        }
        // Example: if leftImageIcon is missing, the five earlier lookups succeed, id is
        // R.id.leftImageIcon, and the four later ids are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
