/*
 * Binds the radio button layout's two text views, a title and a bottom title, to final fields.
 * inflate adds the layout's children to the caller's parent and binds against that parent, so the
 * binding's root is the parent itself. bind requires both views: it looks up the bottom title
 * first, then the title, and throws a NullPointerException naming the first absent id instead of
 * returning a partial binding.
 */
package com.tencent.wemeet.uikit.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.uikit.R;

/**
 * {@link androidx.viewbinding.ViewBinding ViewBinding}类，用于wm_uikit_radio_button.xml布局。
 * 通过该类的实例可以直接引用当前布局中带id的view。
 * 因为wm_uikit_radio_button.xml的根view是merge，所以该类型的根为RadioButtonBinding中的root属性。
 * 使用该类型Bind一个当前根为merge的布局文件时，需要指定一个parent，用于inflate布局中的view。
 */
public final class RadioButtonBinding implements ViewBinding {
    /**
     * Set from bind's argument; for inflate it is the parent passed in.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView tvRadioButtonBottomTitle;

    @NonNull
    public final TextView tvRadioButtonTitle;

    private RadioButtonBinding(@NonNull View rootView, @NonNull TextView tvRadioButtonBottomTitle,
            @NonNull TextView tvRadioButtonTitle) {
        this.rootView = rootView;
        this.tvRadioButtonBottomTitle = tvRadioButtonBottomTitle;
        this.tvRadioButtonTitle = tvRadioButtonTitle;
    }

    /**
     * 给{@link com.tencent.wemeet.uikit.binding2.RadioButtonBinding RadioButtonBinding}关联一个layoutInflater和parent，inflate布局，
     * 并返回该Binding。该方法会inflate{@link com.tencent.wemeet.uikit.binding2.RadioButtonBinding RadioButtonBinding}中的根view。
     * 该方法永远不会为null，因为只有一个根的merge布局文件传递了布局id、parent
     * 和{@code attachToParent=true}，所以意味着merge会被传递到{@link LayoutInflater#inflate(int, ViewGroup, boolean) inflate}中。
     *
     * @param parent 在使用该binding类型时，必须显式的指定parent，否则运行时会发生null指针错误。这是因为带merge的布局文件必须要求在inflate时显式的添加一个parent。
     */
    @NonNull
    public static RadioButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Guard kept because callers can still pass null despite the annotation, and the merge
        // layout needs a root to attach to.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // A non-null root means attach, so the two text views land directly inside parent.
        inflater.inflate(R.layout.wm_uikit_radio_button, parent);
        return bind(parent);
    }

    /**
     * 将{@link com.tencent.wemeet.uikit.binding2.RadioButtonBinding RadioButtonBinding}关联到给出的view上，一般为wm_uikit_radio_button.xml的根view。
     */
    @NonNull
    public static RadioButtonBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each failed lookup breaks out to the error path below with id still set
        // to the view that was missing.
        missingId: {
            id = R.id.tvRadioButtonBottomTitle;
            TextView tvRadioButtonBottomTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRadioButtonBottomTitle == null) {
                break missingId;
            }

            id = R.id.tvRadioButtonTitle;
            TextView tvRadioButtonTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRadioButtonTitle == null) {
                break missingId;
            }

            return new RadioButtonBinding(rootView, tvRadioButtonBottomTitle, tvRadioButtonTitle);
        }
        // Example: with the bottom title present and tvRadioButtonTitle absent, id is
        // R.id.tvRadioButtonTitle when the block is left.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
